/*
 * Builds the note write screen for a route. It gets the note editor view model, keeps local flags
 * for scrolling, first load, the review dialog and the sign-in prompt, and passes remembered
 * callback objects to WriteScreen. Saving goes through SaveNoteAction, which holds the showSignIn
 * and showReviewDialog flags and can switch them on. While showSignIn is on, a login prompt and
 * One Tap sign-in are composed, and their results reach LoginPromptHandler, which also holds
 * onBack. Most callbacks are remembered with their inputs as keys, so they are rebuilt only when
 * those inputs change.
 */
package app.account

import android.text.format.DateUtils
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import app.actions.GalleryAction
import app.state.DispatchLambda
import app.actions.ScreenAction
import app.actions.StateValueReader
import app.label.screens.LambdaDispatcher
import app.notes.editor.NoteEditHandler
import androidx.compose.ui.graphics.Color
import app.notes.editor.NoteEditorViewModel
import app.notes.write.WriteScreen
import app.sequence.SignInViewModel
import app.ui.LoginPromptDialog
import onetap.OneTapSignIn
import app.ui.ReviewDialog
import app.account.EnableStateAction
import app.account.FlagObserver
import app.account.GoogleSignInHandler
import app.account.LoginPromptHandler
import app.account.NavigationAction
import app.account.PromptAction
import app.account.ResetPendingState
import app.account.SaveNoteAction
import onetap.rememberOneTapState

