/*
 * Draws the account menu shown in the home drawer, the reusable row it is built from, and a yes/no
 * dialog. UserMenuDialog builds a header from the account's picture or initial, name and email,
 * then a list of MenuItem rows chosen by isSignedIn, each wrapping its action with onDismiss.
 * ConfirmationDialog follows the same pattern. Both dialogs compose nothing while their visibility
 * flag is false.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.drarotro.noteskeeper.R

/**
 * The account menu (ComposeSections.UserMenuDialog in compiled form): a 280 dp card with the
 * account's picture, name and email, then Home, Labels, Settings and, for a signed-in account,
 * Delete all notes and Sign out, or Sign in for a guest. Each item runs its action and then
 * [onDismiss].
 */
@Composable
fun UserMenuDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    userName: String,
    email: String?,
    photoUrl: String?,
    isSignedIn: Boolean,
    onHomeClick: () -> Unit,
    onTagsClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onDeleteAllClick: () -> Unit,
    onSignInClick: () -> Unit,
    onSignOutClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // While hidden nothing is composed, so the card and its image loading leave the tree entirely.
    if (!visible) return
    val scheme = MaterialTheme.colorScheme
    // Dark backgrounds get a slightly see-through surface variant, light ones the surface.
    val containerColor = if (scheme.background.luminance() < 0.5f) scheme.surfaceVariant.copy(alpha = 0.95f) else scheme.surface
    // The caller's modifier comes first, so padding passed in lies outside the 280 dp card rather
    // than shrinking it.
    Card(
        modifier = modifier.width(280.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A 48 dp black circle. clip comes before background, so the black fill is round
                // and the photo is clipped to the same circle.
                Box(
                    modifier = Modifier.size(48.dp).clip(CircleShape).background(Color.Black),
                    contentAlignment = Alignment.Center,
                ) {
                    if (photoUrl != null) {
                        Image(rememberAsyncImagePainter(photoUrl), contentDescription = "Profile Picture", modifier = Modifier.fillMaxSize())
                    } else {
                        // Without a photo, the name's first character is shown in capitals, so
                        // "notes" gives "N". An empty name gives "U".
                        Text(userName.firstOrNull()?.uppercase() ?: "U", color = Color.White, fontWeight = FontWeight.Bold)
                    }
                }
                Spacer(modifier = Modifier.width(12.dp))
                Column {
                    Text(userName, color = scheme.onSurface, fontWeight = FontWeight.Bold, fontSize = 16.sp)
                    // When email is null the line is left out, so the name stands alone beside the
                    // picture.
                    if (email != null) Text(email, color = scheme.onSurfaceVariant, fontSize = 12.sp)
                }
            }
            HorizontalDivider(modifier = Modifier.padding(vertical = 12.dp))
            // Home, Labels and Settings appear for every account. Only the rows after them depend
            // on isSignedIn: two for a signed-in account, one for a guest.
            MenuItem(R.drawable.ic_menu_home, "Home", { onHomeClick(); onDismiss() })
            MenuItem(R.drawable.ic_menu_labels, "Labels", { onTagsClick(); onDismiss() })
            MenuItem(R.drawable.ic_menu_settings, "Settings", { onSettingsClick(); onDismiss() })
            if (isSignedIn) {
                MenuItem(R.drawable.ic_menu_delete, "Delete all notes", { onDeleteAllClick(); onDismiss() })
                MenuItem(R.drawable.ic_menu_sign_out, "Sign out", { onSignOutClick(); onDismiss() })
            } else {
                MenuItem(R.drawable.ic_menu_sign_in, "Sign in", { onSignInClick(); onDismiss() })
            }
        }
    }
}

/**
 * One menu row (ComposeSections.MenuItem in compiled form): the icon on a dark round badge and
 * the label at 14 sp.
 */
@Composable
fun MenuItem(iconRes: Int, label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // clickable comes before padding, so the whole row, including its padding, is the touch
    // target.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 8.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed dark grey badge with a white icon that does not follow the theme, so icons look
        // the same in light and dark mode.
        Box(
            modifier = Modifier.size(36.dp).clip(CircleShape).background(Color(0xFF3A3A3A)),
            contentAlignment = Alignment.Center,
        ) {
            // The row's label doubles as the icon's content description.
            Icon(painterResource(iconRes), contentDescription = label, modifier = Modifier.size(20.dp), tint = Color.White)
        }
        Spacer(modifier = Modifier.width(12.dp))
        Text(label, color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp)
    }
}

/**
 * A yes/no question (the home screen's sign out and delete all notes): Yes runs [onConfirm] and
 * closes, No or a tap outside closes.
 */
@Composable
fun ConfirmationDialog(title: String, message: String, isVisible: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // The dialog keeps no state of its own. It disappears only once onDismiss leads the caller to
    // pass false for isVisible.
    if (!isVisible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title, fontWeight = FontWeight.Bold) },
        text = { Text(message) },
        confirmButton = {
            Button(onClick = {
                onConfirm()
                onDismiss()
            }) { Text("Yes") }
        },
        dismissButton = { OutlinedButton(onClick = onDismiss) { Text("No") } },
    )
}
