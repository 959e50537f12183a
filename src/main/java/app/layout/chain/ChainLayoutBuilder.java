/*
 * A group reference that creates one GroupWidget on first use and caches it in a field, so every
 * later buildWidget call returns the same instance. buildWidget gives each widget field its
 * starting value, creates the anchors and registers them, and then gives the widget its child
 * storage. apply builds the widget first. The margin overloads return this so calls can be
 * chained.
 */
package app.layout.chain;

import java.util.ArrayList;

import app.ui2.Dimension;

import constraints.ConstraintState;

import references.FrameState;
import references.GroupReference;
import references.WidgetReference;

import widgets.GroupWidget;
import widgets.LayoutWidget;
import widgets.SizeBehaviour;
import widgets.WidgetAnchor;

public final class ChainLayoutBuilder extends GroupReference {

    public ChainLayoutBuilder(ConstraintState state) {
        super(state);
    }

    @Override
    public final void apply() {
        buildWidget();
        // Always ends in a NullPointerException once the widget exists.
        throw null;
    }

    @Override
    public final WidgetReference margin(int i) {
        return this;
    }

    /**
     * Passes the margin to the constraint state for conversion and returns this, so margin calls
     * chain like those on other references.
     */
    @Override
    public final WidgetReference margin(Dimension margin){
        state.convertDimension(margin);
        return this;
    }

    public GroupWidget widget;

    @Override
    public final GroupWidget buildWidget() {
        // Only the first call builds the widget. The local variable shadows the field until setup
        // is done, so the field is assigned only once the widget is fully set up.
        if (widget == null) {
            GroupWidget widget = new GroupWidget();
            widget.terminalFlags = new boolean[]{true, true};
            widget.measureRequested = true;
            widget.optimizeWrapOnResolved = true;
            widget.widthOverride = -1;
            widget.heightOverride = -1;
            widget.frame = new FrameState(widget);
            widget.inVirtualLayout = false;
            widget.horizontalResolved = false;
            widget.verticalResolved = false;
            widget.solvingPass = false;
            widget.horizontalResolution = -1;
            widget.verticalResolution = -1;
            widget.matchDefaultWidth = 0;
            widget.matchDefaultHeight = 0;
            widget.resolvedMatchDefaults = new int[2];
            widget.matchMinWidth = 0;
            widget.matchPercentWidth = 1.0f;
            widget.matchMinHeight = 0;
            widget.matchPercentHeight = 1.0f;
            widget.resolvedRatioSide = -1;
            widget.resolvedRatio = 1.0f;
            // Both maxima start at Integer.MAX_VALUE, so no size cap applies until one is set.
            widget.maxDimensions = new int[]{Integer.MAX_VALUE, Integer.MAX_VALUE};
            widget.hasBaseline = false;
            // Each anchor gets its own type number. Besides one field per anchor, the widget keeps
            // anchorList in the order left, right, top, bottom, baseline, center; the centerX and
            // centerY anchors are not in that list.
            widget.leftAnchor = new WidgetAnchor(widget, 2);
            widget.topAnchor = new WidgetAnchor(widget, 3);
            widget.rightAnchor = new WidgetAnchor(widget, 4);
            widget.bottomAnchor = new WidgetAnchor(widget, 5);
            widget.baselineAnchor = new WidgetAnchor(widget, 6);
            widget.centerXAnchor = new WidgetAnchor(widget, 8);
            widget.centerYAnchor = new WidgetAnchor(widget, 9);
            widget.centerAnchor = new WidgetAnchor(widget, 7);
            widget.anchorList = new WidgetAnchor[]{widget.leftAnchor, widget.rightAnchor, widget.topAnchor, widget.bottomAnchor, widget.baselineAnchor, widget.centerAnchor};
            widget.anchors = new ArrayList<>();
            widget.inBarrier = new boolean[2];
            SizeBehaviour[] dimensionBehaviours = new SizeBehaviour[2];
            widget.dimensionBehaviours = dimensionBehaviours;
            // Both axes start as FIXED, together with the width and height of 0 set below.
            dimensionBehaviours[0] = dimensionBehaviours[1] = SizeBehaviour.FIXED;
            widget.parent = null;
            widget.width = 0;
            widget.height = 0;
            widget.dimensionRatio = 0.0f;
            widget.dimensionRatioSide = -1;
            widget.x = 0;
            widget.y = 0;
            widget.baselineOffset = 0;
            widget.horizontalBias = 0.5f;
            widget.verticalBias = 0.5f;
            widget.companionWidget = null;
            widget.containerItemSkip = 0;
            widget.visibility = 0;
            widget.weights = new float[]{-1.0f, -1.0f};
            widget.nextMatchWidgets = new LayoutWidget[]{null, null};
            widget.nextChainWidgets = new LayoutWidget[]{null, null};
            // addAnchors is called only after every anchor field and the empty anchors list have
            // been created.
            widget.addAnchors();
            // Child storage starts as four empty slots with a count of 0.
            widget.widgets = new LayoutWidget[4];
            widget.widgetCount = 0;
            widget.allowsGoneWidget = true;
            widget.resolved = false;
            this.widget = widget;
        }
        return widget;
    }
}
