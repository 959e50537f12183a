/*
 * Operations on an open slot group: close it, test it for a descriptor, and write one schema-typed
 * value.
 */
package app.codec;

import C5.g_2;

public interface SlotGroupScope {
    void closeGroup(g_2 other);

    boolean isOpen(g_2 descriptor);

    void writeValue(g_2 other, int count, A5.b_2 schema, Object payload);
}
