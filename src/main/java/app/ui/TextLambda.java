/*
 * Replays one of four icon or item calls with a Composer. Kind 0 renders an icon from a Painter
 * and text through IconRenderer.renderIcon. Kinds 1, 2 and any other value call item(index, key,
 * composer, flags) on a NoteListFlow, ListHolder or Flow target respectively. The first
 * constructor fixes kind 0. The second takes the kind from its caller along with an
 * ItemContentProvider target, which the item branches then cast to their own type.
 */
package app.ui;

import app.painting.Painter;

import app.grid.IconRenderer;

import app.state.Composer;
import app.state.ComposeUpdater;

import app.groups.ListHolder;

import app.flow.Flow;

import app.lists.ItemContentProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.NoteListFlow;

public final class TextLambda implements Function2 {

    public final int kind;
    public final Object target;
    // For kind 0, key holds the text, index the changed flags and changed the defaults mask.
    public final Object key;
    public final int index;
    /**
     * For the item kinds, changed holds the changed flags and index the item position passed to
     * item.
     */
    public final int changed;

    public TextLambda(Painter target, String key, int index, int changed) {
        this.kind = 0;
        this.target = target;
        this.key = key;
        this.index = index;
        this.changed = changed;
    }

    /**
     * The caller must supply a target that is also the class its kind's branch casts to, or invoke
     * throws ClassCastException.
     */
    public TextLambda(ItemContentProvider target, int index, Object key, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.key = key;
        this.changed = changed;
    }

    @Override
    public Object invoke(final Object p0, final Object p1) {
        final int kind = this.kind;
        final Composer composer = (Composer) p0;
        // The Integer is only checked by each branch; its value is never used.
        final Integer changedValue = (Integer) p1;
        switch (kind) {
            case 0: {
                changedValue.getClass();
                // Kind 0 sets the lowest bit of index rather than changed, because index carries
                // the flags here; example: 2 becomes 3.
                int flags = ComposeUpdater.updateChangedFlags(index | 1);
                String text = (String) key;
                int defaults = changed;
                IconRenderer.renderIcon((Painter) target, text, composer, flags, defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                changedValue.intValue();
                // The item branches derive flags from changed instead, while index goes through
                // untouched as the position.
                int flags = ComposeUpdater.updateChangedFlags(changed | 1);
                ((NoteListFlow) target).item(index, key, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                changedValue.intValue();
                int flags = ComposeUpdater.updateChangedFlags(changed | 1);
                ((ListHolder) target).item(index, key, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                changedValue.intValue();
                int flags = ComposeUpdater.updateChangedFlags(changed | 1);
                ((Flow) target).item(index, key, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
