/*
 * Computes one lazily needed value of a GeneratedDescriptor, selected by kind, from the
 * descriptor's optional serializer info.
 */
package serialization;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import descriptor.SerialDescriptor;
import app.serial.api.ValueSerializer;

public final class LazyDescriptorFactory implements Function0 {
    public final int kind;
    public final GeneratedDescriptor owner;

    public LazyDescriptorFactory(GeneratedDescriptor generatedDescriptor, int kind) {
        this.kind = kind;
        this.owner = generatedDescriptor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ValueSerializer[] value;
        switch (this.kind) {
            case 0:
                GeneratedSerializerInfo info = this.owner.serializerInfo;
                ValueSerializer[] array = DescriptorSupport.EMPTY_SERIALIZERS;
                // Falls back to DescriptorSupport.EMPTY_SERIALIZERS when there is no info or when
                // it returns null, so callers get an array either way.
                if (info != null && (value = info.childSerializers()) != null) {
                    array = value;
                }
                return array;
            case 1:
                GeneratedSerializerInfo info2 = this.owner.serializerInfo;
                ArrayList arrayList = null;
                ValueSerializer[] array2 = info2 != null ? info2.typeParametersSerializers() : null;
                // Without type parameter serializers, the list stays null and toDescriptorArray
                // receives null. Otherwise, each serializer's descriptor is collected in order.
                if (array2 != null) {
                    arrayList = new ArrayList(array2.length);
                    for (ValueSerializer link : array2) {
                        arrayList.add(link.getDescriptor());
                    }
                }
                return DescriptorSupport.toDescriptorArray(arrayList);
            default:
                GeneratedDescriptor generatedDescriptor = this.owner;
                // Any kind other than 0 and 1 computes the hash, reading the owner's
                // typeParameterDescriptors lazy value first.
                return DescriptorSupport.computeHash(generatedDescriptor, (SerialDescriptor[]) generatedDescriptor.typeParameterDescriptors.getValue());
        }
    }
}
