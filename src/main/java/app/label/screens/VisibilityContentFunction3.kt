/*
 * A three-argument function object that picks its body from kind and uses two captured f0_2
 * states. Only p2 is read; it is cast to the composer. Kind 0 builds two callbacks over the states
 * and passes them with first's value to Editors.TextValueEditor. Every other kind draws an E2_2
 * surface that shows a SurfaceContentLambda over both states.
 */
package app.label.screens

import app.ui.content.E2_2
import app.ui.content.O_2
import app.ui.content.P_2
import androidx.datastore.preferences.protobuf.T_2
import app.edit.Editors
import app.notes.SurfaceContentLambda
import app.state.f0_2
import app.state.h0_2
import app.state.k1_2
import f1.y_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

class VisibilityContentFunction3(
    @JvmField val first: f0_2,
    @JvmField val second: f0_2,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val b = first
                val value = b.value as y_2
                val composer = p2 as e0.u_2
                composer.a0(418680595)
                // The value from composer.P() is replaced by a new SetStateLambda, stored through
                // l0, only when it is the same object as e0.o_2.a; otherwise the existing value is
                // reused.
                var function = composer.P()
                val empty: h0_2 = e0.o_2.a
                if (function === empty) {
                    function = SetStateLambda(b, 1)
                    composer.l0(function)
                }
                // The second value comes from T_2.j, and the same e0.o_2.a check decides whether a
                // DialogStateReset is made and stored.
                var function1 = T_2.j(composer, false, 418682911)
                if (function1 === empty) {
                    function1 = DialogStateReset(second, b, 1)
                    composer.l0(function1)
                }
                composer.q(false)
                Editors.TextValueEditor(value, function as Function1<*, *>, function1 as Function0<*>, composer, 432)
            }

            else -> {
                // Both colours come from the O_2 read through P_2.a: p fills the container, and B
                // becomes a width-1 border.
                val shape = L.f_2.b(24)
                val colorsLocal: k1_2 = P_2.a
                val composer = p2 as e0.p_2
                val composerImpl = composer as e0.u_2
                val containerColor = (composerImpl.j(colorsLocal) as O_2).p
                val border = m1.o_2.a((composerImpl.j(colorsLocal) as O_2).B, 1)
                E2_2.a(
                    null,
                    shape,
                    containerColor,
                    0L,
                    2,
                    6,
                    border,
                    m0.o_2.e(-2089845740, SurfaceContentLambda(first, second, 0), composer),
                    composer,
                    12804096,
                    9
                )
            }
        }
        // Both kinds return Unit.
        return Unit
    }
}
