/*
 * Renders the item at one global index of a lazy list, grid or staggered grid, as a composable
 * function of a Composer and a flags integer. The kind picks which provider type the shared
 * ItemProvider field is cast to: 0 for a list, 1 for a grid, and anything else for a staggered
 * grid. Each branch finds the interval holding the index, converts it to an index local to that
 * interval, and calls that interval's item content with the matching scope. When the composer
 * allows skipping, the branch skips the group instead.
 */
package layout;

import composables.ContentLambda;

import grid.GridItemProvider;
import grid.GridItemScope;
import grid.GridItemSpec;

import intervals.NoteRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lazy.Interval;
import lazy.ItemProvider;

import app.state.Composer;
import app.state.ComposerImpl;

import staggeredgrid.StaggeredItemProvider;
import staggeredgrid.StaggeredItemScope;
import staggeredgrid.StaggeredItemSpec;

public final class ItemPlacementContent implements Function2 {
    public final int kind;
    public final ItemProvider provider;
    /**
     * A global position across all intervals, not a position inside one interval.
     */
    public final int index;

    public ItemPlacementContent(ItemProvider itemProvider, int index, int kind) {
        this.kind = kind;
        this.provider = itemProvider;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                // Running may be skipped only when the low two bits equal 2. Flags 2 give
                // shouldRun false and forced 0, while flags 3 give true and 1.
                boolean shouldRun = (flags & 3) != 2;
                int forced = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forced, shouldRun)) {
                    ListItemProvider listProvider = (ListItemProvider) this.provider;
                    NoteRange intervals = listProvider.content.intervals;
                    int index = this.index;
                    Interval interval = intervals.get(index);
                    // For an interval starting at 10, global index 13 becomes local index 3, which
                    // is passed to the content.
                    int localIndex = index - interval.startIndex;
                    ContentLambda content = ((LazyItemSpec) interval.value).content;
                    Integer localIndexValue = localIndex;
                    Integer changed = 0;
                    // The list branch passes the provider's own item scope and a changed value of
                    // 0.
                    content.invoke(listProvider.itemScope, localIndexValue, composerImpl, changed);
                } else {
                    // Taken when shouldExecute returns false, and the item content is not called.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                boolean shouldRun = (flags & 3) != 2;
                int forced = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forced, shouldRun)) {
                    // The grid and staggered branches use their singleton scope objects and pass 6
                    // as the changed value instead of 0.
                    NoteRange intervals = ((GridItemProvider) this.provider).content.intervals;
                    int index = this.index;
                    Interval interval = intervals.get(index);
                    int localIndex = index - interval.startIndex;
                    ((GridItemSpec) interval.value).content.invoke(GridItemScope.INSTANCE, Integer.valueOf(localIndex), composerImpl, Integer.valueOf(6));
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                boolean shouldRun = (flags & 3) != 2;
                int forced = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forced, shouldRun)) {
                    NoteRange intervals = ((StaggeredItemProvider) this.provider).content.intervals;
                    int index = this.index;
                    Interval interval = intervals.get(index);
                    int localIndex = index - interval.startIndex;
                    ((StaggeredItemSpec) interval.value).content.invoke(StaggeredItemScope.INSTANCE, Integer.valueOf(localIndex), composerImpl, Integer.valueOf(6));
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
