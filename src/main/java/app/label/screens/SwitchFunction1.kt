/*
 * A one-argument function object that picks its behaviour from the integer kind and works on the
 * two captured values first and second. Each branch casts p1, first and second to the types that
 * kind expects. Most branches have side effects and end with Unit, but kinds 3, 9, 10, 11, 12, 15,
 * 18 and 27 return their own value. Kind 27 builds a kind-28 instance, so some instances create
 * others. The secondary constructors put their arguments into first and second in a fixed order
 * for kinds 26, 8 and 6, and any kind without its own branch takes the else branch.
 */
package app.label.screens

import D.A0_2
import D.B0_2
import D.B_2
import D.U_2
import D.g0_2
import D.z0_2
import G.y_2
import H.J_2
import H.V_2
import H.Y
import L1.A
import L1.H_2
import M.N0_2
import M.a0_2
import N0.h0_2
import N0.i0_2
import P0.P_2
import X0.z_2
import app.ui.content.I2_2
import app.ui.content.M2_2
import app.ui.content.S0
import app.ui.content.h3_2
import app.ui.content.x2_2
import app.ui.content.y1_2
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.notes.BringIntoViewLambda
import app.notes.GalleryViewModel
import app.notes.UploadResumeLambda
import app.compose.ui.W_2
import com.drarotro.noteskeeper.data.repository.GalleryImage
import com.drarotro.noteskeeper.model.firebase.Label
import com.drarotro.noteskeeper.model.noteColors
import com.google.firebase.storage.UploadTask
import app.state.f0_2
import app.state.l0_2
import app.state.o0_2
import java.lang.reflect.Field
import java.time.LocalDate
import java.util.ArrayList
import kotlin.Pair
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.text.MatchResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import p.Q_2
import x0.K_2
import x0.N_2
import z.F0_2

