/*
 * Holds the key function, type function and content for one run of list items.
 * LazyListBuilder.addItems creates it, and ItemPlacementContent reads its content to draw an item.
 */
package layout;

import composables.ContentLambda;

import kotlin.jvm.functions.Function1;

import lazy.ItemSpec;

public final class LazyItemSpec implements ItemSpec {
    public final Function1 key;
    public final Function1 type;
    public final ContentLambda content;

    public LazyItemSpec(Function1 key, Function1 type, ContentLambda content) {
        this.key = key;
        this.type = type;
        this.content = content;
    }

    @Override // lazy.ItemSpec
    public final Function1 getKey() {
        return this.key;
    }

    @Override // lazy.ItemSpec
    public final Function1 getType() {
        return this.type;
    }
}
