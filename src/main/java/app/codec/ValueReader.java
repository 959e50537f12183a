/*
 * Declares reads of one value at a time by type, plus ValueReader and SlotReader children per
 * descriptor and a group size.
 */
package app.codec;

import C5.g_2;

public interface ValueReader {
    byte readByte();

    char readChar();

    int readInt();

    String readString();

    short readShortValue();

    long readLong();

    float readFloatValue();

    double readDoubleValue();

    boolean readBoolean();

    Object readObject(A5.b_2 valueSchema);

    ValueReader getChild(g_2 parentDescriptor);

    SlotReader getChildReader(g_2 parentDescriptor);

    H5.d_2 getStructure();

    int readGroupSize(g_2 serialDescriptor);

    boolean hasValue();
}
