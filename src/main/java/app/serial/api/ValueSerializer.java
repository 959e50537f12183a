/*
 * Contract pairing a reader-based deserialize, a writer-based serialize and a descriptor.
 */
package app.serial.api;

public interface ValueSerializer {
    Object deserialize(D5.c_2 valueReader);

    C5.g_2 getDescriptor();

    void serialize(D5.d_2 valueWriter, Object obj);
}
