/*
 * Defines five shared n constants, one for each ChoiceKey from FIRST to FIFTH. Each is built from
 * false, its own distinct int and its key, and is created once when the class loads.
 */
package app.sequence;

import m0.n;

public abstract class ChoiceOptions {
    public static final n firstChoice =
            new n(false, -1227407322, ChoiceKey.FIRST);

    public static final n secondChoice =
            new n(false, -360501859, ChoiceKey.SECOND);

    public static final n thirdChoice =
            new n(false, -514274914, ChoiceKey.THIRD);

    public static final n fourthChoice =
            new n(false, 577603549, ChoiceKey.FOURTH);

    public static final n fifthChoice =
            new n(false, 1148016954, ChoiceKey.FIFTH);
}
