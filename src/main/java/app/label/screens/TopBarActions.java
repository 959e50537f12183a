/*
 * Provides three top-bar content functions, each a shared instance created at class load with a
 * fixed selector. Selector 0 draws an Add Label icon and 1 draws a Manage Tags title. Selector 2,
 * or any value other than 0 and 1, draws a Back Button icon. Each branch reads the low two flag
 * bits and calls V() instead of drawing when they equal 2 and E() returns true.
 */
package app.label.screens;

import app.ui.content.M0_2;
import app.ui.content.O_2;
import app.ui.content.P_2;
import app.ui.content.T2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopBarActions implements Function2 {
    public static final TopBarActions addLabel;
    public static final TopBarActions manageTags;
    public static final TopBarActions backButton;
    /**
     * Selector that invoke switches on; fixed per instance.
     */
    public final int switching_field;

    static {
        addLabel = new TopBarActions(0);
        manageTags = new TopBarActions(1);
        backButton = new TopBarActions(2);
    }

    /**
     * Public, so further instances can be made, but only 0 and 1 have their own branch; every
     * other value draws the back button.
     */
    public TopBarActions(final int switching_field) {
        this.switching_field = switching_field;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int switching_field = this.switching_field;
        final Unit unit = Unit.INSTANCE;
        switch (switching_field) {
            // Listed first, but handles 2 and every value other than 0 and 1.
            default: {
                final e0.p_2 composer = (e0.p_2) o;
                final int n = ((Number) o2).intValue() & 0x3;
                if (n == 2) {
                    final e0.u_2 composerImpl = (e0.u_2) composer;
                    if (composerImpl.E()) {
                        composerImpl.V();
                        return unit;
                    }
                }
                // Takes its colour from field q of the O_2 read through j(P_2.a), the same colour
                // the title uses.
                M0_2.b(H0.c_2.p(), "Back Button", null, ((O_2) ((e0.u_2) composer).j(P_2.a)).q, composer, 48, 4);
                return unit;
            }
            case 1: {
                final e0.p_2 composer = (e0.p_2) o;
                final int n = ((Number) o2).intValue() & 0x3;
                if (n == 2) {
                    final e0.u_2 composerImpl = (e0.u_2) composer;
                    if (composerImpl.E()) {
                        composerImpl.V();
                        return unit;
                    }
                }
                // The title's size comes from m1.s_2.k(24) and its weight from e1.k_2.d, and its
                // colour is read through j(P_2.a) as in the back branch.
                final long fontSize = m1.s_2.k(24);
                final e1.k_2 fontWeight = e1.k_2.d;
                final long color = ((O_2) ((e0.u_2) composer).j(P_2.a)).q;
                T2_2.d("Manage Tags", androidx.compose.foundation.layout.a_2.o(q0.n.a, 8, 0.0f, 0.0f, 0.0f, 14), color, fontSize, null, fontWeight, null, 0L, null, new l1.k_2(5), 0L, 0, false, 0, 0, null, null, composer, 1597494, 0, 261032);
                return unit;
            }
            case 0: {
                final e0.p_2 composer = (e0.p_2) o;
                final int n = ((Number) o2).intValue() & 0x3;
                if (n == 2) {
                    final e0.u_2 composerImpl = (e0.u_2) composer;
                    if (composerImpl.E()) {
                        composerImpl.V();
                        return unit;
                    }
                }
                // Unlike the other two branches, passes a size modifier built from 24 and 0L for
                // the colour rather than reading one.
                M0_2.b(o5.i_2.H(), "Add Label", androidx.compose.foundation.layout.c_2.g(q0.n.a, 24), 0L, composer, 432, 8);
                return unit;
            }
        }
    }
}
