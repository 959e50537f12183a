/*
 * Runtime-visible annotation naming a serializer class, defaulting to ValueSerializer itself.
 */
package app.serial.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WithSerializer {
    Class with() default ValueSerializer.class;
}
