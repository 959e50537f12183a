/*
 * Builds a vertical chain from the group's references in the same passes as the horizontal chain.
 * It clears every member's vertical constraints, anchors the first member's top and links
 * neighbours top-to-bottom in both directions. It then anchors the last member's bottom and sets
 * the bias and spread style on the first member only.
 */
package app.layout.chain;

import constraints.ConstraintState;

import references.WidgetReference;

public final class VerticalChain extends ChainBase {


    public VerticalChain(ConstraintState state) {
        super(state);
    }

    @Override
    public final void apply() {
        for (Object obj : references) {
            WidgetReference ref = state.reference(obj);
            ref.clearVertical();
        }


        WidgetReference chainStart = null;
        WidgetReference chainEnd = null;

        for (Object obj : references) {
            WidgetReference current = state.reference(obj);

            if (chainStart == null) {
                // Top target priority: top-to-top, then top-to-bottom, then 0. Unlike the
                // horizontal chain, there are no left or right fallbacks.
                if (topToTopRef != null) {
                    current.topToTop(topToTopRef);
                    current.margin(marginTop).marginGone(marginTopGone);
                } else if (topToBottomRef != null) {
                    current.topToBottom(topToBottomRef);
                    current.margin(marginTop).marginGone(marginTopGone);
                } else {
                    current.topToTop(0);
                }
                chainStart = current;
            }

            if (chainEnd != null) {
                chainEnd.bottomToTop(current.key);
                current.topToBottom(chainEnd.key);
            }

            chainEnd = current;
        }

        if (chainEnd != null) {
            // The last member's bottom goes to bottom-to-top, then bottom-to-bottom, then 0. With
            // a single reference, the same member is both first and last.
            if (!(bottomToTopRef == null)) {
                chainEnd.bottomToTop(bottomToTopRef);
                chainEnd.margin(marginBottom).marginGone(marginBottomGone);
            } else if (!(bottomToBottomRef == null)) {
                chainEnd.bottomToBottom(bottomToBottomRef);
                chainEnd.margin(marginBottom).marginGone(marginBottomGone);
            } else {
                chainEnd.bottomToBottom(0);
            }
        }

        if (chainStart == null) return;

        if (bias != 0.5f) chainStart.verticalBias = bias;
        // Ordinals beyond 2 leave the style unchanged.
        switch (spreadStyle.ordinal()) {
            case 0:
                chainStart.verticalChainStyle = 0;
                break;
            case 1:
                chainStart.verticalChainStyle = 1;
                break;
            case 2:
                chainStart.verticalChainStyle = 2;
                break;
        }
    }
}
