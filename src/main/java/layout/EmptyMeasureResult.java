/*
 * Implements MeasureResult as a result with nothing in it: width and height are 0, alignment lines
 * are an empty map, and placing children does nothing. The kind value is stored and switched on,
 * but every branch gives the same outcome, so any kind behaves alike. Defaults uses kind 0 as the
 * measure result of its empty state.
 */
package layout;

import java.util.Map;

import kotlin.collections.MapsKt;

import measure.MeasureResult;

public final class EmptyMeasureResult implements MeasureResult {
    public final int kind;
    /**
     * Set to an empty map for every kind in the constructor and returned by getAlignmentLines.
     */
    public final Map alignmentLines;

    public EmptyMeasureResult(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.alignmentLines = MapsKt.emptyMap();
                return;
            case 2:
                this.alignmentLines = MapsKt.emptyMap();
                return;
            default:
                this.alignmentLines = MapsKt.emptyMap();
                return;
        }
    }

    private final void clearCache() {
    }

    private final void clearState() {
    }

    private final void clearMeasure() {
    }

    @Override // measure.MeasureResult
    public final Map getAlignmentLines() {
        switch (this.kind) {
            case 0:
                return this.alignmentLines;
            case 1:
                return this.alignmentLines;
            default:
                return this.alignmentLines;
        }
    }

    @Override // measure.MeasureResult
    public final void placeChildren() {
        int kind = this.kind;
    }

    @Override // measure.MeasureResult
    public final int getHeight() {
        switch (this.kind) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return 0;
        }
    }

    @Override // measure.MeasureResult
    public final int getWidth() {
        switch (this.kind) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return 0;
        }
    }
}
