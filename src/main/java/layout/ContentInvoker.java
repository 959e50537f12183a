/*
 * Captures every argument for BitUtils.listColumn so that a composer can call it later as a
 * two-argument function. On invoke, the first argument is taken as the Composer and the second
 * only has to be an Integer. The stored flags are then adjusted, and listColumn receives the
 * captured values in constructor order, followed by the composer and the adjusted flags. The
 * result is always Unit.
 */
package layout;

import arrangement.LabelItem;
import arrangement.VerticalSpacing;

import effects.ImageUploadProgressListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.state.ComposeUpdater;
import app.state.Composer;

import scroll.FlingSpec;

import ui.ComposeModifier;
import ui.HorizontalAlign;

import util.BitUtils;

public final class ContentInvoker implements Function2 {
    public final ComposeModifier modifier;
    public final LazyListState state;
    public final LabelItem labelItem;
    public final boolean reverseLayout;
    public final VerticalSpacing verticalSpacing;
    public final HorizontalAlign horizontalAlign;
    public final FlingSpec flingSpec;
    public final boolean scrollEnabled;
    public final ImageUploadProgressListener listener;
    public final Function1 content;
    public final int changedFlags;

    public ContentInvoker(ComposeModifier modifier, LazyListState state, LabelItem labelItem, boolean reverseLayout, VerticalSpacing verticalSpacing, HorizontalAlign horizontalAlign, FlingSpec flingSpec, boolean scrollEnabled, ImageUploadProgressListener listener, Function1 content, int changedFlags) {
        this.modifier = modifier;
        this.state = state;
        this.labelItem = labelItem;
        this.reverseLayout = reverseLayout;
        this.verticalSpacing = verticalSpacing;
        this.horizontalAlign = horizontalAlign;
        this.flingSpec = flingSpec;
        this.scrollEnabled = scrollEnabled;
        this.listener = listener;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casting the first argument throws ClassCastException unless it is a Composer. The
        // Integer argument is checked by the cast and getClass, but its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the captured flags before ComposeUpdater.updateFlags maps them, so
        // captured flags 4 enter as 5 and captured flags 5 stay 5.
        int flags = ComposeUpdater.updateFlags(this.changedFlags | 1);
        ImageUploadProgressListener listener = this.listener;
        Function1 content = this.content;
        BitUtils.listColumn(this.modifier, this.state, this.labelItem, this.reverseLayout, this.verticalSpacing, this.horizontalAlign, this.flingSpec, this.scrollEnabled, listener, content, composer, flags);
        return Unit.INSTANCE;
    }
}
