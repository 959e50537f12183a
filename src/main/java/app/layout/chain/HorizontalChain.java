/*
 * Turns the group's references into a horizontal chain. apply first clears every member's
 * horizontal constraints. It then walks the list once: it anchors the first member to the group's
 * start target, links each pair of neighbours in both directions and anchors the last member to
 * the end target. The chain's bias and spread style are written only on the first member.
 */
package app.layout.chain;

import constraints.ConstraintState;

import references.WidgetReference;

public final class HorizontalChain extends ChainBase {

    public HorizontalChain(ConstraintState state) {
        super(state);
    }

    @Override
    public final void apply() {

        // Clearing is done in its own pass before any linking, so no member is cleared after a
        // neighbour has been linked to it.
        for (Object obj : references) {
            WidgetReference ref = state.reference(obj);
            ref.clearHorizontal();
        }

        WidgetReference chainStart = null;
        WidgetReference chainEnd = null;

        for (Object obj : references) {
            WidgetReference current = state.reference(obj);

            if (chainStart == null) {
                // Start target priority: start-to-start, start-to-end, left-to-left,
                // left-to-right, else 0. Left-side targets are turned into start constraints but
                // keep the left margins.
                if (startToStartRef != null) {
                    current.startToStart(startToStartRef);
                    current.margin(marginStart).marginGone(marginStartGone);
                } else if (startToEndRef != null) {
                    current.startToEnd(startToEndRef);
                    current.margin(marginStart).marginGone(marginStartGone);
                } else if (leftToLeftRef != null) {
                    current.startToStart(leftToLeftRef);
                    current.margin(marginLeft).marginGone(marginLeftGone);
                } else if (leftToRightRef != null) {
                    current.startToEnd(leftToRightRef);
                    current.margin(marginLeft).marginGone(marginLeftGone);
                } else {
                    current.startToStart(0);
                }
                chainStart = current;
            }

            // For references A, B, C: at B, A's end goes to B's start and B's start goes to A's
            // end. At C the same happens between B and C, so neighbours are linked both ways.
            if (chainEnd != null) {
                chainEnd.endToStart(current.key);
                current.startToEnd(chainEnd.key);
            }

            chainEnd = current;
        }

        if (chainEnd != null) {

            if (!(endToStartRef == null)) {
                chainEnd.endToStart(endToStartRef);
                chainEnd.margin(marginEnd).marginGone(marginEndGone);
            } else if (!(endToEndRef == null)) {
                chainEnd.endToEnd(endToEndRef);
                chainEnd.margin(marginEnd).marginGone(marginEndGone);
            } else if (!(rightToLeftRef == null)) {
                chainEnd.endToStart(rightToLeftRef);
                chainEnd.margin(marginRight).marginGone(marginRightGone);
            } else if (!(rightToRightRef == null)) {
                chainEnd.endToEnd(rightToRightRef);
                chainEnd.margin(marginRight).marginGone(marginRightGone);
            } else {
                chainEnd.endToEnd(0);
            }

        }
        // An empty reference list leaves both ends null, so nothing is linked and no style is
        // written.
        if (chainStart == null) return;

        if (bias != 0.5f) chainStart.horizontalBias = bias;
        // Ordinals 0 to 2 are copied as the chain style number. Any other ordinal leaves the first
        // member's style as it was.
        switch (spreadStyle.ordinal()) {
            case 0:
                chainStart.horizontalChainStyle = 0;
                break;
            case 1:
                chainStart.horizontalChainStyle = 1;
                break;
            case 2:
                chainStart.horizontalChainStyle = 2;
                break;
        }
    }
}
