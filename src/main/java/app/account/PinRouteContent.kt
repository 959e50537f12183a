package app.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.label.screens.LambdaDispatcher
import app.lock.LockActions
import app.password.ChangePinScreen
import app.password.PasswordComposables
import app.password.PasswordStore

/**
 * The pin_screen body (NavRouteContent's last branch, readable): the right PIN runs [onUnlocked],
 * a wrong one shows "Incorrect Pin", a new PIN is stored and the screen closes with "Pin
 * Successfully Setup." (LambdaDispatcher 28). Back is offered without a PIN or when a screen is
 * behind this one, so a stored PIN can't be skipped at start.
 */
@Composable
fun PinRouteContent(navController: NavHostController, onUnlocked: NavigationAction) {
    val context = LocalContext.current
    // Read once: a PIN set or cleared while the screen shows is not picked up here.
    val hasPin = remember {
        val preferences = PasswordStore.preferences
            ?: throw IllegalStateException("Do you forget to call initialize() first?")
        preferences.contains("pin_lock")
    }
    val hasPrevious = navController.previousBackStackEntry != null
    val onWrong = remember(context) { LockActions(context, 5) }
    val onSetup = remember(navController, context) { LambdaDispatcher(28, navController, context) }
    val onBack = if (!hasPin || hasPrevious) remember(navController) { NavigationAction(navController, 0) } else null
    PasswordComposables.render(Color.White, onUnlocked, onWrong, onSetup, onBack)
}

/**
 * The change_pin_screen body: the current PIN ("Incorrect Password" when wrong), then the new one;
 * then the screen closes with "Pin Successfully Changed" (LambdaDispatcher 26).
 */
@Composable
fun ChangePinRouteContent(navController: NavHostController) {
    val context = LocalContext.current
    val onBack = remember(navController) { NavigationAction(navController, 0) }
    val onChanged = remember(onBack, context) { LambdaDispatcher(26, onBack, context) }
    val onWrong = remember(context) { LockActions(context, 0) }
    ChangePinScreen(Color.White, onChanged, onWrong, onBack)
}
