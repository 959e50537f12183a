/*
 * Two-argument function whose behaviour depends on the mode fixed at construction. Mode 0 emits a
 * "Delete" text, and clicking it runs a DialogStateReset built over both states. Every other mode
 * emits an animated block whose visibility follows the Boolean held in enabledState. Both branches
 * treat the first argument as the composer and the second as a Number of flags, and both return
 * Unit. The two e0.f0_2 states are handed on to the objects created here, so those objects work on
 * the same state instances.
 */
package app.notes.editor;

import app.ui.content.T2_2;
import app.ui.content.n3_2;
import app.ui.content.o3_2;

import app.label.screens.DialogStateReset;
import app.label.screens.VisibilityContentFunction3;
import app.ui.MappingFunction;

import app.state.k1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionBarLambda implements Function2
{
    /**
     * Selects the branch in invoke: 0 gives the delete label, and any other value, including a
     * negative one, gives the animated block.
     */
    public final int mode;
    /**
     * Read for the visibility flag in the animated branch, and passed together with editState to
     * both DialogStateReset and VisibilityContentFunction3.
     */
    public final e0.f0_2 enabledState;
    public final e0.f0_2 editState;

    public ActionBarLambda(e0.f0_2 enabledState, e0.f0_2 editState, int mode)
    {
        this.mode = mode;
        this.enabledState = enabledState;
        this.editState = editState;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        switch (this.mode)
        {
            case 0:
            {
                e0.p_2 composer = (e0.p_2) obj;
                e0.u_2 skippingComposer;
                // skip when nothing changed and the composer allows skipping
                if ((((Number) obj1).intValue() & 3) == 2 && (skippingComposer = (e0.u_2) composer).E())
                {
                    // When the low two bits of the flags equal 2 and E() returns true, only V() is
                    // called and nothing is emitted. For example, 6 & 3 = 2 can skip, while 7 & 3
                    // = 3 always falls through to the else branch.
                    skippingComposer.V();
                }
                else
                {
                    k1_2         localHydration = o3_2.a;
                    e0.u_2       composer2      = (e0.u_2) composer;
                    // The shape and the text colour are both read through composer2.j at this
                    // point, so they follow whatever those keys supply rather than being fixed
                    // constants.
                    n3_2         buttonShapes   = (n3_2) composer2.j(localHydration);
                    a1.O_2       shape          = buttonShapes.k;
                    app.ui.content.O_2       colors         = (app.ui.content.O_2) composer2.j(app.ui.content.P_2.a);
                    long         textColor      = colors.q;
                    q0.n         companion      = q0.n.a;
                    composer2.a0(-10378424);
                    Object rememberedValue = composer2.P();
                    // The click action is created only when P returns the e0.o_2.a sentinel, and
                    // is then stored with l0; otherwise the object returned by P is reused. In
                    // both branches, a0 is called before this lookup and q(false) after it.
                    if (rememberedValue == e0.o_2.a)
                    {
                        rememberedValue = new DialogStateReset(this.enabledState, this.editState, 4);
                        composer2.l0(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    composer2.q(false);
                    // The label text is fixed. The modifier wraps companion first with c_2.d
                    // carrying the click action, then with a_2.l using 16 and 10.
                    T2_2.d("Delete", androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.c_2.d(companion, false, null, function0, 15), 16, 10), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, shape, composer2, 6, 0, 131064);
                }
                return Unit.INSTANCE;
            }
            default:
            {
                e0.p_2 composer = (e0.p_2) obj;
                e0.u_2 skippingComposer;
                // skip when nothing changed and the composer allows skipping
                if ((((Number) obj1).intValue() & 3) == 2 && (skippingComposer = (e0.u_2) composer).E())
                {
                    skippingComposer.V();
                }
                else
                {
                    e0.f0_2 enabled  = this.enabledState;
                    // This unboxing cast throws if the state holds null or a value that is not a
                    // Boolean.
                    boolean visible  = (Boolean) enabled.getValue();
                    r.I_2   enter    = r.D_2.e(null, 3);
                    e0.u_2  composer2 = (e0.u_2) composer;
                    composer2.a0(682677606);
                    Object   rememberedValue = composer2.P();
                    e0.h0_2  empty           = e0.o_2.a;
                    if (rememberedValue == empty)
                    {
                        // Enter and exit each get their own slot with a distinct a0 key, and each
                        // builds its MappingFunction (20 for enter, 21 for exit) only when P
                        // returns the sentinel.
                        rememberedValue = new MappingFunction(20);
                        composer2.l0(rememberedValue);
                    }
                    Function1 enterMapping = (Function1) rememberedValue;
                    composer2.q(false);
                    r.I_2 enterTransition = enter.a(r.D_2.l(enterMapping));
                    r.J_2 exit            = r.D_2.f(null, 3);
                    composer2.a0(682680390);
                    Object exitRemembered = composer2.P();
                    if (exitRemembered == empty)
                    {
                        exitRemembered = new MappingFunction(21);
                        composer2.l0(exitRemembered);
                    }
                    Function1 exitMapping = (Function1) exitRemembered;
                    composer2.q(false);
                    // The exit mapping goes through D_2.m with 1, while the enter mapping went
                    // through D_2.l with no extra argument.
                    r.J_2   exitTransition = exit.a(r.D_2.m(1, exitMapping));
                    e0.f0_2 edit           = this.editState;
                    // The content is a VisibilityContentFunction3 over edit and enabled with 1,
                    // wrapped by m0.o_2.e, so it receives the state objects themselves rather than
                    // the visible value read above.
                    androidx.compose.animation.b_2.c(visible, null, enterTransition, exitTransition, null, m0.o_2.e(1407877967, new VisibilityContentFunction3(edit, enabled, 1), composer2), composer2, 200064, 18);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
