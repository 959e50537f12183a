/*
 * Collects runs of list items. The constructor calls the given function with this builder, so
 * every addItems call made during that call appends one LazyItemSpec covering count items.
 */
package layout;

import composables.ContentLambda;

import intervals.NoteRange;

import kotlin.jvm.functions.Function1;

import lazy.LazyScopeBase;

import primitives.IndexList;

public final class LazyListBuilder extends LazyScopeBase {
    public IndexList indexList;
    /**
     * Field initializers run before the constructor body, so this already exists when the function
     * calls addItems.
     */
    public final NoteRange intervals = new NoteRange(2, (byte) 0);

    public LazyListBuilder(Function1 function1) {
        function1.invoke(this);
    }

    @Override // lazy.LazyScopeBase
    public final NoteRange getIntervals() {
        return this.intervals;
    }

    public final void addItems(int count, Function1 key, Function1 type, ContentLambda content) {
        LazyItemSpec itemSpec = new LazyItemSpec(key, type, content);
        this.intervals.add(count, itemSpec);
    }
}
