/*
 * Reports the index window around the visible items of a LazyListState, widened by a margin, plus
 * an estimate of how many items fit per viewport. Every value is read from the state's current
 * layout info and scroll position on each call.
 */
package layout;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import lazy.VisibleRange;

import scroll.Orientation;

public final class LazyBounds implements VisibleRange {
    public final LazyListState state;
    public final int margin;

    public LazyBounds(LazyListState lazyListState, int margin) {
        this.state = lazyListState;
        this.margin = margin;
    }

    @Override // lazy.VisibleRange
    public final int getItemCount() {
        return this.state.getLayoutInfo().totalItemCount;
    }

    @Override // lazy.VisibleRange
    public final int getLastIndex() {
        // last throws on an empty visible list. With 50 items, last visible index 47 and margin 5,
        // this gives min(49, 52) = 49.
        return Math.min(getItemCount() - 1, ((MeasuredListItem) (LazyItemInfo) CollectionsKt.last(this.state.getLayoutInfo().visibleItems)).index + this.margin);
    }

    // Estimates how many items fit into the viewport from the average visible item size plus spacing.
    @Override // lazy.VisibleRange
    public final int getItemsPerViewport() {
        LazyListState lazyListState = this.state;
        if (lazyListState.getLayoutInfo().visibleItems.isEmpty()) {
            return 0;
        }
        LazyListMeasureState measureState = lazyListState.getLayoutInfo();
        // A vertical layout takes the low 32 bits of the packed size, and a horizontal one takes
        // the high 32 bits.
        int viewportSize = (int) (measureState.orientation == Orientation.Vertical ? measureState.getViewportSize() & 4294967295L : measureState.getViewportSize() >> 32);
        LazyListMeasureState measureState2 = lazyListState.getLayoutInfo();
        List list = measureState2.visibleItems;
        int size = list.size();
        int total = 0;
        for (int i = 0; i < size; i++) {
            total += ((MeasuredListItem) (LazyItemInfo) list.get(i)).mainAxisSize;
        }
        // Sizes 100, 120 and 110 average 110 by integer division; adding spacing 10 gives 120. A
        // 600 viewport then yields 5.
        int averageSize = (total / list.size()) + measureState2.itemSpacing;
        // The result is never below 1 once items are visible, and a zero average returns 1 rather
        // than dividing by zero.
        return averageSize == 0 ? 1 : RangesKt.coerceAtLeast(viewportSize / averageSize, 1);
    }

    @Override // lazy.VisibleRange
    public final boolean hasItems() {
        return !this.state.getLayoutInfo().visibleItems.isEmpty();
    }

    @Override // lazy.VisibleRange
    public final int getFirstIndex() {
        // A scroll index of 2 with margin 5 clamps to 0.
        return Math.max(0, this.state.scrollPosition.index.getIntValue() - this.margin);
    }
}
