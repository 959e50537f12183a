package app.label.screens;

import android.os.Build;
import android.view.View;

import app.notes.editor.NoteEditorViewModel;

import com.drarotro.noteskeeper.data.repository.RequestState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects a flow and pushes each value into the receiver chosen by variant.
 */
public final class StateCollector implements FlowCollector {
    public final Object notesViewModel;
    public final int variant;

    public StateCollector(Object obj, int i) {
        this.variant = i;
        this.notesViewModel = obj;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.variant;
        Object receiver = this.notesViewModel;
        Object unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ((LabelViewModel) receiver).labelState.setValue((RequestState) obj);
                return unit;
            case 1:
                ((NoteEditorViewModel) receiver).saveState.setValue((RequestState) obj);
                return unit;
            case 2:
                ((Q0.O0_2) receiver).a.h(((Number) obj).floatValue());
                return unit;
            case 3:
                V.q_2 handwritingHost = (V.q_2) receiver;
                // Stylus handwriting is only available from API 34.
                if (Build.VERSION.SDK_INT >= 34) {
                    handwritingHost.o().startStylusHandwriting((View) handwritingHost.b);
                }
                return unit;
            default:
                V1.S_2 session = (V1.S_2) receiver;
                // A refresh is started only when the current state is not a c0_2 instance.
                if (!(session.h.i() instanceof V1.c0_2)) {
                    Object refresh = V1.S_2.e(session, true, continuation);
                    // On suspension the marker must be returned so the coroutine can resume later;
                    // returning Unit here would lose the result.
                    if (refresh == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return refresh;
                    }
                }
                return unit;
        }
    }
}
