/*
 * Holds all the arguments of ImageResources.layoutList and replays them when invoked with a
 * Composer, returning Unit. It keeps three flag words, each handled differently: the first gets
 * bit 0 set and goes through ComposeUpdater.updateFlags, the second goes through updateFlags
 * unchanged, and the defaults word is passed as stored. The other captured values reach layoutList
 * in constructor order, with the composer inserted just before the flag words.
 */
package layout;

import arrangement.HorizontalSpacing;
import arrangement.LabelItem;
import arrangement.VerticalSpacing;

import composeui.ImageResources;

import effects.ImageUploadProgressListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.state.ComposeUpdater;
import app.state.Composer;

import scroll.FlingSpec;

import ui.ComposeModifier;
import ui.HorizontalAlign;
import ui.VerticalAlign;

public final class ContentLayoutLambda implements Function2 {
    public final ComposeModifier modifier;
    public final LazyListState state;
    public final LabelItem labelItem;
    public final boolean reverseLayout;
    public final boolean vertical;
    public final FlingSpec flingSpec;
    public final boolean scrollEnabled;
    public final ImageUploadProgressListener listener;
    public final int extraCount;
    public final HorizontalAlign horizontalAlign;
    public final VerticalSpacing verticalSpacing;
    public final VerticalAlign verticalAlign;
    public final HorizontalSpacing horizontalSpacing;
    public final Function1 content;
    /**
     * Only this word has bit 0 forced. For example, a stored 6 enters updateFlags as 7.
     */
    public final int changedFlags;
    /**
     * Passed to updateFlags as stored, with no bit forced.
     */
    public final int extraChangedFlags;
    /**
     * Handed to layoutList untouched, without going through updateFlags.
     */
    public final int defaultFlags;

    public ContentLayoutLambda(ComposeModifier modifier, LazyListState state, LabelItem labelItem, boolean reverseLayout, boolean vertical, FlingSpec flingSpec, boolean scrollEnabled, ImageUploadProgressListener listener, int extraCount, HorizontalAlign horizontalAlign, VerticalSpacing verticalSpacing, VerticalAlign verticalAlign, HorizontalSpacing horizontalSpacing, Function1 content, int changedFlags, int extraChangedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.state = state;
        this.labelItem = labelItem;
        this.reverseLayout = reverseLayout;
        this.vertical = vertical;
        this.flingSpec = flingSpec;
        this.scrollEnabled = scrollEnabled;
        this.listener = listener;
        this.extraCount = extraCount;
        this.horizontalAlign = horizontalAlign;
        this.verticalSpacing = verticalSpacing;
        this.verticalAlign = verticalAlign;
        this.horizontalSpacing = horizontalSpacing;
        this.content = content;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer, since null or another type throws, but its value
        // is ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = ComposeUpdater.updateFlags(this.changedFlags | 1);
        int extraFlags = ComposeUpdater.updateFlags(this.extraChangedFlags);
        Function1 content = this.content;
        int defaultFlags = this.defaultFlags;
        ImageResources.layoutList(this.modifier, this.state, this.labelItem, this.reverseLayout, this.vertical, this.flingSpec, this.scrollEnabled, this.listener, this.extraCount, this.horizontalAlign, this.verticalSpacing, this.verticalAlign, this.horizontalSpacing, content, composer, flags, extraFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
