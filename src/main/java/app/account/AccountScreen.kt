/*
 * Builds the account screen by feeding a Hilt-provided NotesViewModel's notes, labels, filter and
 * grid state into wrapCommands, along with callbacks that either set local dialog flags or close
 * the drawer before navigating. Remembered booleans decide which of the sign-out, delete-all and
 * login dialogs is visible. Effects keyed on the user id, the notes state and the sign-in state
 * run refresh and sync helpers. Confirming the login prompt starts sign-in on oneTapState, and the
 * token that OneTapSignIn returns goes to signInWithGoogle.
 */
package app.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.sequence.SignInViewModel
import app.ui.NotesViewModel
import app.preferences.UserPreferences
import onetap.OneTapSignIn
import onetap.rememberOneTapState
import app.ui.content.wrapCommands
import app.ui2.ConfirmationDialog
import app.ui.LoginPromptDialog
import com.drarotro.noteskeeper.R
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import kotlinx.coroutines.launch

@Composable
internal fun AnimatedContentScope.AccountScreen(
    backStack: NavBackStackEntry,
    onAddNoteClick: () -> Unit,
    onManageLabelsClick: () -> Unit,
    onNoteClick: RouteNavigationAction,
    onLabelClick: RouteNavigationAction,
    userPref: UserPreferences,
    modeViewModel: NotesViewModel,
    onSettingsClick: () -> Unit,
    onSignedOut: NavigationAction
) {
    // The notes, labels, filter and grid values read below come from this instance, not from the
    // modeViewModel parameter, which is only passed on to wrapCommands.
    val notesViewModel = hiltViewModel<NotesViewModel>()
    val notesState = notesViewModel.notesState
    val labelsState = notesViewModel.labelsState

    // Reading .value during composition subscribes the screen, so a connectivity change triggers
    // recomposition.
    val connectivityValue = notesViewModel.connectivityState.value

    // Starts true, and the same MutableState is handed to ReturningUserCoroutine by reference, so
    // any change it makes survives recomposition.
    val reloadPending = remember { mutableStateOf(true) }
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val cxt = LocalContext.current

    val showSignOutDialog = remember { mutableStateOf(false) }
    val showDeleteAllDialog = remember { mutableStateOf(false) }
    val showLoginPrompt = remember { mutableStateOf(false) }

    val signInViewModel = viewModel<SignInViewModel>()

    val requestState = signInViewModel.requestState
    val oneTapState = rememberOneTapState()

    // A new PreferenceManager is built on every recomposition from the current Context; it is only
    // handed to PreferenceSyncLambda.
    val prefs = PreferenceManager(cxt)

    // currentUser is read rather than observed, so userId only changes when something else causes
    // a recomposition.
    val firebaseUser = Firebase.auth.currentUser
    val userId = firebaseUser?.uid

    // Runs on entry and again whenever userId differs between compositions, for example going from
    // null to a uid after sign-in.
    LaunchedEffect(userId) {
        notesViewModel.refreshUser()
    }

    // Restarts on each new notesState value, and the previous run is cancelled when the key
    // changes.
    LaunchedEffect(notesState.value) {
        ReturningUserCoroutine(cxt, notesViewModel, notesState, reloadPending)()
    }

    val notesValue = notesState.value
    val labelsValue = labelsState.value
    val filterValue = notesViewModel.isFiltering.value
    val gridViewValue = notesViewModel.isGridView.value

    // Arguments are positional, so reordering them here would silently bind callbacks to different
    // parameters of wrapCommands.
    wrapCommands(
        notesValue,
        labelsValue,
        drawerState,
        { showSignOutDialog.value = true },
        { showDeleteAllDialog.value = true },
        { scope.launch { drawerState.open() } },
        filterValue,
        { notesViewModel.loadNotes() },
        gridViewValue,
        { notesViewModel.onDateSelected(it) },
        { notesViewModel.onToggleGridList() },
        {
            // The close is launched, not awaited, so navigation begins while the drawer may still
            // be animating.
            scope.launch { drawerState.close() }
            onAddNoteClick()
        },
        {
            scope.launch { drawerState.close() }
            onManageLabelsClick()
        },
        onNoteClick,
        onLabelClick,
        userPref,
        modeViewModel,
        {
            scope.launch { drawerState.close() }
            onSettingsClick()
        },
        { notesViewModel.onSearchQueryChange(it) },
        { SelectionHandler(notesViewModel, 2)(it) },
        {
            scope.launch { drawerState.close() }
            // Only raises the flag; LoginPromptDialog reads it and decides whether the sign-in flow
            // starts.
            showLoginPrompt.value = true
        }
    )

    // Keyed on Unit, so it runs once each time this screen enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) {
        RealmSetupCoroutine()()
    }

    val signOutTitle = cxt.getString(R.string.connectivityStatusMessage)
    val signOutMessage = cxt.getString(R.string.statusBadge)

    // onConfirm leaves showSignOutDialog unchanged; only onDismiss resets it.
    ConfirmationDialog(
        title = signOutTitle,
        message = signOutMessage,
        isVisible = showSignOutDialog.value,
        onDismiss = { showSignOutDialog.value = false },
        onConfirm = {
            scope.launch { SignOutCoroutine(onSignedOut)() }
            onSignedOut()
        }
    )

    // This pair feeds the dialog that deletes every note; its visibility is driven by
    // showDeleteAllDialog alone.
    val deleteAllTitle = cxt.getString(R.string.statusBadge2)
    val deleteAllMessage = cxt.getString(R.string.statusBadge3)

    // Confirming deletes through notesViewModel using the current Context and closes the drawer,
    // while showDeleteAllDialog is reset only by onDismiss.
    ConfirmationDialog(
        title = deleteAllTitle,
        message = deleteAllMessage,
        isVisible = showDeleteAllDialog.value,
        onDismiss = { showDeleteAllDialog.value = false },
        onConfirm = {
            notesViewModel.deleteAllNotes(cxt)
            scope.launch { drawerState.close() }
        }
    )

    LoginPromptDialog(
        showLoginPrompt.value,
        requestState.value,
        { showLoginPrompt.value = false },
        { signInViewModel.startSignIn(oneTapState) }
    )

    val signInState = signInViewModel.signInState
    val firebaseAccount = Firebase.auth.currentUser
    val currentUid = firebaseAccount?.uid

    // Re-checks the signed-in account whenever the sign-in state or the current user changes
    LaunchedEffect(signInState.value, currentUid) {
        // Receives the remembered scope rather than the effect's own, so anything launched on it
        // is not cancelled when the keys change, only when the screen leaves composition.
        PreferenceSyncLambda(currentUid, scope, signInState, showLoginPrompt, cxt, prefs, notesViewModel).run()
    }

    // Takes the same oneTapState as startSignIn above, so the two share one flag.
    OneTapSignIn(
        oneTapState,
        null,
        { token -> signInViewModel.signInWithGoogle(token, cxt) },
        { signInViewModel.onSignInDismissed(it) }
    )
}
