/*
 * Declares no members, so implementing it, as SpringPresets does, adds only the type.
 */
package app.ui.content;

public interface SlotMarker {
}
