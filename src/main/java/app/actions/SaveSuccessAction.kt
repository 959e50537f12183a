package app.actions

import android.content.Context
import app.account.NavigationAction
import app.account.PromptAction
import app.media.findActivity
import androidx.compose.runtime.MutableState
import com.drarotro.noteskeeper.admob.AdManager
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager

/**
 * Runs once a note is stored (BooleanCallback hands it true for a new note, false for an update).
 * A new note is counted, as a guest's too when nobody is signed in ([isSignedIn] false), and may
 * bring the interstitial. After that a guest who never dismissed it gets the login prompt
 * ([showSignIn]); anyone else goes on to the review prompt, which opens at the fifth saved note
 * ([showReviewDialog], PromptAction kind 1), or else leaves the screen through [callback].
 */
class SaveSuccessAction(
    private val callback: NavigationAction,
    private val preferences: PreferenceManager,
    private val isSignedIn: Boolean,
    private val context: Context,
    private val showSignIn: MutableState<Boolean>,
    private val showReviewDialog: MutableState<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(created: Boolean) {
        if (!created) {
            showPrompts()
            return
        }
        preferences.incrementNotesCreatedCount()
        if (!isSignedIn) preferences.incrementGuestNoteCount()
        // The prompts wait for the interstitial to close; with no ad due they follow at once.
        AdManager.getInstance(context).onNoteCreated(context.findActivity()) { showPrompts() }
    }

    private fun showPrompts() {
        if (!isSignedIn && !preferences.isLoginPromptShown()) {
            showSignIn.value = true
        } else {
            PromptAction(preferences, callback, showReviewDialog, 1).invoke()
        }
    }
}
