/*
 * Builds the settings page: a top bar with back, the user's profile, the PIN options, two outbound
 * buttons and a confirmation before the PIN is disabled. SettingsScreen owns the dialog flag and
 * hands it to ProfileScreen, whose Disable row sets it; the dialog clears it again. ProfileScreen
 * keeps its own copy of whether a PIN is stored and rereads it whenever the PIN preferences
 * change, so its rows switch without leaving the page. OptionRow and OutlinedLabelButton only draw
 * one row or one button in the app's colours.
 */
package app.lock

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.account.NavigationAction
import app.label.screens.LambdaDispatcher
import app.password.PasswordStore
import coil.compose.AsyncImage
import com.drarotro.noteskeeper.R
import com.drarotro.noteskeeper.admob.AdMobBanner
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import theme.LocalAppColors

/**
 * The settings_screen body: the top bar (LockButtonContent 1 with LockBarContent's title and back
 * icon), the profile and PIN items (ProfileScreen) and the disable-PIN confirmation, which hides
 * itself and removes the PIN (LambdaDispatcher's last case with LockActions 1).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(navController: NavHostController) {
    val context = LocalContext.current
    // The back action is remembered per controller, so it keeps its identity across
    // recompositions; the two actions passed to ProfileScreen are built anew each time.
    val onBack = remember(navController) { NavigationAction(navController, 0) }
    // The flag lives here because the dialog is drawn outside the Scaffold; ProfileScreen only
    // ever sets it to true.
    val showDisableDialog = remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings), Modifier.padding(start = 8.dp), style = MaterialTheme.typography.titleLarge) },
                navigationIcon = {
                    IconButton(onClick = { onBack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back Button", tint = MaterialTheme.colorScheme.onSurface)
                    }
                },
            )
        },
    ) { padding ->
        ProfileScreen(
            context,
            FirebaseAuth.getInstance().currentUser,
            NavigationAction(navController, 10),
            NavigationAction(navController, 11),
            showDisableDialog,
            padding,
        )
    }
    // Composed after the Scaffold, so while the flag is true the dialog appears over the whole
    // page.
    if (showDisableDialog.value) {
        // Also serves as the dismiss request, so back or a tap outside just hides the dialog, like
        // Cancel.
        val onDismiss = { showDisableDialog.value = false }
        // Remembered per context, so the same dispatcher survives recomposition while the dialog
        // is open.
        val onConfirm = remember(context) { LambdaDispatcher(LockActions(context, 1), showDisableDialog, 29) }
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(R.string.disable_pin)) },
            text = { Text("Are you sure you want to disable the PIN?") },
            confirmButton = { TextButton(onClick = { onConfirm() }) { Text("Disable") } },
            dismissButton = { TextButton(onClick = { InvokeWrapper(onDismiss, 8).invoke() }) { Text("Cancel") } },
        )
    }
}

/**
 * The profile and PIN items (ProfileScreen in compiled form): photo, name and e-mail of [user];
 * Set PIN (dimmed with LockActions 2's toast once a PIN is set), Change PIN and Disable PIN (only
 * with a PIN); More Apps and Contact Us (LockActions 3 and 4); the version; the banner.
 */
