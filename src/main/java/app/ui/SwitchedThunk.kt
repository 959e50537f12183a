/*
 * Acts as one no-argument function object whose behaviour is picked by the opcode fixed at
 * construction. Each call of invoke runs only the branch for that opcode, casting the captured
 * target to the type that branch expects. A target of the wrong type fails with ClassCastException
 * when the thunk is invoked, not when it is built. Opcodes 0 through 28 have their own branches,
 * and any other value falls through to the bundle branch. Nothing is cached, so every call reruns
 * the branch.
 */
package app.ui

import E5.c0_2
import E5.f0_2
import M.H0_2
import M.e0_2
import app.ui.content.e1_2
import app.ui.content.x2_2
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.g0_2
import app.statesaver.FlagHolder
import com.drarotro.noteskeeper.admob.AdManager
import app.state.D0_2
import app.state.J0_2
import app.state.o0_2
import io.realm.kotlin.internal.query.ObjectQuery
import kotlin.reflect.KType
import kotlinx.coroutines.CancellationException
import z.F0_2

// Runs one of several small lambda bodies, chosen by opcode, against the captured target.
class SwitchedThunk(
    val target: Any?,
    val opcode: Int,
) : () -> Any? {

    /**
     * The return type is Any? because branches return Unit for pure side effects, a computed
     * object, true, or null.
     */
    override fun invoke(): Any? =
        when (opcode) {
            // TopAppBarContent builds SwitchedThunk(drawer, 0), so this branch runs on each
            // drawer-button click and leaves the flag true however often it repeats.
            0 -> {
                (target as FlagHolder).setFlag(true)
                Unit
            }

            1 -> {
                val serializer = target as A5.e_2
                val descriptor = M5.b_2.r(
                    "kotlinx.serialization.Polymorphic",
                    C5.c_2.f,
                    arrayOf<C5.g_2>(),
                    SwitchedCallback(serializer, 2)
                )
                C5.b_2(descriptor, serializer.a)
            }

            // Only element 0 is read, so an empty list throws IndexOutOfBoundsException.
            2 -> ((target as ArrayList<*>)[0] as KType).classifier
            3 -> {
                val owner = target as C2.g_2
                owner.lifecycle.a(C2.b_2(owner))
                Unit
            }

            4 -> {
                val descriptor = target as C5.h
                f0_2.d(descriptor, descriptor.k)
            }

            5 -> {
                (target as v0.k_2).b(8, false, true)
                Unit
            }

            6 -> M5.b_2.r("kotlin.Unit", C5.m_2.i, arrayOf<C5.g_2>(), SwitchedCallback(target as c0_2, 5))
            7 -> target as w0.c_2
            8 -> target as a1.g_2
            9 -> H0_2(target as F0_2, 0.0F)
            10 -> (target as e0_2).d()
            11 -> {
                val packed = (target as m1.l_2).b()
                m1.j_2(packed)
            }

            12 -> (target as T.f_2).V()
            13 -> {
                (target as P.g_2).close()
                Unit
            }

            14 -> {
                val actionIntent = (target as RemoteAction).actionIntent
                // From API 34 the intent is sent with options from ActivityOptions.makeBasic()
                // passed through E5.q_2.f, and a cancelled intent is logged and swallowed. Below
                // 34, send() is bare, so CanceledException reaches the caller.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        actionIntent.send(
                            E5.q_2.f(ActivityOptions.makeBasic()).toBundle()
                        )
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e(
                            "TextClassification",
                            "error sending pendingIntent: $actionIntent error: $e"
                        )
                    }
                } else {
                    actionIntent.send()
                }
                Unit
            }

            15 -> {
                val b: q0.p_2 = target as S.i_2
                if (b.n_2) a.b_2.V(b) else P.c_2.b
            }

            16 -> {
                val q = target as V.q_2
                (q.b as View).context
                    .getSystemService("input_method") as InputMethodManager
            }

            17 -> {
                val x = target as V.x_2
                // The false argument is fullEditor, so this builds a minimal input connection
                // rather than one that tracks full editable text.
                BaseInputConnection(x.a, false)
            }

            18 -> {
                val h = target as W.h
                // This clears the field, then calls k, j and i on P0.q_2 in that order, and
                // reports true. Branch 19 repeats the same sequence for W.k_2.
                h.D = null
                P0.q_2.k(h)
                P0.q_2.j(h)
                P0.q_2.i(h)
                true
            }

            19 -> {
                val k = target as W.k_2
                k.z = null
                P0.q_2.k(k)
                P0.q_2.j(k)
                P0.q_2.i(k)
                true
            }

            20 -> {
                (target as e1_2).d.invoke()
                Unit
            }

            21 -> (target as x2_2).d
            22 -> {
                (target as ComponentActivity).reportFullyDrawn()
                // Unlike the other side-effect branches, this one returns null rather than Unit.
                null
            }

            23 -> androidx.lifecycle.T_2.g(target as g0_2)
            24 -> AdManager.remoteAdInfo(target as AdManager)
            25 -> {
                val j = target as J0_2
                // Taking the awaiter and checking the state both happen under the lock j.b. If the
                // state is at or below ShuttingDown, a CancellationException with cause j.d is
                // thrown and nothing is resumed, even when w() returned a continuation.
                val toResume = synchronized(j.b) {
                    val continuation = j.w()
                    if ((j.t.value as D0_2) <= D0_2.ShuttingDown) {
                        throw CancellationException(
                            "Recomposer shutdown; frame clock awaiter will never resume",
                            j.d
                        )
                    }
                    continuation
                }
                // Resuming happens outside the lock, and a null awaiter means nothing to resume.
                toResume?.resumeWith(Result.success(Unit))
                Unit
            }

            26 -> ObjectQuery.a(target as ObjectQuery<*>)
            27 -> {
                val b = target as k1.b_2
                // Two checks must both pass before b.a.b is called. The packed value must differ
                // from 9205357640488583168L, and w0.e_2.e must be false for it. Failing either
                // check yields null.
                if ((b.c.value as w0.e_2).a != 9205357640488583168L) {
                    val sizeState: o0_2 = b.c
                    if (!w0.e_2.e((sizeState.value as w0.e_2).a)) {
                        b.a.b((sizeState.value as w0.e_2).a)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }

            28 -> {
                val b = target as n0.b_2
                val saver = b.a
                // A null b.d throws IllegalArgumentException. Otherwise the value is handed to the
                // saver together with b.
                val value = b.d ?: throw IllegalArgumentException("Value should be initialized")
                saver.c(b, value)
            }

            else -> {
                val map = emptyMap<String, Any?>()
                val pairs = if (map.isEmpty()) {
                    arrayOf<Pair<String, Any?>>()
                } else {
                    map.entries.map { it.key to it.value }.toTypedArray()
                }
                // The bundle starts empty and the target's b.b fills it. It is returned only if
                // something was written, so an untouched bundle yields null.
                val bundle = o5.i_2.x(*pairs)
                (target as n0.i_2).b.b(bundle)
                if (!bundle.isEmpty) bundle else null
            }
        }
}
