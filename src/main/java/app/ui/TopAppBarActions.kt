package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.preferences.UserPreferences
import com.drarotro.noteskeeper.R
import kotlinx.coroutines.CoroutineScope
import theme.LocalAppColors

/**
 * The home top bar's actions (TopAppBarContent in compiled form): the list/grid view type, the
 * dark/light theme toggle (TaskRunner kind 1: flips [mode] and writes it to [userPref]'s
 * DataStore), then either the button that clears the date filter, while one is set, or the one
 * that opens the calendar.
 */
@Composable
fun RowScope.TopAppBarContent(
    onViewTypeClicked: () -> Unit,
    scope: CoroutineScope,
    userPref: UserPreferences,
    isDateActive: Boolean,
    onDateReset: () -> Unit,
    datePickerVisible: MutableState<Boolean>,
    isViewTypeActive: Boolean,
    mode: MutableState<Boolean>,
) {
    val iconTint = LocalAppColors.current.iconTint
    IconButton(onClick = onViewTypeClicked, modifier = Modifier.padding(end = 4.dp)) {
        val iconRes = if (isViewTypeActive) R.drawable.ic_view_type_grid else R.drawable.ic_view_type_list
        Icon(painterResource(iconRes), contentDescription = "View Type", tint = iconTint)
    }
    val toggleTheme = remember(scope, userPref) { TaskRunner(scope, mode, userPref, 1) }
    IconButton(onClick = { toggleTheme() }, modifier = Modifier.padding(end = 4.dp)) {
        Icon(painterResource(R.drawable.ic_mode), contentDescription = "Mode Icon", tint = iconTint)
    }
    if (isDateActive) {
        IconButton(onClick = onDateReset, modifier = Modifier.padding(end = 8.dp)) {
            Icon(Icons.Default.Close, contentDescription = "Close Icon", tint = iconTint)
        }
    } else {
        IconButton(onClick = { datePickerVisible.value = true }, modifier = Modifier.padding(end = 8.dp)) {
            Icon(painterResource(R.drawable.ic_calendar), contentDescription = "Calendar Icon", tint = iconTint)
        }
    }
}
