/*
 * Builds a fresh object from two ints each time it is invoked, with the kind choosing the type.
 * Kind 0 gives a LazyListState, kind 1 a ScrollPosition, and any other kind an ItemAssignment that
 * wraps each int in a one-element array.
 */
package layout;

import grid.ScrollPosition;

import kotlin.jvm.functions.Function0;

import staggeredgrid.ItemAssignment;

public final class PairFactory implements Function0 {
    public final int kind;
    public final int first;
    public final int second;

    public PairFactory(int first, int second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new LazyListState(this.first, this.second);
            case 1:
                return new ScrollPosition(this.first, this.second);
            default:
                return new ItemAssignment(new int[]{this.first}, new int[]{this.second});
        }
    }
}