class SwitchFunction1(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    /**
     * The M2_2 argument is dropped, and scaledSize is stored before scaleAnimation, so kind 26
     * reads the size state from first and the scale animation from second.
     */
    constructor(m2: M2_2, scaleAnimation: s.l0_2, scaledSize: f0_2) : this(26, scaledSize, scaleAnimation)

    /**
     * The Int argument is not stored; a null onPlaced makes kind 8 do nothing.
     */
    constructor(onPlaced: Function1<Any?, Any?>?, ignored: Int, state: F.s_2) : this(8, onPlaced, state)

    /**
     * The order is swapped: dateResetter becomes first and gets the picked date, while
     * selectedDate becomes second and has b(true) called on it.
     */
    constructor(selectedDate: w4.d_2, dateResetter: f0_2) : this(6, dateResetter, selectedDate)

    /**
     * A value of the wrong type in p1, first or second throws ClassCastException at that branch's
     * cast.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            8 -> {
                val j = p1 as J_2
                (first as Function1<Any?, Any?>?)?.let { updateBounds ->
                    val layout = j as Y
                    // When e is null, count is 0 and the loop is skipped, but updateBounds still
                    // runs below.
                    val count = layout.e?.a() ?: 0
                    var i = 0
                    while (i < count) {
                        val dir = (second as F.s_2).p
                        if (dir == F0_2.Vertical) {
                            layout.e?.c(i)
                        } else {
                            layout.e?.c(i)
                        }
                        i++
                    }
                    // This runs once after every index has been visited, and only when first is
                    // not null.
                    updateBounds(F.u_2())
                }
            }

            0 -> {
                val label = p1 as Label
                (first as f0_2).value = label
                // The label is stored before O5.g_2.e is called with second and true.
                O5.g_2.e(second as f0_2, true)
            }

            24 -> {
                val event = p1 as Lifecycle.Event
                // Every lifecycle event except ON_RESUME is ignored.
                if (event == Lifecycle.Event.ON_RESUME) {
                    val a11yManager = first as W_2
                    val systemManager = second as AccessibilityManager

                    // The current enabled flag is written before the listener is added, so the
                    // state is right even if no change event ever arrives.
                    val initialEnabled = systemManager.isEnabled
                    a11yManager.c.value = initialEnabled
                    systemManager.addAccessibilityStateChangeListener(a11yManager)

                    // Touch exploration is tracked only when d is set; its value is also seeded
                    // before the listener is added.
                    a11yManager.d?.let { touchListener ->
                        val initialTouchEnabled = systemManager.isTouchExplorationEnabled
                        touchListener.a.value = initialTouchEnabled
                        systemManager.addTouchExplorationStateChangeListener(touchListener)
                    }

                    // This block runs only on API 33 (TIRAMISU) and above, and only when e is set.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        a11yManager.e?.let { a11yServiceListener ->
                            val enabledList = W_2.a(systemManager)
                            a11yServiceListener.a.value = enabledList
                            val interestedList = W_2.b(systemManager)
                            a11yServiceListener.b.value = interestedList
                            app.compose.ui.T_2.a(systemManager, M1.c_2.k(a11yServiceListener))
                        }
                    }
                }
            }

            12 -> {
                val map = p1 as Map<*, *>
                // Returns a new V_2 built from first, the map in p1 and second, so this branch
                // never reaches the final Unit.
                return V_2(first as n0.f_2, map, second as n0.d_2)
            }

            5 -> {
                val index = p1 as Int
                val selectedIndex = second as l0_2
                val onColorSelected = first as Function1<Any?, Any?>
                // The colour is looked up through selectedIndex.g() after the write, not taken
                // from p1, and an index outside noteColors throws.
                selectedIndex.h(index)
                // Get the actual background color object from the index
                val selectedBgColor = noteColors[selectedIndex.g()].backgroundColor
                onColorSelected(selectedBgColor)
            }

            6 -> {
                val date = p1 as LocalDate
                (first as f0_2).value = date
                (second as w4.d_2).b(true)
            }

            3 -> {
                val holder = first as B0_2
                val view = second as View
                // t counts how many callers use this holder, and listeners are attached only for
                // the first one; later calls only raise the count.
                if (holder.t == 0) {
                    val insetsField: Field? = H_2.a
                    val listener: U_2 = holder.u
                    A.h(view, listener)
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    H_2.g(view, listener)
                }
                // The returned A0_2 carries tag 0 with the same holder and view.
                holder.t++
                return A0_2(0, holder, view)
            }

            1 -> {
                val sc = p1 as h0_2
                val border = first as g0_2
                val path = second as i0_2
                if (border.q) {
                    // Kinds 1 and 2 have the same shape; only the border type and the flag they
                    // test (q here, s in kind 2) differ.
                    h0_2.j(sc, path, sc.n0(border.o), sc.n0(border.p))
                } else {
                    sc.g(path, sc.n0(border.o), sc.n0(border.p), 0.0f)
                }
            }

            2 -> {
                val sc = p1 as h0_2
                val border = first as D.h0_2
                val path = second as i0_2
                if (border.s) {
                    h0_2.j(sc, path, sc.n0(border.o), sc.n0(border.p))
                } else {
                    sc.g(path, sc.n0(border.o), sc.n0(border.p), 0.0f)
                }
            }

            17 -> {
                val scope = p1 as h0_2
                // The list may be null, and then it is skipped; each entry pairs a path with an
                // m1.j_2 whose a value is passed to h0_2.i.
                val fixedPaths = first as ArrayList<*>?
                if (fixedPaths != null) {
                    val size = fixedPaths.size
                    for (i in 0 until size) {
                        val pair = fixedPaths[i] as Pair<*, *>
                        h0_2.i(scope, pair.component1() as i0_2, (pair.component2() as m1.j_2).a)
                    }
                }

                // Here the second element is a function that is called at draw time; a null
                // function gives offset 0L.
                val lazyPaths = second as ArrayList<*>?
                if (lazyPaths != null) {
                    val size = lazyPaths.size
                    for (i in 0 until size) {
                        val pair = lazyPaths[i] as Pair<*, *>
                        val path = pair.component1() as i0_2
                        val offset = pair.component2() as Function0<*>?
                        h0_2.i(scope, path, if (offset != null) (offset.invoke() as m1.j_2).a else 0L)
                    }
                }
            }

            21 -> {
                // X0.v_2.s.a gets 1.0f and X0.x_2.c gets the label text before the click action is
                // attached.
                val semantics = p1 as z_2
                X0.v_2.s.a(semantics, 1.0f)
                val labelContent = first as String
                X0.x_2.c(semantics, labelContent)
                val onClick = second as Function0<*>
                // onClick is wrapped in D3.e_2 with 5 and stored under the key X0.j_2.b as an
                // X0.a_2 with a null first argument.
                val action = D3.e_2(onClick, 5)
                val actionKey = X0.j_2.b
                val accessibilityAction = X0.a_2(null, action)
                (semantics as X0.k_2).d(actionKey, accessibilityAction)
            }

            4 -> {
                val focusState = p1 as v0.s_2
                // The bring-into-view coroutine starts only when a() on the focus state is true.
                if ((focusState as v0.t_2).a()) {
                    val requester = second as J.b_2
                    val bringIntoView = BringIntoViewLambda(requester, null)
                    (first as CoroutineScope).launch(block = bringIntoView as suspend CoroutineScope.() -> Unit)
                }
            }

            25 -> {
                val focusState = p1 as v0.s_2
                val fieldState = second as h3_2
                // Unlike kind 4, this launch runs on every focus change, whatever the state.
                val onFocusChange = b0.H_2(focusState, fieldState, null)
                (first as CoroutineScope).launch(block = onFocusChange as suspend CoroutineScope.() -> Unit)
            }

            19 -> {
                // first always runs; the sheet then closes when second is null or returns true.
                val sheet = p1 as P.g_2
                (first as Function0<*>).invoke()
                val shouldClose = second as Function0<*>?
                if (if (shouldClose != null) shouldClose.invoke() as Boolean else true) {
                    sheet.close()
                }
            }

            10 -> {
                val lineIndex = p1 as Int
                val provider: G.r_2 = first as G.m_2
                val spanLayout = provider.e
                val spanCount = spanLayout.i
                // The span for this line comes from spanLayout.e, and its constraints start at
                // offset 0.
                val span = spanLayout.e(lineIndex)
                val constraints = provider.a(0, span)
                val measuredProvider = second as G.l_2
                return measuredProvider.F(lineIndex, 0, span, constraints, measuredProvider.e)
            }

            20 -> {
                val drawScope = p1 as P_2
                drawScope.a()
                val animatedColor = (second as S0).y
                // y must be non-null here, or the !! throws NullPointerException.
                val color = (animatedColor!!.d() as x0.r_2).a
                // drawScope.a() has already been called above, before this draw call.
                z0.d_2.A(drawScope, first as x0.h, x0.P_2(color), 0.0f, null, 60)
            }

            7 -> {
                val snapshot = p1 as UploadTask.TaskSnapshot
                val uri = snapshot.uploadSessionUri
                // Without a session URI nothing is launched. The resume runs on Dispatchers.IO in
                // viewModelScope, so it is cancelled when the view model is cleared.
                if (uri != null) {
                    val viewModel = first as GalleryViewModel
                    val image = second as GalleryImage
                    val resumeUpload = UploadResumeLambda(viewModel, image, uri, null)
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = resumeUpload as suspend CoroutineScope.() -> Unit
                    )
                }
            }

            9 -> {
                val lineIndex = p1 as Int
                val line = (first as y_2).b(lineIndex)
                val spans = line.b
                val result = ArrayList<Any?>(spans.size)
                val size = spans.size
                // Item indices start at line.a and offsets at 0. For line.a = 10 and spans [2, 1,
                // 3], the result is (10, offset 0 span 2), (11, offset 2 span 1), (12, offset 3
                // span 3).
                var itemIndex = line.a
                var offset = 0
                for (i in 0 until size) {
                    val span = (spans[i] as G.b_2).a.toInt()
                    val constraints = (second as G.m_2).a(offset, span)
                    result.add(itemIndex to m1.a_2(constraints))
                    itemIndex++
                    offset += span
                }
                return result
            }

            13 -> {
                val newValue = p1 as f1.y_2
                // Uses equals, so an equal value does not call the callback.
                if ((first as f1.y_2?) != newValue) {
                    (second as Function1<Any?, Any?>)(newValue)
                }
            }

            16 -> {
                val layer = p1 as K_2
                val selection = first as M.O0_2
                val selectableKey = selection.b
                val layoutState: o0_2 = selection.a
                val currentKey = (layoutState.value as a1.L_2?)?.a?.a
                var path: x0.h? = null
                // A path is built only when the selectable key matches the key of the current
                // layout result and M.O0_2.c finds a range.
                if (selectableKey == currentKey) {
                    val layoutResult = layoutState.value as a1.L_2?
                    if (layoutResult != null) {
                        val range = M.O0_2.c(second as a1.e_2, layoutResult)
                        if (range != null) {
                            val start = range.b
                            val end = range.c
                            val selectionPath = layoutResult.i(start, end)
                            path = selectionPath
                            val startBox = layoutResult.b(start)
                            // The end box is measured at end - 1, the last index before end.
                            val lastIndex = end - 1
                            val endBox = layoutResult.b(lastIndex)
                            val paragraphs = layoutResult.b
                            // When start and end - 1 fall in the same paragraph (equal d), left is
                            // the smaller of the two boxes' a values; otherwise left is 0.
                            val left = if (paragraphs.d(start) == paragraphs.d(lastIndex)) {
                                Math.min(endBox.a, startBox.a)
                            } else {
                                0.0f
                            }
                            // Translate by (-left, -top); the xor flips the sign bit of both packed floats
                            selectionPath.h(
                                ((left.toRawBits().toLong() shl 32) or (startBox.b.toRawBits().toLong() and 0xffffffffL))
                                    xor -0x7fffffff80000000L
                            )
                        }
                    }
                }
                // When no path was built, the layer is left as it was.
                if (path != null) {
                    layer.m(N0_2(path))
                    layer.d(true)
                }
            }

            11 -> {
                val observer = first as V_2
                // observer.c.i is called with second before the tag-1 A0_2 is returned with the
                // same observer and value.
                observer.c.i(second)
                return A0_2(1, observer, second)
            }

            18 -> {
                val match = p1 as MatchResult
                val startRef = first as Ref.IntRef
                // -1 means no match has been seen yet, so only the first match sets the start. For
                // matches at 2..4 and 7..8, start ends at 2 and end at 9.
                if (startRef.element == -1) {
                    startRef.element = match.range.first
                }
                (second as Ref.IntRef).element = match.range.last + 1
                // An empty string is returned for every match.
                return ""
            }

            14 -> {
                val scope = p1 as h0_2
                val offsetProvider = (second as M.h0_2).a
                // a0_2.k may return null, and then nothing is passed to the scope.
                val paths = a0_2.k(first as List<*>, offsetProvider)
                if (paths != null) {
                    val size = paths.size
                    for (i in 0 until size) {
                        val (path, offset) = paths[i] as Pair<*, *>
                        // A null offset function gives 0L; otherwise it is called for each path
                        // while this runs.
                        val offsetFn = offset as Function0<*>?
                        h0_2.i(scope, path as i0_2, if (offsetFn != null) (offsetFn.invoke() as m1.j_2).a else 0L)
                    }
                }
            }

            15 -> {
                // No work is done on p1; it only returns a tag-2 A0_2.
                return A0_2(2, first as f0_2, second as B.k_2)
            }

            22 -> {
                val k = p1 as K_2
                val offset = (first as x2_2).e.j.g()
                // The height is the low 32 bits of k.r read as a float.
                val height = Float.fromBits((k.r and 0xffffffffL).toInt())

                // A NaN value or a zero height skips the update, which keeps the division below
                // from running with a zero divisor.
                if (!offset.isNaN() && !height.isNaN() && height != 0.0f) {
                    val fraction = ((second as s.c_2).d() as Number).toFloat()
                    k.i(y1_2.d(k, fraction))
                    k.j(y1_2.e(k, fraction))
                    // For offset 50 and height 100, the second argument is (50 + 100) / 100 = 1.5,
                    // passed with 0.5f.
                    k.p(x0.J_2.h(0.5f, (offset + height) / height))
                }
            }

            23 -> {
                val next = p1 as z0_2
                val current = second as z0_2
                // The pair keeps the captured current value first and the incoming one second.
                val g2 = B_2(current, next)
                (first as b0.Y).a.value = g2
            }

            27 -> {
                val cacheScope = p1 as u0.c_2
                val size = cacheScope.a.f()
                val ld = cacheScope.a.layoutDirection

                // The outline is computed once here, from the cache scope's size and layout
                // direction.
                val outline = (first as N_2).a(size, ld, cacheScope)
                val colorProducer = second as I2_2
                // The kind-28 instance keeps that fixed outline but asks colorProducer for the
                // colour each time it draws.
                val drawOutline = SwitchFunction1(28, outline, colorProducer)
                // p.Y wraps the drawing function with 8, and cacheScope.a's result is returned.
                return cacheScope.a(p.Y(drawOutline, 8))
            }

            28 -> {
                val drawScope = p1 as z0.d_2
                // The colour is read on every call, so a changing producer is picked up without
                // rebuilding the cache.
                val color = (second as I2_2).a()
                x0.J_2.m(drawScope, first as x0.J_2, color)
            }

            26 -> {
                val size = p1 as w0.e_2
                // The size is packed with width in the high 32 bits and height in the low 32 bits,
                // and both are multiplied by the animation's value. For example, 100 x 40 at scale
                // 0.5 gives 50 x 20.
                val scale = ((second as s.l0_2).h.value as Number).toFloat()
                val width = Float.fromBits((size.a shr 32).toInt()) * scale
                val height = Float.fromBits((size.a and 0xffffffffL).toInt()) * scale
                val scaledSize = first as f0_2

                // The state is written only when either dimension changed, so equal results cause
                // no new write.
                if (Float.fromBits(((scaledSize.value as w0.e_2).a shr 32).toInt()) != width ||
                    Float.fromBits(((scaledSize.value as w0.e_2).a and 0xffffffffL).toInt()) != height
                ) {
                    // Width in the high 32 bits, height in the low 32 bits
                    val packed = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                    scaledSize.value = w0.e_2(packed)
                }
            }

            else -> {
                ((first as app.state.G_2) as e0.A).C(p1)
                (second as Q_2?)?.d(p1)
            }
        }

        // Every branch without its own return ends here with Unit.
        return Unit
    }
}
