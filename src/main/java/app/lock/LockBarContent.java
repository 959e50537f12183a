/*
 * Supplies two composable slot bodies for the lock screen's top bar as Function2 singletons,
 * chosen by kind: kind 0 draws the title text and any other kind draws the back icon. Each branch
 * either emits its content or calls V() on the composer.
 */
package app.lock;

import app.ui.content.M0_2;
import app.ui.content.P_2;
import app.ui.content.T2_2;
import app.ui.content.n3_2;
import app.ui.content.o3_2;

import a1.O_2;

import app.state.k1_2;
import app.state.p_2;
import app.state.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import q0.n;

// Title text and back icon slots of the top bar.
public final class LockBarContent implements Function2 {
    public static final LockBarContent titleContent = new LockBarContent(0);
    public static final LockBarContent backButtonContent = new LockBarContent(1);
    /**
     * 0 selects the title branch; any other value selects the back-icon branch.
     */
    public final int kind;

    public LockBarContent(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                p_2 composer = (p_2) obj;
                // Content is skipped only when the low two bits of the int argument equal 2 and
                // E() returns true. For example, 2 with E() true calls V(), while 3 always draws.
                if ((((Number) obj2).intValue() & 3) != 2 || !((u_2) composer).E()) {
                    String title = O5.g_2.O(composer, 2131689685);
                    k1_2 typographyLocal = o3_2.a;
                    // The text style is field g of the value that j returns for o3_2.a.
                    O_2 textStyle = ((n3_2) ((u_2) composer).j(typographyLocal)).g;
                    T2_2.d(title, androidx.compose.foundation.layout.a_2.o(n.a, 8, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 131068);
                } else {
                    ((u_2) composer).V();
                }
                return Unit.INSTANCE;
            default:
                p_2 composer2 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((u_2) composer2).E()) {
                    D0.f_2 icon = H0.c_2.p();
                    k1_2 colorSchemeLocal = P_2.a;
                    // "Back Button" is the second argument, and the color is field q of the value
                    // read from P_2.a.
                    M0_2.b(icon, "Back Button", null, ((app.ui.content.O_2) ((u_2) composer2).j(colorSchemeLocal)).q, composer2, 48, 4);
                } else {
                    ((u_2) composer2).V();
                }
                return Unit.INSTANCE;
        }
    }
}
