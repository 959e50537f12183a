/*
 * A Function0 that returns a new, empty SerializerCache on every invoke.
 */
package serialization;

import kotlin.jvm.functions.Function0;

public final class SerializerCacheFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new SerializerCache();
    }
}
