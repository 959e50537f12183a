/*
 * Builds composable button and bar content around one captured callback, chosen by kind. Kind 0
 * hands the callback and LockComposables.backIconLambda to Y1_2.g. Kind 1 nests a kind-0 instance
 * inside a0.p_2.b next to LockComposables.titleLambda. Kinds 2 and above pass profile content to
 * Y1_2.l: kind 2 through a remembered InvokeWrapper and the rest with the raw callback.
 */
package app.lock;

import app.ui.content.Y1_2;

import app.profile.ProfileBackContent;
import app.profile.ProfileTitleContent;

import app.state.p_2;
import app.state.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import m0.n;
import m0.o_2;

public final class LockButtonContent implements Function2 {
    public final int kind;
    public final Function0 callback;

    public LockButtonContent(Function0 function0, int i) {
        this.kind = i;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                p_2 composer = (p_2) obj;
                // As in the other branches, the body is skipped and V() is called only when the
                // low two bits of the int argument are 2 and E() returns true.
                if ((((Number) obj2).intValue() & 3) != 2 || !((u_2) composer).E()) {
                    n backIconLambda = LockComposables.backIconLambda;
                    Y1_2.g(this.callback, null, false, null, null, null, backIconLambda, composer, 1572864, 62);
                } else {
                    ((u_2) composer).V();
                }
                return Unit.INSTANCE;
            case 1:
                p_2 composer2 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((u_2) composer2).E()) {
                    // The nested LockButtonContent shares this callback, so the inner content
                    // triggers the same action; o_2.e receives it with a fixed integer key.
                    a0.p_2.b(LockComposables.titleLambda, null, o_2.e(480519965, new LockButtonContent(this.callback, 0), composer2), null, 0.0F, null, null, null, composer2, 390, 250);
                } else {
                    ((u_2) composer2).V();
                }
                return Unit.INSTANCE;
            case 2:
                p_2 composer3 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((u_2) composer3).E()) {
                    u_2 composerImpl = (u_2) composer3;
                    composerImpl.a0(-2078660212);
                    Function0 function0 = this.callback;
                    // The wrapper is rebuilt only when f returns true for the callback or when P
                    // returns the e0.o_2.a marker; otherwise the instance from P is reused across
                    // calls.
                    boolean changed = composerImpl.f(function0);
                    Object objP = composerImpl.P();
                    if (changed || objP == e0.o_2.a) {
                        // Index 8 makes the wrapper call the callback and return Unit.
                        objP = new InvokeWrapper(function0, 8);
                        composerImpl.l0(objP);
                    }
                    Function0 function02 = (Function0) objP;
                    composerImpl.q(false);
                    Y1_2.l(function02, null, false, null, null, null, null, null, null, ProfileBackContent.content, composerImpl, 805306368, 510);
                } else {
                    ((u_2) composer3).V();
                }
                return Unit.INSTANCE;
            default:
                p_2 composer4 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((u_2) composer4).E()) {
                    n titleContent = ProfileTitleContent.content;
                    Y1_2.l(this.callback, null, false, null, null, null, null, null, null, titleContent, composer4, 805306368, 510);
                } else {
                    ((u_2) composer4).V();
                }
                return Unit.INSTANCE;
        }
    }
}