class HomeRouteContent(
    private val onBack: NavigationAction
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val viewModel: NoteEditorViewModel = hiltViewModel()
        val context = LocalContext.current
        val noteEditorState = viewModel.uiState
        val requestState = viewModel.requestState
        val scrollState = rememberScrollState()
        // Recomputed only when the scroll position changes; a value of 0 gives false, and 1 or
        // more gives true.
        val isScrolled = remember { derivedStateOf { scrollState.value > 0 } }
        // Remembered so the flag outlives recompositions; ResetPendingState gets the holder
        // itself and can change it.
        val isFirstLoad = remember { mutableStateOf(true) }
        val showReviewDialog = remember { mutableStateOf(false) }
        val showSignIn = remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        val prefs = PreferenceManager(context)
        val savedAt = prefs.getReviewDialogTimestamp()
        // Whole days since the review dialog timestamp was saved
        val elapsedDays = (System.currentTimeMillis() - savedAt) / DateUtils.DAY_IN_MILLIS
        // Read from Firebase on each composition and not observed as state, so a new value is seen
        // only when something else recomposes this screen.
        val isSignedIn = Firebase.auth.currentUser != null
        val currentRequestState = requestState.value
        // The effect body is rebuilt only when requestState or viewModel change.
        val onRequestStateChange = remember(requestState, viewModel) {
            ResetPendingState(viewModel, requestState, isFirstLoad)
        }
        // Restarts whenever the request state's value changes, with ResetPendingState as the
        // block.
        LaunchedEffect(currentRequestState, onRequestStateChange)
        // A note that cannot be opened (it was deleted) shows why; a note deleted here while open
        // does not, as the screen is closing.
        val noteError = viewModel.noteError.value
        LaunchedEffect(noteError) {
            // Runs only when noteError changes, so one error is shown once and not again on every
            // recomposition.
            if (noteError != null && viewModel.uiState.selectedNote == null) ToastMessageHandler(context, 0)(noteError)
        }
        if (showReviewDialog.value) {
            val onReviewDismiss = remember(onBack) { LambdaDispatcher(onBack, showReviewDialog, 29) }
            ReviewDialog(context, prefs, onReviewDismiss)
        }
        // The sign-in view model and One Tap state are obtained only inside this branch, so the
        // prompt machinery exists only while showSignIn is true.
        if (showSignIn.value) {
            val signInViewModel: SignInViewModel = viewModel()
            val loadingState = signInViewModel.loadingState
            val oneTapState = rememberOneTapState()
            // Always true here, because this branch runs only when showSignIn is true.
            val isSignInVisible = showSignIn.value
            val isLoading = loadingState.value
            val onDismiss = remember(prefs, onBack) {
                PromptAction(prefs, onBack, showSignIn, 0)
            }
            val onLogin = remember(oneTapState, signInViewModel) { EnableStateAction(oneTapState, signInViewModel, 3) }
            // The dialog's callbacks are wrapped in lambdas that call the remembered actions with
            // no arguments.
            LoginPromptDialog(isSignInVisible, isLoading, { onDismiss() }, { onLogin() })
            val opened = oneTapState.opened
            val onOneTapOpened = remember(oneTapState) { FlagObserver(oneTapState) }
            // Reruns the FlagObserver block each time the One Tap state's opened value changes.
            LaunchedEffect(opened, onOneTapOpened)
            val authenticatedState = signInViewModel.authenticatedState
            val uid = Firebase.auth.currentUser?.uid
            val authenticated = authenticatedState.value
            // The current user's uid is among the keys, so a change of signed-in user builds a new
            // handler and restarts the effect below.
            val onAuthStateChange = remember(authenticatedState, uid, prefs, scope, context, onBack) {
                LoginPromptHandler(uid, prefs, scope, authenticatedState, showSignIn, context, onBack)
            }
            LaunchedEffect(authenticated, uid, onAuthStateChange)
            val onTokenIdReceived = remember(signInViewModel, context) {
                GoogleSignInHandler(signInViewModel, context, 3)
            }
            // Kind 2 hits the else branch of OneTapDismissHandler, which clears loading and logs
            // under the WriteRoute tag.
            val onDismissed = remember(signInViewModel) { OneTapDismissHandler(signInViewModel, 2) }
            OneTapSignIn(oneTapState, null, onTokenIdReceived, onDismissed)
        }
        val labelsState = requestState.value
        // Remembered callbacks handed to the write screen
        val onDeleteConfirmed = remember(viewModel, context, onBack) {
            ScreenAction(viewModel, context, onBack, 17)
        }
        // Each NoteEditHandler kind, from 1 to 8, is its own remembered instance keyed on the view
        // model.
        val onTitleChanged = remember(viewModel) { NoteEditHandler(viewModel, 1) }
        val onSubtitleChanged = remember(viewModel) { NoteEditHandler(viewModel, 2) }
        val onDescriptionChanged = remember(viewModel) { NoteEditHandler(viewModel, 3) }
        // The note's colour (ValueListener kind 4 in compiled form).
        val onColorSelected = remember(viewModel) { { color: Color -> viewModel.setUiState(viewModel.uiState.copy(color = color)) } }
        val readIsScrolled = remember { StateValueReader(isScrolled, 1) }
        // The note's mood, which the save keeps.
        val moodIndex = remember(viewModel) { derivedStateOf { viewModel.uiState.mood.ordinal } }
        // isSignedIn is a key, so the save action is rebuilt when sign-in status differs at
        // recomposition. showSignIn and showReviewDialog need not be keys because they are
        // remembered holders that stay the same object.
        val onSaveClicked = remember(viewModel, onBack, prefs, isSignedIn, context) {
            SaveNoteAction(viewModel, moodIndex, onBack, prefs, isSignedIn, context, showSignIn, showReviewDialog)
        }
        val onDateTimeUpdated = remember(viewModel) { NoteEditHandler(viewModel, 4) }
        val onImageSelect = remember(context, viewModel) { DispatchLambda(13, context, viewModel) }
        val galleryState = viewModel.galleryState
        // Keyed on galleryState, so a new gallery state object gets a new delete action.
        val onImageDeleteClicked = remember(galleryState) { GalleryAction(galleryState, 22) }
        val onLabelsChanged = remember(viewModel) { NoteEditHandler(viewModel, 5) }
        val onInsertLabel = remember(viewModel) { NoteEditHandler(viewModel, 6) }
        val onAddUrl = remember(viewModel) { NoteEditHandler(viewModel, 7) }
        val onDeleteUrl = remember(viewModel) { NoteEditHandler(viewModel, 8) }
        // Arguments are positional, so their order must match WriteScreen's parameter list.
        WriteScreen(
            noteEditorState,
            labelsState,
            scrollState,
            onDeleteConfirmed,
            onBack,
            onTitleChanged,
            onSubtitleChanged,
            onDescriptionChanged,
            onColorSelected,
            readIsScrolled,
            onSaveClicked,
            onDateTimeUpdated,
            galleryState,
            onImageSelect,
            onImageDeleteClicked,
            onLabelsChanged,
            onInsertLabel,
            onAddUrl,
            onDeleteUrl
        )
    }
}
