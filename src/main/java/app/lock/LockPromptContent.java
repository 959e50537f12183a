/*
 * Captures the arguments of NoteEditor.OptionRow so a composer can call it again later with the
 * same row values.
 */
package app.lock;

import app.state.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.notes.screen.NoteEditor;

public final class LockPromptContent implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final int updated;
    public final String value;
    public final int value1;

    public LockPromptContent(int i, String str, Function0 function0, boolean z, int i2) {
        this.value1 = i;
        this.value = str;
        this.onClick = function0;
        this.enabled = z;
        this.updated = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Integer) obj2).getClass();
        // The low bit of updated is set before e0.b_2.y; for example, 6 becomes 7.
        int changed = e0.b_2.y(this.updated | 1);
        Function0 function0 = this.onClick;
        boolean z = this.enabled;
        NoteEditor.OptionRow(this.value1, this.value, function0, z, composer, changed);
        return Unit.INSTANCE;
    }
}