@Composable
fun ProfileScreen(
    context: Context,
    user: FirebaseUser?,
    onSetPinClick: NavigationAction,
    onChangePinClick: NavigationAction,
    showDisableDialog: MutableState<Boolean>,
    innerPadding: PaddingValues,
) {
    val colors = LocalAppColors.current
    // The code names this check AuthState.isSignedIn(); what it asks is whether a PIN is set. It
    // is read again whenever the PIN store changes, so the items follow a PIN disabled here.
    val pinStored = remember { mutableStateOf(PasswordStore.isPinStored()) }
    // Keyed on Unit, so the listener is registered once when the rows enter composition and
    // removed when they leave.
    DisposableEffect(Unit) {
        // When preferences is null no listener is registered, and pinStored keeps its first
        // reading.
        val preferences = PasswordStore.preferences
        // Reacts to a change of any key, not just the PIN's, and simply reads the stored state
        // again.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> pinStored.value = PasswordStore.isPinStored() }
        // SharedPreferences holds its listeners only weakly. The local that onDispose also
        // captures keeps this one alive until the effect ends.
        preferences?.registerOnSharedPreferenceChangeListener(listener)
        onDispose { preferences?.unregisterOnSharedPreferenceChangeListener(listener) }
    }
    // Example with no PIN: Set PIN is bright and navigates, while Change and Disable are dimmed
    // and take no click. With a PIN the three rows swap brightness, and Set PIN still answers with
    // its own action.
    val pinSet = pinStored.value
    Box(Modifier.fillMaxSize().padding(innerPadding)) {
        // The -50 dp offset lifts the centred column above the middle, leaving room below for the
        // version and the banner.
        Column(
            Modifier.align(Alignment.Center).fillMaxWidth().padding(horizontal = 40.dp).offset(y = (-50).dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AsyncImage(
                // A missing user or photo gives the text "null", which loads nothing.
                model = user?.photoUrl.toString(),
                contentDescription = null,
                modifier = Modifier.size(100.dp).clip(CircleShape).background(colors.accentColor.copy(alpha = 0.2f)),
                placeholder = painterResource(R.drawable.ic_account_placeholder),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.height(12.dp))
            // With no signed-in user (null), the row shows "User Name" and an empty e-mail line.
            Text(user?.displayName ?: "User Name", color = colors.textColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(user?.email ?: "", color = colors.textColor.copy(alpha = 0.5f), fontSize = 14.sp)
            Spacer(Modifier.height(40.dp))
            // Remembered per context so the same action is reused on every recomposition.
            val setPinAction = remember(context) { LockActions(context, 2) }
            OptionRow(R.drawable.ic_set_pin, stringResource(R.string.setup_pin), if (pinSet) setPinAction else onSetPinClick, !pinSet)
            Spacer(Modifier.height(8.dp))
            OptionRow(R.drawable.ic_change_pin, stringResource(R.string.change_pin), if (pinSet) onChangePinClick else null, pinSet)
            Spacer(Modifier.height(8.dp))
            // The flag belongs to SettingsScreen; setting it here opens that screen's confirmation
            // dialog.
            OptionRow(R.drawable.ic_disable_pin, stringResource(R.string.disable_pin), if (pinSet) ({ showDisableDialog.value = true }) else null, pinSet)
            Spacer(Modifier.height(40.dp))
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceEvenly, Alignment.CenterVertically) {
                OutlinedLabelButton(remember(context) { LockActions(context, 3) }, stringResource(R.string.more_apps))
                OutlinedLabelButton(remember(context) { LockActions(context, 4) }, stringResource(R.string.contact_us))
            }
        }
        // An unreadable package info leaves the text as "Version ".
        val version = remember(context) {
            try {
                // Remembered per context, so the package lookup runs only once; a null versionName
                // also gives an empty text.
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: Exception) {
                ""
            }
        }
        // The 80 dp bottom padding keeps the version text above the banner drawn below it.
        Text(
            "Version $version",
            Modifier.align(Alignment.BottomCenter).padding(bottom = 80.dp),
            color = colors.textColor.copy(alpha = 0.4f),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
        )
        // The banner is drawn last in the Box, so it covers anything behind it at the bottom edge.
        Box(Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(colors.backgroundColor)) {
            AdMobBanner()
        }
    }
}

/** One settings row (NoteEditor.OptionRow / menuItem): icon and title, dimmed when not [enabled]. */
@Composable
fun OptionRow(iconRes: Int, title: String, onClick: (() -> Any?)?, enabled: Boolean) {
    val colors = LocalAppColors.current
    // clip comes before clickable so the press ripple is rounded. clickable is off only when
    // onClick is null, so a dimmed row that has an action still takes clicks. The alpha dims the
    // icon and the text together.
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).clickable(onClick != null) { onClick?.invoke() }
            .alpha(if (enabled) 1f else 0.4f).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(iconRes), null, Modifier.size(24.dp), tint = colors.iconTint)
        Spacer(Modifier.width(16.dp))
        Text(title, color = colors.textColor, fontSize = 16.sp)
    }
}

/** More Apps / Contact Us (OutlinedButtonContent is their label). */
@Composable
private fun OutlinedLabelButton(onClick: () -> Any?, label: String) {
    val colors = LocalAppColors.current
    // The button gets filled button colours: the accent at 40% becomes its background, and the 50
    // percent corner makes a pill shape.
    OutlinedButton(
        onClick = { onClick() },
        modifier = Modifier.width(140.dp),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(colors.accentColor.copy(alpha = 0.4f), colors.contentColor),
    ) {
        Text(label, fontSize = 15.sp, fontWeight = FontWeight.Medium)
    }
}
