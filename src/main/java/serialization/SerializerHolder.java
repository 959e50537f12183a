/*
 * Holds one ValueSerializer in a final field set at construction.
 */
package serialization;

import app.serial.api.ValueSerializer;

public final class SerializerHolder {
    public final ValueSerializer serializer;

    public SerializerHolder(ValueSerializer valueSerializer) {
        this.serializer = valueSerializer;
    }
}
