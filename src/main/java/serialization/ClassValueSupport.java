/*
 * Exposes one flag set during class initialization. Any Throwable from the lookup, not only a
 * missing class, leaves the flag false.
 */
package serialization;

public abstract class ClassValueSupport {
    public static final boolean hasClassValue;

    // Detects whether java.lang.ClassValue is available at runtime.
    static {
        boolean has;
        try {
            Class.forName("java.lang.ClassValue");
            has = true;
        } catch (Throwable unused) {
            has = false;
        }
        hasClassValue = has;
    }
}
