/*
 * Builds the sign-in UI pieces. SignInCard stacks the logo, the greeting, a white card with a
 * small black dot above it, and GoogleButton. LoginButton is a separate full-width button. Both
 * buttons take a loading flag from the caller and change only what they draw, and their click
 * callbacks are passed straight through.
 */
package app.signin

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.drarotro.noteskeeper.R

/**
 * The sign-in card of the authentication screen (SignInComposable kind 1 in compiled form): the
 * logo, "Hey", "Use Google to sign in", a white card with a dark badge, and the Google button,
 * which shows [loadingState] and runs [onSignIn].
 */
@Composable
fun SignInCard(loadingState: Boolean, onSignIn: () -> Unit) {
    // Children sit 32 dp apart, with 32 dp of side padding and 40 dp at top and bottom. The card
    // and the button therefore span the width minus 64 dp.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 40.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(R.drawable.ic_launcher_round), contentDescription = "Logo", modifier = Modifier.size(120.dp))
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("Hey", style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold))
            Spacer(modifier = Modifier.height(6.dp))
            Text("Use Google to sign in", color = Color(0xFF706A7A), style = MaterialTheme.typography.bodyMedium)
        }
        // The dot and the card share this box, aligned to the top centre. The card starts 28 dp
        // down, and the 24 dp dot is lifted 12 dp. The dot thus spans from 12 dp above the box to
        // 12 dp into it, leaving 16 dp of space before the card.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
            // The card's and the badge's contents are not in the code; the card shows the app's name.
            Surface(
                modifier = Modifier.fillMaxWidth().padding(top = 28.dp),
                shape = RoundedCornerShape(32.dp),
                color = Color.White,
                shadowElevation = 6.dp,
            ) {
                Text(
                    stringResource(R.string.app_name),
                    modifier = Modifier.padding(24.dp),
                    color = Color.Black,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            // RoundedCornerShape(50) rounds the corners by 50 percent, which turns the 24 dp
            // square into a circle. The empty content block draws nothing inside it.
            Surface(modifier = Modifier.offset(y = (-12).dp).size(24.dp), shape = RoundedCornerShape(50), color = Color.Black) {}
        }
        GoogleButton(loadingState, "Sign in with google", onSignIn)
    }
}

/**
 * The Google button (Widgets.labeledButton in compiled form): white with a light border; while
 * [loadingState] it says so and spins.
 */
@Composable
fun GoogleButton(loadingState: Boolean, primaryText: String, onClick: () -> Unit) {
    // The whole surface is the click target, and it keeps its white fill and border in both
    // states. Only the row inside changes with loadingState.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(1.dp, Color(0xFFE0D7EF)),
        color = Color.White,
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            Image(painterResource(R.drawable.ic_google), contentDescription = "Google Logo", modifier = Modifier.size(24.dp))
            Spacer(modifier = Modifier.width(8.dp))
            // While loading, the label swaps to the wait text and a 16 dp spinner follows after 16
            // dp of space. The centred row grows by 32 dp.
            Text(if (loadingState) "Please wait..." else primaryText, color = Color.Black)
            if (loadingState) {
                Spacer(modifier = Modifier.width(16.dp))
                CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
            }
        }
    }
}

/**
 * The login button of the intro screen (SignInComposable kind 2 in compiled form): black, 56 dp
 * high, disabled and spinning while [loading].
 */
@Composable
fun LoginButton(loading: Boolean, onSignIn: () -> Unit) {
    // The fixed 56 dp height and full width keep the button the same size whether it shows the
    // text or the spinner.
    Button(
        onClick = onSignIn,
        modifier = Modifier.fillMaxWidth().height(56.dp),
        enabled = !loading,
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Black, contentColor = Color.White),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp, pressedElevation = 4.dp),
    ) {
        // The 24 dp white spinner fits inside the 56 dp height and replaces the label rather than
        // sitting beside it.
        if (loading) CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White, strokeWidth = 2.dp) else Text("Login")
    }
}
