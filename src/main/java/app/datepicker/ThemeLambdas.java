/*
 * Builds one static n object from ItemSpacerLambda.INSTANCE at class load.
 */
package app.datepicker;

import m0.n;

public abstract class ThemeLambdas {
    public static final n themeLambda;

    static {
        themeLambda = new n(false, 1904766054, ItemSpacerLambda.INSTANCE);
    }
}
