/*
 * Draws the home screen's transparent top bar and the date picker dialog it opens. The bar's
 * actions get the dialog's visibility flag and the view model's mode state, which this function
 * keeps in step with the theme in use. When OK is pressed, the picker's millis become a LocalDate,
 * which goes to the ValueUpdater remembered here. labelChip is a separate chip styled from the
 * Material colour scheme.
 */
package app.support

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.preferences.UserPreferences
import app.ui.NotesViewModel
import app.ui.ProfileAvatar
import app.ui.TopAppBarContent
import app.ui.ValueUpdater
import com.drarotro.noteskeeper.R
import com.google.firebase.auth.FirebaseAuth
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import theme.LocalAppColors
import theme.ThemeColors

/**
 * The home top bar (BitUtils.homeTopBar in compiled form): the profile picture, which opens the
 * account menu, then the view type, theme and date actions (TopAppBarContent). The date action
 * opens a calendar dialog; the picked day goes through ValueUpdater kind 2 to [onDateSelected].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun homeTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    onProfileMenuClicked: () -> Unit,
    isViewTypeActive: Boolean,
    onViewTypeClicked: () -> Unit,
    isDateActive: Boolean,
    onDateSelected: (ZonedDateTime) -> Unit,
    onDateReset: () -> Unit,
    userPref: UserPreferences,
    modeViewModel: NotesViewModel,
) {
    // Shared with the actions, which can set it to open the dialog below. OK, Cancel and a dismiss
    // all set it back to false.
    val datePickerVisible = remember { mutableStateOf(false) }
    // Remembered once with no key: the day shown first is the one of the first composition.
    val selectedDate = remember { mutableStateOf<Any?>(LocalDate.now()) }
    // Remembers the state object itself, so writes reach the view model's mode, and later passes
    // keep that same object.
    val mode = remember { modeViewModel.mode }
    // The flag follows the theme in use (the stored one, or the system's until one is stored), so
    // the toggle always flips what the screen shows.
    val darkTheme = LocalAppColors.current == ThemeColors.Dark
    // Runs at first composition and again whenever the theme in use changes, writing its darkness
    // into mode.
    LaunchedEffect(darkTheme) { mode.value = darkTheme }
    val scope = rememberCoroutineScope()
    // Read on every pass and not observed, as the code has it.
    val currentUser = FirebaseAuth.getInstance().currentUser
    TopAppBar(
        title = { Text(stringResource(R.string.app_name)) },
        navigationIcon = {
            IconButton(onClick = onProfileMenuClicked) { ProfileAvatar(currentUser) }
        },
        actions = {
            TopAppBarContent(
                onViewTypeClicked, scope, userPref, isDateActive, onDateReset, datePickerVisible, isViewTypeActive, mode,
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
        scrollBehavior = scrollBehavior,
    )
    @Suppress("UNCHECKED_CAST")
    val onDateSelect = remember(onDateSelected) { ValueUpdater(onDateSelected as (Any?) -> Any?, selectedDate, 2) }
    if (datePickerVisible.value) {
        // Created anew each time the dialog opens, because the state leaves composition with it.
        // The picker therefore starts from selectedDate's value at that moment.
        val pickerState = rememberDatePickerState(
            initialSelectedDateMillis = (selectedDate.value as LocalDate).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli(),
        )
        DatePickerDialog(
            onDismissRequest = { datePickerVisible.value = false },
            confirmButton = {
                TextButton(onClick = {
                    datePickerVisible.value = false
                    pickerState.selectedDateMillis?.let {
                        // Read back in UTC, as the initial millis were built, so a picked day
                        // gives the same calendar day whatever the device's zone. With no day
                        // selected, OK just closes the dialog.
                        onDateSelect(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate())
                    }
                }) { Text("OK") }
            },
            dismissButton = {
                TextButton(onClick = { datePickerVisible.value = false }) { Text("Cancel") }
            },
        ) {
            DatePicker(state = pickerState)
        }
    }
}

/**
 * A label's name on a rounded chip (BitUtils.labelChip in compiled form).
 */
@Composable
fun labelChip(text: String, modifier: Modifier = Modifier) {
    // Clip comes before background, so the fill takes the 16 dp rounded corners. The padding after
    // it keeps the text 12 dp in from the sides and 6 dp from the top and bottom of the fill.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(horizontal = 12.dp, vertical = 6.dp),
    ) {
        Text(text, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.labelMedium)
    }
}
