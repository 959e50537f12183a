/*
 * Write-side counterpart of ValueReader: one method per primitive, String and schema-typed object,
 * child writers and SlotGroupScope groups per descriptor, a group-key write, and a closing finish
 * call.
 */
package app.codec;

import C5.g_2;

public interface ValueWriter {
    void writeByte(byte b);

    void writeChar(char c);

    void writeInt(int i);

    void writeString(String text);

    void writeShort(short s);

    void writeLong(long l);

    void writeFloat(float f);

    void writeDouble(double d);

    void writeBoolean(boolean value);

    void writeObject(Object value, A5.b_2 valueSchema);

    ValueWriter openChildWriter(g_2 parentDescriptor);

    SlotGroupScope openGroup(g_2 serialDescriptor);

    public abstract void writeGroupKey(g_2 descriptor, int index);

    public abstract void finish();

    public abstract H5.d_2 getStructure();
}
