/*
 * Callback that decides, from values stored in the preference manager, whether to show a prompt or
 * to hand off to a NavigationAction. Kind 0 dismisses a login prompt, records that it was shown
 * and continues. Any other kind checks whether a one-time review prompt should be shown instead of
 * continuing.
 */
package app.account;

import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PromptAction implements Function0 {
    public final PreferenceManager preferences;
    public final MutableState<Boolean> promptState;
    public final NavigationAction onContinue;
    public final int kind;

    public PromptAction(PreferenceManager preferences, NavigationAction onContinue, MutableState<Boolean> promptState, int kind) {
        this.kind = kind;
        this.preferences = preferences;
        this.onContinue = onContinue;
        this.promptState = promptState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                promptState.setValue(false);
                preferences.setLoginPromptShown(true);
                onContinue.invoke();
                return Unit.INSTANCE;
            default:
                int totalNotes = preferences.getTotalNotesSaved();
                boolean promptShown = preferences.isReviewPromptShown();
                // Example: five saved notes and no earlier review prompt mark the prompt as shown
                // and display it, without continuing. Four or six notes, or a prompt already
                // shown, continue at once. The flag is stored before the prompt appears, so it is
                // offered only once.
                if (!promptShown && totalNotes == 5) {
                    preferences.setReviewPromptShown(true);
                    promptState.setValue(true);
                } else {onContinue.invoke();}
                return Unit.INSTANCE;
        }
    }
}
