/*
 * Builds one singleton and six shared SpringSpec constants in a static initializer when the class
 * first loads.
 */
package app.ui.content;

import app.ui.anim.SpringFactory;
import app.ui.anim.SpringSpec;

public final class SpringPresets implements SlotMarker {
    public static final SpringPresets instance;
    public static final SpringSpec springMedium;
    public static final SpringSpec springSlow;
    public static final SpringSpec springSoft;
    public static final SpringSpec springFast;
    public static final SpringSpec springStiff;
    public static final SpringSpec springSnappy;

    static {
        SpringPresets presets = new SpringPresets();
        instance = presets;
        // The first SpringFactory argument is 0.9 for medium, slow and soft, and 1 for the rest.
        // The second ranges from 300 for springSoft to 3800 for springStiff.
        springMedium = SpringFactory.spring(0.9f, 700f, null, 4);
        springSlow = SpringFactory.spring(0.9f, 1400f, null, 4);
        springSoft = SpringFactory.spring(0.9f, 300f, null, 4);
        springFast = SpringFactory.spring(1f, 1600f, null, 4);
        springStiff = SpringFactory.spring(1f, 3800f, null, 4);
        springSnappy = SpringFactory.spring(1f, 800f, null, 4);
    }
}
