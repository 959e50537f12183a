/*
 * Aligns a group of references on one axis instead of chaining them: kind 0 works horizontally and
 * any other kind vertically. In apply, each referenced widget has that axis cleared and then has
 * both of its sides pinned to the same targets, so every member shares one start and one end
 * constraint. A bias other than 0.5 is copied to each member.
 */
package app.layout.chain;

import constraints.ConstraintState;

import references.GroupReference;
import references.WidgetReference;

public final class ChainStyler extends GroupReference {
    public final int kind;
    public float bias = 0.5f;

    public ChainStyler(ConstraintState state, int kind) {
        super(state);
        this.kind = kind;
    }

    @Override
    public final void apply() {
        switch (kind) {
            case 0:
                for (Object obj : references) {
                    WidgetReference ref = state.reference(obj);
                    ref.clearHorizontal();
                    // The start target is chosen in order of priority: start-to-start, then
                    // start-to-end, then the target 0 when neither is set. The end side below
                    // follows the same pattern.
                    if (startToStartRef != null) {
                        ref.startToStart(startToStartRef);
                    } else if (startToEndRef != null) {
                        ref.startToEnd(startToEndRef);
                    } else {
                        ref.startToStart(0);
                    }

                    if (endToStartRef != null) {
                        ref.endToStart(endToStartRef);
                    } else if (endToEndRef != null) {
                        ref.endToEnd(endToEndRef);
                    } else {
                        ref.endToEnd(0);
                    }
                    if (bias != 0.5f) ref.horizontalBias = bias;
                }
                break;

            default:
                for (Object obj : references) {
                    WidgetReference ref = state.reference(obj);
                    ref.clearVertical();
                    // Same priority as in the horizontal branch: top-to-top, then top-to-bottom,
                    // then 0. On the bottom side, bottom-to-top comes before bottom-to-bottom.
                    if (topToTopRef != null) {
                        ref.topToTop(topToTopRef);
                    } else if (topToBottomRef != null) {
                        ref.topToBottom(topToBottomRef);
                    } else {
                        ref.topToTop(0);
                    }

                    if (bottomToTopRef != null) {
                        ref.bottomToTop(bottomToTopRef);
                    } else if (bottomToBottomRef != null) {
                        ref.bottomToBottom(bottomToBottomRef);
                    } else {
                        ref.bottomToBottom(0);
                    }
                    if (bias != 0.5f) ref.verticalBias = bias;
                }
        }
    }
}
