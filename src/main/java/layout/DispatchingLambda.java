/*
 * Wraps one of two composable calls behind a single Function2, chosen by which constructor is
 * used. The row constructor sets kind 0, and invoke then calls BitUtils.listRow. The grid
 * constructor sets kind 1, and invoke then calls GridContent.render. Three Object fields are
 * shared between the two shapes and cast back in invoke, so each kind only works with the values
 * its own constructor stored. Both paths set bit 0 of changedFlags before
 * ComposeUpdater.updateFlags, pass defaultFlags as stored, and return Unit.
 */
package layout;

import arrangement.HorizontalSpacing;
import arrangement.LabelItem;
import arrangement.VerticalSpacing;

import effects.ImageUploadProgressListener;

import grid.CellSpec;
import grid.ScrollPosition;

import gridui.GridContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.state.ComposeUpdater;
import app.state.Composer;

import scroll.FlingSpec;

import ui.ComposeModifier;
import ui.VerticalAlign;

import util.BitUtils;

public final class DispatchingLambda implements Function2 {
    /**
     * 0 selects the row call and 1 the grid call. Invoke sends any value other than 0 to the grid
     * branch.
     */
    public final int kind;
    /**
     * Holds a LazyListState for kind 0 and a CellSpec for kind 1.
     */
    public final Object target;
    public final ComposeModifier modifier;
    /**
     * Holds a VerticalAlign for kind 0 and a ScrollPosition for kind 1.
     */
    public final Object placement;
    public final LabelItem labelItem;
    public final boolean reverseLayout;
    /**
     * Holds an ImageUploadProgressListener for kind 0 and a VerticalSpacing for kind 1.
     */
    public final Object decoration;
    public final HorizontalSpacing horizontalSpacing;
    public final FlingSpec flingSpec;
    public final boolean scrollEnabled;
    public final Function1 content;
    public final int changedFlags;
    public final int defaultFlags;

    public DispatchingLambda(CellSpec cellSpec, ComposeModifier modifier, ScrollPosition scrollPosition, LabelItem labelItem, boolean reverseLayout, VerticalSpacing verticalSpacing, HorizontalSpacing horizontalSpacing, FlingSpec flingSpec, boolean scrollEnabled, Function1 content, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.target = cellSpec;
        this.modifier = modifier;
        this.placement = scrollPosition;
        this.labelItem = labelItem;
        this.reverseLayout = reverseLayout;
        this.decoration = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.flingSpec = flingSpec;
        this.scrollEnabled = scrollEnabled;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0: {
                ((Integer) obj2).getClass();
                // For example, changedFlags 2 enters updateFlags as 3.
                int flags = ComposeUpdater.updateFlags(this.changedFlags | 1);
                Function1 content = this.content;
                int defaultFlags = this.defaultFlags;
                // These casts hold because the kind 0 constructor stored a LazyListState, a
                // VerticalAlign and a listener in the shared fields.
                BitUtils.listRow(this.modifier, (LazyListState) this.target, this.labelItem, this.reverseLayout, this.horizontalSpacing, (VerticalAlign) this.placement, this.flingSpec, this.scrollEnabled, (ImageUploadProgressListener) this.decoration, content, composer, flags, defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) obj2).getClass();
                int flags = ComposeUpdater.updateFlags(this.changedFlags | 1);
                // Likewise for kind 1, where the grid constructor stored a CellSpec, a
                // ScrollPosition and a VerticalSpacing.
                CellSpec cellSpec = (CellSpec) this.target;
                Function1 content = this.content;
                int defaultFlags = this.defaultFlags;
                GridContent.render(cellSpec, this.modifier, (ScrollPosition) this.placement, this.labelItem, this.reverseLayout, (VerticalSpacing) this.decoration, this.horizontalSpacing, this.flingSpec, this.scrollEnabled, content, composer, flags, defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public DispatchingLambda(ComposeModifier modifier, LazyListState lazyListState, LabelItem labelItem, boolean reverseLayout, HorizontalSpacing horizontalSpacing, VerticalAlign verticalAlign, FlingSpec flingSpec, boolean scrollEnabled, ImageUploadProgressListener listener, Function1 content, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.target = lazyListState;
        this.labelItem = labelItem;
        this.reverseLayout = reverseLayout;
        this.horizontalSpacing = horizontalSpacing;
        this.placement = verticalAlign;
        this.flingSpec = flingSpec;
        this.scrollEnabled = scrollEnabled;
        this.decoration = listener;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
