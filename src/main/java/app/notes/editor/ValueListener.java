/*
 * One-argument function whose action depends on kind. It either reads an element by index, sets a
 * field on target, or builds a new value from the argument and applies it.
 */
package app.notes.editor;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueListener implements Function1 {
    public final int kind;
    /**
     * Not final, so it can be assigned after the no-argument constructor, which leaves it null
     * with kind 1.
     */
    public Object target;

    public ValueListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // The element is fetched and discarded, and null is returned. An index outside the
                // list throws IndexOutOfBoundsException.
                int index = ((Number) obj).intValue();
                ((ArrayList) target).get(index);
                return null;
            }
            case 1: {
                boolean value = (Boolean) obj;
                J0.D_2 toggle = (J0.D_2) target;
                // With a null target, as after the no-argument constructor, this case does
                // nothing.
                if (toggle != null) {
                    toggle.c = value;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                N0.z_2 node = (N0.z_2) obj;
                M.K0_2 model = ((M.e0_2) target).d();
                if (model != null) {
                    model.c = node;
                }
                return Unit.INSTANCE;
            }
            case 3: {
                float[] matrixValues = ((x0.B_2) obj).a;
                N0.z_2 node = (N0.z_2) target;
                // The matrix values are forwarded only when node.i() returns true; otherwise
                // nothing happens.
                if (node.i()) {
                    N0.r0_2.i(node).N(node, matrixValues);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                long color = ((x0.r_2) obj).a;
                NoteViewModel noteViewModel = (NoteViewModel) target;
                // Only the color argument is set. The other positional arguments are null, and 959
                // is passed to SerializedState.copy as given.
                noteViewModel.setUiState(SerializedState.copy(noteViewModel.getUiState(), null, null, null, null, null, null, color, null, null, null, 959));
                return Unit.INSTANCE;
            }
            // Any kind other than 0 to 4 reads from an o0.p_2 in the same way case 0 reads from
            // the list.
            default: {
                int index = ((Number) obj).intValue();
                ((o0.p_2) target).get(index);
                return null;
            }
        }
    }

    public ValueListener() {
        this.kind = 1;
    }
}
