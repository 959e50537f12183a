/*
 * Declares per-type reads of slot values, each keyed by a descriptor or buffer plus an int, along
 * with starting a group, reading a group key and exposing the H5.d_2 structure.
 */
package app.codec;

import C5.g_2;

import E5.j0_2;

public interface SlotReader {
    /**
     * Returns a ValueReader for one field index of the given buffer, which links the two reader
     * interfaces.
     */
    ValueReader getChildReader(j0_2 buffer, int fieldIndex);

    H5.d_2 getStructure();

    void startGroup(g_2 other);

    byte readByte(j0_2 buffer, int targetSlotArray);

    short readShort(j0_2 buffer, int targetSlotArray);

    int readInt(g_2 parentDescriptor, int fieldIndex);

    long readLong(j0_2 buffer, int targetSlotArray);

    float readFloat(j0_2 buffer, int targetSlotArray);

    double readDouble(j0_2 buffer, int targetSlotArray);

    char readChar(j0_2 buffer, int targetSlotArray);

    boolean readBoolean(g_2 other, int count);

    String readString(g_2 serialDescriptor, int i);

    Object readObject(g_2 parentDescriptor, int terminalWriteOffset, A5.b_2 valueSchema, Object payload);

    Object readObjectOrDefault(g_2 parentDescriptor, int terminalWriteOffset, A5.b_2 valueSchema, Object payload);

    int readGroupKey(g_2 parentDescriptor);
}
