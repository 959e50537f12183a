/*
 * Holds per-line measuring state whose start and end lines begin at -1. It also offers static
 * helpers that pick the next index or line beyond the visible items in a scroll direction. Each
 * helper reads the first or last visible item, so every helper throws on an empty visible list.
 */
package layout;

import collection.ItemVector;

import grid.LazyListItemInfo;
import grid.LazyListLayoutInfo;
import grid.ListItemSlot;

import kotlin.collections.CollectionsKt;

import lazy.LazyMeasurable;

import scroll.Orientation;

public final class LineMeasureState {
    public boolean active;
    public float position;
    public final int index;
    public int startLine;
    public int endLine;
    public Object items;

    public LineMeasureState(int index, int kind) {
        switch (kind) {
            case 1:
                this.index = index;
                startLine = -1;
                // Only kind 1 allocates this vector, with room for 16 measurables; other kinds
                // leave items null.
                items = new ItemVector(new LazyMeasurable[16]);
                endLine = -1;
                return;
            default:
                this.index = index;
                startLine = -1;
                endLine = -1;
                return;
        }
    }

    public static int nextGridIndex(LazyListLayoutInfo layoutInfo, boolean forward) {
        // With visible items 10 to 15, forward gives 16 and backward gives 9. The result can be -1
        // or lie past the last item.
        return forward ? ((ListItemSlot) (LazyListItemInfo) CollectionsKt.last(layoutInfo.visibleItems)).index + 1 : ((ListItemSlot) (LazyListItemInfo) CollectionsKt.first(layoutInfo.visibleItems)).index - 1;
    }

    public static int nextListIndex(LazyListMeasureState measureState, boolean forward) {
        return forward ? ((MeasuredListItem) (LazyItemInfo) CollectionsKt.last(measureState.visibleItems)).index + 1 : ((MeasuredListItem) (LazyItemInfo) CollectionsKt.first(measureState.visibleItems)).index - 1;
    }

    public static int nextLineIndex(LazyListLayoutInfo layoutInfo, boolean forward) {
        int line;
        if (forward) {
            ListItemSlot listItemSlot = (ListItemSlot) (LazyListItemInfo) CollectionsKt.last(layoutInfo.visibleItems);
            // Vertical layouts move by row and horizontal ones by column, so a last visible row of
            // 4 gives 5 going forward.
            line = layoutInfo.orientation == Orientation.Vertical ? listItemSlot.row : listItemSlot.column;
        } else {
            ListItemSlot listItemSlot2 = (ListItemSlot) (LazyListItemInfo) CollectionsKt.first(layoutInfo.visibleItems);
            line = layoutInfo.orientation == Orientation.Vertical ? listItemSlot2.row : listItemSlot2.column;
        }
        return forward ? line + 1 : line - 1;
    }
}
