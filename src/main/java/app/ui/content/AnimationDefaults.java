/*
 * Holds one shared DurationSpec built from 256, null and 6.
 */
package app.ui.content;

import app.ui.anim.DurationSpec;

public abstract class AnimationDefaults {
    public static final DurationSpec defaultSpec = new DurationSpec(256, null, 6);
}
