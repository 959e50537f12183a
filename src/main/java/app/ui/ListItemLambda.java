/*
 * Reads the element of a captured list at an index passed as any Number and returns null, and all
 * three variants behave the same way. The index is truncated by intValue, so 2.9 reads element 2.
 * List.get raises IndexOutOfBoundsException for an index outside the list.
 */
package app.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemLambda implements Function1 {
    public final int variant;
    public final List items;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            case 1:
                int index2 = ((Number) obj).intValue();
                this.items.get(index2);
                return null;
            default:
                int index3 = ((Number) obj).intValue();
                this.items.get(index3);
                return null;
        }
    }

    public ListItemLambda(int i, List list) {
        this.variant = i;
        this.items = list;
    }
}
