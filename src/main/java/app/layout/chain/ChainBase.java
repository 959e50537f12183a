/*
 * Base state shared by the horizontal and vertical chains: a bias that is compared with 0.5 before
 * it is copied to the first member, and a spread style that starts as SPREAD.
 */
package app.layout.chain;

import constraints.ConstraintState;

import references.ChainStyle;
import references.GroupReference;

public abstract class ChainBase extends GroupReference {
    public final float bias = 0.5f;
    public ChainStyle spreadStyle = ChainStyle.SPREAD;

    public ChainBase(ConstraintState state){
        super(state);
    }
}
