/*
 * Implements LayoutElement by holding a LayoutModifier together with an integer kind set at
 * construction.
 */
package layout;

import scroll.LayoutModifier;
import ui.LayoutElement;

public final class TypedHolder implements LayoutElement {
    public final int kind;
    public final LayoutModifier value;

    public TypedHolder(LayoutModifier layoutModifier, int kind) {
        this.kind = kind;
        this.value = layoutModifier;
    }
}
