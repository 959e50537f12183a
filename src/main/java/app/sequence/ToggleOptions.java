/*
 * Defines two shared n constants, one for each of ModeKey PRIMARY and SECONDARY.
 */
package app.sequence;

import m0.n;

public abstract class ToggleOptions {
    public static final n primaryToggle = new n(false, -857908659, ModeKey.PRIMARY);

    public static final n secondaryToggle = new n(false, -1969179260, ModeKey.SECONDARY);

}
