/*
 * Holds two entry screens of the sign-in flow. SignInScreen stacks a message bar over a centred
 * sign-in card and composes the One Tap dialog next to the scaffold. It turns a received Google id
 * token into a Firebase credential sign-in, whose outcome goes to the caller's callbacks, and it
 * navigates home once authenticated turns true. LoginIntroScreen keeps six remembered visibility
 * flags, hands them to a FlagSequence that is started once on entry, and shows the logo, name and
 * buttons as their flags become true. MessageBar is private and reads only the view model's two
 * message values.
 */
package app.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.account.CredentialSignInListener
import app.sequence.FlagSequence
import app.sequence.SignInViewModel
import app.signin.LoginButton
import app.signin.SignInCard
import com.drarotro.noteskeeper.R
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import onetap.OneTapSignIn
import onetap.OneTapState

/**
 * The authentication screen (ComposeHelpers.SignInScreen in compiled form): the sign-in card under
 * the message bar, the One Tap dialog, whose token goes through the Firebase credential sign-in to
 * [onSuccessfulFirebaseSignIn] or [onFailedFirebaseSignIn], and home once [authenticated]. The
 * message bar's state is the sign-in view model's messages.
 */
@Composable
fun SignInScreen(
    authenticated: Boolean,
    oneTapState: OneTapState,
    messageBarState: SignInViewModel,
    loadingState: Boolean,
    onButtonClicked: () -> Unit,
    onSuccessfulFirebaseSignIn: (String) -> Unit,
    onFailedFirebaseSignIn: (Exception) -> Unit,
    onDialogDismissed: (String) -> Unit,
    navigateToHome: () -> Unit,
) {
    Scaffold(modifier = Modifier.background(MaterialTheme.colorScheme.surface)) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            MessageBar(messageBarState)
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                SignInCard(loadingState, onButtonClicked)
            }
        }
    }
    // The id token becomes a Google credential with no access token. Firebase's asynchronous
    // sign-in then reports completion to a listener that holds both callbacks and the token.
    OneTapSignIn(
        state = oneTapState,
        clientId = null,
        onTokenIdReceived = { tokenId ->
            FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(tokenId, null))
                .addOnCompleteListener(CredentialSignInListener<AuthResult>(onSuccessfulFirebaseSignIn, tokenId, onFailedFirebaseSignIn, 2))
        },
        onDialogDismissed = { message -> onDialogDismissed(message) },
    )
    // Keyed on authenticated, so the effect restarts only when the flag changes. Recompositions
    // while it stays true do not navigate again, and a false value does nothing.
    LaunchedEffect(authenticated) {
        if (authenticated) navigateToHome()
    }
}

/**
 * The last success or error message, in a bar across the top.
 */
@Composable
private fun MessageBar(state: SignInViewModel) {
    val error = state.errorMessage.value
    // An error takes precedence over a success message. When both are null the function returns
    // before drawing anything. A non-null but empty error still draws an empty error-coloured bar.
    val message = error ?: state.successMessage.value ?: return
    // Container and text colours both switch on whether an error is shown, each paired with its
    // matching on-container colour for contrast.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = if (error != null) MaterialTheme.colorScheme.errorContainer else MaterialTheme.colorScheme.primaryContainer,
    ) {
        Text(
            message,
            modifier = Modifier.padding(16.dp),
            color = if (error != null) MaterialTheme.colorScheme.onErrorContainer else MaterialTheme.colorScheme.onPrimaryContainer,
        )
    }
}

/**
 * The intro after signing out (ComposeSections.LoginIntroScreen in compiled form): on a primary
 * gradient, the logo and the app's name, then "Login" ([isLoading] shows it busy) and "Use without
 * login", revealed one after the other (FlagSequence).
 */
@Composable
fun LoginIntroScreen(isLoading: Boolean, onLoginClicked: () -> Unit, onUseWithoutLoginClicked: () -> Unit) {
    // Every flag is remembered so it survives recomposition, and each starts false, so nothing
    // appears until the sequence sets it.
    val introStarted = remember { mutableStateOf(false) }
    val logoVisible = remember { mutableStateOf(false) }
    val taglineVisible = remember { mutableStateOf(false) }
    val loginButtonVisible = remember { mutableStateOf(false) }
    val skipButtonVisible = remember { mutableStateOf(false) }
    val footerVisible = remember { mutableStateOf(false) }
    val revealSequence = remember {
        FlagSequence(introStarted, logoVisible, taglineVisible, loginButtonVisible, skipButtonVisible, footerVisible)
    }
    // Keyed on Unit, the sequence starts once when the screen enters composition and is not
    // restarted by recompositions. Leaving the screen cancels it.
    LaunchedEffect(Unit) { revealSequence.run() }
    val primary = MaterialTheme.colorScheme.primary
    // The background is a vertical gradient from the primary colour to the same colour at 95%
    // alpha, behind the centred content.
    Box(
        modifier = Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(primary, primary.copy(alpha = 0.95f)))),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AnimatedVisibility(visible = logoVisible.value, enter = fadeIn()) {
                    Image(painterResource(R.drawable.ic_launcher_round), contentDescription = "Logo", modifier = Modifier.size(120.dp))
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Shown on the same flag as the logo, so both enter together. The slide starts a
                // fifth of the text's height below its place, for example 8 px lower for 40 px of
                // text.
                AnimatedVisibility(visible = logoVisible.value, enter = fadeIn() + slideInVertically { it / 5 }) {
                    Text(
                        stringResource(R.string.app_name),
                        color = Color.White,
                        style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
                    )
                }
                Spacer(modifier = Modifier.height(48.dp))
                AnimatedVisibility(visible = loginButtonVisible.value, enter = fadeIn()) {
                    LoginButton(isLoading, onLoginClicked)
                }
                Spacer(modifier = Modifier.height(5.dp))
                // An outlined button with white text on the gradient, shown on its own flag.
                AnimatedVisibility(visible = skipButtonVisible.value, enter = fadeIn()) {
                    OutlinedButton(
                        onClick = onUseWithoutLoginClicked,
                        modifier = Modifier.fillMaxWidth().height(56.dp),
                        shape = RoundedCornerShape(16.dp),
                    ) { Text("Use without login", color = Color.White) }
                }
            }
        }
    }
}
