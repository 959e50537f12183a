/*
 * Callback on the notes view model. Kind 0 flips the grid-or-list setting and stores it. Any other
 * kind reloads the notes with both arguments null.
 */
package app.account;

import app.ui.NotesViewModel;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleGridAction implements Function0 {
    public final NotesViewModel viewModel;
    public final int kind;

    public ToggleGridAction(NotesViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                MutableState<Boolean> isGridView = viewModel.isGridView();

                isGridView.setValue(!isGridView.getValue());
                // The saved value is read back after the flip, so the preferences always hold the
                // layout now shown.
                viewModel.preferenceManager.saveIsGridView(isGridView.getValue());
                return Unit.INSTANCE;
            default:
                viewModel.loadNotes(null, null);
                return Unit.INSTANCE;
        }
    }
}
