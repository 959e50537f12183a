/*
 * Builds two static n objects at class load: light from ItemsLambda.INSTANCE and dark from
 * ItemsLambda.ALTERNATE.
 */
package app.datepicker;

import m0.n;

public abstract class ThemeLambdaPair {
    public static final n dark;
    public static final n light;

    static {
        light = new n(false, 1421330592, ItemsLambda.INSTANCE);
        dark = new n(false, -1396739864, ItemsLambda.ALTERNATE);
    }
}
