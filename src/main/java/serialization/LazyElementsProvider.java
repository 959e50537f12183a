/*
 * Produces an element value on demand, chosen by which constructor ran. Kind 0 builds named
 * descriptors from a ClassInfo. Kind 1 returns OkHttpWebsocketClient.c applied to the count, the
 * held client and the name.
 */
package serialization;

import io.realm.kotlin.mongodb.internal.OkHttpWebsocketClient;

import kotlin.jvm.functions.Function0;

import descriptor.SerialDescriptor;
import descriptor.VoidDescriptor;
import descriptorbuilder.DescriptorBuilder;

public final class LazyElementsProvider implements Function0 {
    public final int kind;
    public final int count;
    public final Object source;
    public final String name;

    public LazyElementsProvider(int count, String name, ClassInfo classInfo) {
        this.kind = 0;
        this.count = count;
        this.name = name;
        this.source = classInfo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int count = this.count;
                SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[count];
                for (int i = 0; i < count; i++) {
                    // Each element is named with the owner name, a dot and the i-th entry of
                    // names, so "Color" and "RED" give "Color.RED". names needs at least count
                    // entries, and every descriptor uses VoidDescriptor with no children.
                    serialDescriptorArr[i] = DescriptorBuilder.build(this.name + "." + ((ClassInfo) this.source).names[i], VoidDescriptor.INSTANCE, new SerialDescriptor[0]);
                }
                return serialDescriptorArr;
            default:
                return OkHttpWebsocketClient.c(this.count, (OkHttpWebsocketClient) this.source, this.name);
        }
    }

    public LazyElementsProvider(int count, OkHttpWebsocketClient okHttpWebsocketClient, String name) {
        this.kind = 1;
        this.count = count;
        this.source = okHttpWebsocketClient;
        this.name = name;
    }
}
