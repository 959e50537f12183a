/*
 * Lazily yields the classifier of the first KType in a list; both variants return the same value.
 */
package app.serial.api;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class ClassifierGetter implements Function0 {
    public final int variant;
    public final List arguments;

    public ClassifierGetter(int i, List list) {
        this.variant = i;
        this.arguments = list;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        List list = this.arguments;
        switch (i) {
            case 0:
                // Reads only index 0, so an empty list throws IndexOutOfBoundsException and a
                // non-KType first element throws ClassCastException.
                return ((KType) list.get(0)).getClassifier();
            default:
                return ((KType) list.get(0)).getClassifier();
        }
    }
}
