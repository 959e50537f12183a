/*
 * Copies each RequestState emitted by a flow into view model state: variant 0 writes
 * LabelViewModel.requestState and variant 1 writes NoteEditorViewModel.labelsState.
 */
package app.label.screens;

import app.notes.editor.NoteEditorViewModel;

import com.drarotro.noteskeeper.data.repository.RequestState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StateCollector implements FlowCollector {
    public final Object viewModel;
    public final int variant;

    public StateCollector(Object viewModel, int i) {
        this.variant = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.variant;
        Object receiver = this.viewModel;
        Object unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ((LabelViewModel) receiver).requestState.setValue((RequestState) obj);
                return unit;
            case 1:
                ((NoteEditorViewModel) receiver).labelsState.setValue((RequestState) obj);
                return unit;
            // Any other variant fails with an AssertionError carrying the variant number, on the
            // first emission rather than at construction.
            default:
                throw new AssertionError(i);
        }
    }
}
