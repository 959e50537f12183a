/*
 * Adds child and type parameter serializer arrays to ValueSerializer; LazyDescriptorFactory reads
 * both.
 */
package serialization;

import app.serial.api.ValueSerializer;

public interface GeneratedSerializerInfo extends ValueSerializer {
    ValueSerializer[] childSerializers();
    ValueSerializer[] typeParametersSerializers();

}
