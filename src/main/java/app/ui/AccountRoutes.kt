/*
 * Three navigation destinations connect the account screens to the nav controller. Each composable
 * builds its screen and passes it small action objects (NavigationAction, RouteNavigationAction,
 * AuthCallback, EnableStateAction) that hold the controller or view model and a kind number that
 * selects their behaviour. The two sign-in routes each get a SignInViewModel from viewModel(),
 * plus a remembered One Tap state and coroutine scope. After a sign-in, the guest's notes are
 * synced on Dispatchers.IO before home opens.
 */
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.AccountScreen
import app.account.AuthCallback
import app.account.EnableStateAction
import app.account.NavigationAction
import app.account.NotesSyncCoroutine
import app.account.OneTapDismissHandler
import app.account.RouteNavigationAction
import app.preferences.UserPreferences
import app.sequence.SignInViewModel
import app.ui2.LoginIntroScreen
import app.ui2.SignInScreen
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import onetap.OneTapSignIn
import onetap.rememberOneTapState

/**
 * home_screen: AccountScreen with its navigations (NavigationAction kinds 2 add note, 3 labels,
 * 6 settings, 5 logout_screen after signing out; RouteNavigationAction 0 a note, 2 a label's notes).
 */
@Composable
fun AnimatedContentScope.HomeRoute(
    backStack: NavBackStackEntry,
    navController: NavHostController,
    userPref: UserPreferences,
    notesViewModel: NotesViewModel,
) {
    // The argument-free actions are wrapped in lambdas that build and invoke a new
    // NavigationAction on each click. onNoteClick, onLabelClick and onSignedOut receive the action
    // object itself as the callback.
    AccountScreen(
        backStack = backStack,
        onAddNoteClick = { NavigationAction(navController, 2)() },
        onManageLabelsClick = { NavigationAction(navController, 3)() },
        onNoteClick = RouteNavigationAction(navController, 0),
        onLabelClick = RouteNavigationAction(navController, 2),
        userPref = userPref,
        modeViewModel = notesViewModel,
        onSettingsClick = { NavigationAction(navController, 6)() },
        onSignedOut = NavigationAction(navController, 5),
    )
}

/**
 * authentication_screen: Google sign-in with the message bar (AuthCallback); once signed in, the
 * guest's notes are synced to the account (NotesSyncCoroutine) and home opens.
 */
@Composable
fun AuthenticationRoute(navController: NavHostController) {
    // Inside a NavHost destination, viewModel() resolves against that back-stack entry, so this
    // route and logout_screen each hold their own SignInViewModel.
    val signInViewModel = viewModel<SignInViewModel>()
    val oneTapState = rememberOneTapState()
    val context = LocalContext.current
    // The scope lives as long as this route stays composed, and navigateToHome launches the sync
    // in it off the main thread.
    val scope = rememberCoroutineScope()
    // The three AuthCallback instances pass the same view model in both roles and differ only by
    // their trailing kind (none, 1, 2).
    SignInScreen(
        authenticated = signInViewModel.signInState.value,
        oneTapState = oneTapState,
        messageBarState = signInViewModel,
        loadingState = signInViewModel.requestState.value,
        onButtonClicked = { EnableStateAction(oneTapState, signInViewModel, 1)() },
        onSuccessfulFirebaseSignIn = AuthCallback(signInViewModel, signInViewModel),
        onFailedFirebaseSignIn = AuthCallback(signInViewModel, signInViewModel, 1),
        onDialogDismissed = AuthCallback(signInViewModel, signInViewModel, 2),
        navigateToHome = {
            scope.launch(Dispatchers.IO, block = NotesSyncCoroutine(context, PreferenceManager(context), NavigationAction(navController, 1)))
        },
    )
}

/**
 * logout_screen, which signing out opens: "Login" signs in again with One Tap (DispatchingLambda
 * kind 5: after the sign-in the guest's notes are synced and home opens); "Use without login" goes
 * back home as a guest.
 */
@Composable
fun LogoutRoute(navController: NavHostController) {
    val signInViewModel = viewModel<SignInViewModel>()
    val oneTapState = rememberOneTapState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Reading requestState.value here recomposes the screen whenever the view model changes it, so
    // the loading state on the button follows the sign-in.
    LoginIntroScreen(
        isLoading = signInViewModel.requestState.value,
        onLoginClicked = { EnableStateAction(oneTapState, signInViewModel, 2)() },
        onUseWithoutLoginClicked = { NavigationAction(navController, 0)() },
    )
    // OneTapSignIn is composed beside the screen, not inside it, and reacts to oneTapState, which
    // the Login button changes through EnableStateAction kind 2. A new DispatchingLambda is built
    // for each token it delivers and carries everything that the sync and the navigation need.
    OneTapSignIn(
        oneTapState,
        null,
        { token -> DispatchingLambda(signInViewModel, scope, context, PreferenceManager(context), navController, 5)(token) },
        OneTapDismissHandler(signInViewModel, 1),
    )
}
