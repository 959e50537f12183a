/*
 * Abstract base for actions that carry a kind and an order and apply themselves to an
 * ActionTarget.
 */
package app.model;

import app.action.ActionTarget;

public abstract class Action {

    public final int kind;
    public final int order;

    public Action(int kind, int order) {
        this.kind = kind;
        this.order = order;
    }

    public abstract void apply(ActionTarget target);
}
