/*
 * Exposes a LazyListState's viewport size, scroll position and item count through the ScrollTarget
 * interface, reading the current layout info on every call. It forwards scrollToItem to
 * LazyListState.
 */
package layout;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import lazy.ResumeHandle;
import lazy.ScrollTarget;

import scroll.Orientation;

import semantics.CollectionSize;

public final class ScrollAccessor implements ScrollTarget {
    public final LazyListState state;
    public final boolean vertical;

    public ScrollAccessor(LazyListState lazyListState, boolean vertical) {
        this.state = lazyListState;
        this.vertical = vertical;
    }

    // The viewport size is packed into a long: width in the high 32 bits, height in the low 32 bits.
    @Override // lazy.ScrollTarget
    public final int getViewportSize() {
        LazyListState lazyListState = this.state;
        return (int) (lazyListState.getLayoutInfo().orientation == Orientation.Vertical ? lazyListState.getLayoutInfo().getViewportSize() & 4294967295L : lazyListState.getLayoutInfo().getViewportSize() >> 32);
    }

    @Override // lazy.ScrollTarget
    public final float getScrollOffset() {
        LazyListState lazyListState = this.state;
        // Each item index counts as 500 units, plus the scroll offset, so index 3 with offset 20
        // gives 1520.
        return lazyListState.scrollPosition.index.getIntValue() * 500 + lazyListState.scrollPosition.scrollOffset.getIntValue();
    }

    @Override // lazy.ScrollTarget
    public final int getPaddingDelta() {
        LazyListState lazyListState = this.state;
        // End padding minus start padding, so start 16 and end 8 give -8.
        return -lazyListState.getLayoutInfo().startPadding + lazyListState.getLayoutInfo().endPadding;
    }

    @Override // lazy.ScrollTarget
    public final float getScrollExtent() {
        LazyListState lazyListState = this.state;
        int index = lazyListState.scrollPosition.index.getIntValue();
        int offset = lazyListState.scrollPosition.scrollOffset.getIntValue();
        // When canScrollForward is true, the extent is 100 above the offset (for example, 1620
        // versus 1520); otherwise it equals the offset.
        return lazyListState.canScrollForward() ? (float) (index * 500 + offset) + 100 : index * 500 + offset;
    }

    @Override // lazy.ScrollTarget
    public final CollectionSize getCollectionSize() {
        boolean vertical = this.vertical;
        LazyListState lazyListState = this.state;
        // Vertical lists report count rows by one column, and horizontal ones report one row by
        // count columns.
        return vertical ? new CollectionSize(lazyListState.getLayoutInfo().totalItemCount, 1) : new CollectionSize(1, lazyListState.getLayoutInfo().totalItemCount);
    }

    @Override // lazy.ScrollTarget
    public final Object scrollToItem(int index, ResumeHandle resumeHandle) {
        Object result = LazyListState.scrollToItem(this.state, index, resumeHandle);
        // A suspension marker is passed through so the caller suspends; any other result is
        // replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
