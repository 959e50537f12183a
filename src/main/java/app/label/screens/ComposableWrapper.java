/*
 * Adapts seventeen different composable calls to one two-argument function. The variant fixed at
 * construction selects the call, target and argument are cast to that call's parameter types, and
 * the first invoke argument is passed through as the composer. The second invoke argument is
 * ignored. Each call instead derives its flags from the stored changedFlags, and every branch
 * returns Unit.
 */
package app.label.screens;

import M.a0_2;

import X.k0_2;

import app.ui.content.T2_2;
import app.ui.content.Z_2;
import app.ui.content.e0_2;
import app.ui.content.z2_2;

import a1.O_2;

import android.graphics.drawable.Drawable;

import app.link.LinkPreviews;
import app.screens.LabelScreens;

import com.drarotro.noteskeeper.model.firebase.UrlMetadata;

import app.state.z0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import s.o0_2;

public final class ComposableWrapper implements Function2 {
    public final int variant;
    public final Object target;
    /**
     * Flags captured at construction; invoke passes them through e0.b_2.y and does not use the
     * flag value handed to invoke.
     */
    public final int changedFlags;
    public final Object argument;

    /**
     * The parameter order puts changedFlags before variant, so new ComposableWrapper(t, a, 5, 3)
     * builds variant 3 with flags 5.
     */
    public ComposableWrapper(Object target, Object argument, int i, int i2) {
        this.variant = i2;
        this.target = target;
        this.argument = argument;
        this.changedFlags = i;
    }

    /**
     * Shortcut fixed to variant 1, taking the String argument first and the target second, the
     * reverse of the general constructor.
     */
    public ComposableWrapper(String argument, q0.q_2 target, int i) {
        this.variant = 1;
        this.argument = argument;
        this.target = target;
        this.changedFlags = i;
    }

    // Re-invokes the wrapped composable for this variant with updated changed flags.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Object argument = this.argument;
        Object target = this.target;
        // Casts happen only inside the branches, so a target or argument of the wrong type for its
        // variant fails with ClassCastException when invoked, not when constructed.
        e0.p_2 composer = (e0.p_2) obj;
        switch (variant) {
            case 0:
                // Variants 0 to 4, 8, 9, 10, 13, 15 and the default call static functions;
                // variants 5, 6, 7, 11, 12 and 14 call an instance method on target instead.
                LabelScreens.Content((C0.c_2) target, (String) argument, composer, e0.b_2.y(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                o5.i_2.o((String) argument, (q0.q_2) target, composer, e0.b_2.y(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                M.g_2.a((a1.g_2) target, (List) argument, composer, e0.b_2.y(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                a0_2.c((k0_2) target, (m0.n) argument, composer, e0.b_2.y(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                R.n.a((P.g_2) target, (P.c_2) argument, composer, e0.b_2.y(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                ((R.u_2) target).a((Drawable) argument, composer, e0.b_2.y(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                ((Z_2) target).a((W2.h) argument, composer, e0.b_2.y(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                ((e0_2) target).a((z2_2) argument, composer, e0.b_2.y(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                T2_2.a((O_2) target, (m0.n) argument, composer, e0.b_2.y(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                e0.b_2.a((z0_2) target, (Function2) argument, composer, e0.b_2.y(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                // Same family as variant 9, but calls b and expects target to be an array of z0_2
                // rather than a single one.
                e0.b_2.b((z0_2[]) target, (Function2) argument, composer, e0.b_2.y(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                ((m0.n) target).b(argument, composer, e0.b_2.y(this.changedFlags) | 1);
                return Unit.INSTANCE;
            case 12:
                ((o0_2) target).a(argument, composer, e0.b_2.y(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 13:
                m1.s_2.b((q0.q_2) target, (Function1) argument, composer, e0.b_2.y(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 14:
                ((y.e_2) target).a((y.c_2) argument, composer, e0.b_2.y(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 15:
                LinkPreviews.LinkPreview((UrlMetadata) target, (Function0) argument, composer, e0.b_2.y(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Variant 16 and any value not listed above, negative ones included, end here: target
            // must be the List and argument the Function1.
            default:
                LinkPreviews.LinkPreviewList((List) target, (Function1) argument, composer, e0.b_2.y(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
