package app.ui

import android.content.Context
import android.graphics.Paint
import androidx.lifecycle.viewModelScope
import app.account.RouteNavigationAction
import app.account.SignInCompleteListener
import app.sequence.SignInViewModel
import app.labels.LabelItemContent
import app.navigation.HomeNavigator
import app.password.PinStore
import com.drarotro.noteskeeper.data.database.entity.ImageToDelete
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.storage.ListResult
import com.google.firebase.storage.StorageReference
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmAnyMapOperator
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.types.RealmAny
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.round
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One callable standing in for several closures: kind selects the branch, and the five captures
 * are cast to that branch's types, so a capture of the wrong type throws ClassCastException only
 * when invoked.
 */
class DispatchingLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val fifthCapture: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Every branch returns Unit except kind 4, which returns whatever RealmAnyMapOperator.b
     * returns, and the last branch, which returns whether a step was taken.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
                val viewModel = firstCapture as NotesViewModel
                val folderRef = thirdCapture as StorageReference
                val email = secondCapture as String
                val latestLoadedNoteWithImages = fourthCapture as ActionLambda
            val onSignOut = fifthCapture as CallbackLambda
                (p1 as ListResult).items.forEach { imageRef ->
                val imagePath = "images/$email/${imageRef.name}"
                // A failed remote delete is not retried here; the path is queued as an
                // ImageToDelete so it can be removed later.
                folderRef.child(imagePath).delete().addOnFailureListener {
                    val fileToDelete = ImageToDelete(remoteImagePath = imagePath)
                    viewModel.addImageToDelete(fileToDelete)
                }
            }
            // Local notes are cleared on the IO dispatcher after the remote deletes are only
            // started, not awaited.
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = DeleteAllNotesCoroutine(viewModel, latestLoadedNoteWithImages, onSignOut)
            )
            Unit
        }
        1 -> {
                val labels = firstCapture as List<*>
                val onLabelClick = secondCapture as (Any?) -> Unit
            val labelToEdit = thirdCapture as (Any?) -> Unit
                val onAddFirstLabelClick = fourthCapture as (Any?) -> Unit
            val onBannerClick = fifthCapture as RouteNavigationAction
                (p1 as F.j_2).n(
                labels.size,
                IndexedKeyLambda(1, KeySelectorLambda(6), labels),
                IndexedContentTypeLambda(1, labels),
                m0.n(
                    true,
                    802480018,
                    LabelItemContent(labels, onLabelClick, labelToEdit, onAddFirstLabelClick, onBannerClick)
                )
            )
            Unit
        }
        2 -> {
                val drawScope = p1 as P0.P_2
                drawScope.a()
                val cursorAlpha = (firstCapture as V.l_2).c.g()
                // A fully transparent cursor draws nothing, which skips all layout and paint work
                // during the blink-off phase.
                if (cursorAlpha != 0.0f) {
                    val selection = (thirdCapture as f1.y_2).b
                    // The selection packs start in the high 32 bits; only that start is mapped
                    // through the offset translator.
                    val cursorOffset = (secondCapture as f1.s_2).b((selection shr 32).toInt())
                    val layoutResult = (fourthCapture as M.e0_2).d()?.a
                    // Without a layout result the cursor falls back to an empty rectangle at the
                    // origin.
                    val cursorRect = layoutResult?.c(cursorOffset) ?: w0.c_2(0.0f, 0.0f, 0.0f, 0.0f)
                    // Width is floored to whole pixels but never below 1, so a 0.4 px stroke still
                    // draws 1 px.
                    val strokeWidth = floor(drawScope.d0(M.u0_2.a)).coerceAtLeast(1.0f)
                    val halfWidth = strokeWidth / 2
                    val canvasScope = drawScope.a
                    // Clamped so the whole stroke stays inside the canvas width, which is read
                    // from the high 32 bits of the packed size; with width 2 on a 100 px canvas x
                    // stays within 1..99.
                    val cursorX = (cursorRect.a + halfWidth)
                        .coerceAtMost(Float.fromBits((canvasScope.f() shr 32).toInt()) - halfWidth)
                        .coerceAtLeast(halfWidth)
                    // Odd widths sit on the pixel centre, even widths on the pixel edge
                    val snappedX = if (strokeWidth.toInt() % 2 == 1) floor(cursorX) + 0.5f else round(cursorX)
                    // Start and end share x and pack y into the low 32 bits as raw float bits,
                    // giving a vertical line from the rect's top to its bottom.
                    val start = (snappedX.toRawBits().toLong() shl 32) or (cursorRect.b.toRawBits().toLong() and 0xffffffffL)
                    val end = (snappedX.toRawBits().toLong() shl 32) or (cursorRect.d.toRawBits().toLong() and 0xffffffffL)
                    val canvas = canvasScope.a.c
                    // The paint is created once and cached on the canvas scope so later frames
                    // reuse it.
                    val paint = canvasScope.d ?: x0.J_2.g().also {
                        it.n(1)
                        canvasScope.d = it
                    }
                    val brush = fifthCapture as x0.n?
                    if (brush != null) {
                        // A brush applies alpha itself; otherwise alpha is only reset when it
                        // differs, avoiding needless paint mutation each frame.
                        brush.a(cursorAlpha, canvasScope.f(), paint)
                    } else if ((paint.b as Paint).alpha / 255.0f != cursorAlpha) {
                        paint.d(cursorAlpha)
                    }
                    if (paint.d != null) {
                        paint.h(null)
                    }
                    // Each property is checked before being set so an already-configured cached
                    // paint is left untouched.
                    if (!x0.J_2.o(paint.a, 3)) {
                        paint.e(3)
                    }
                    val nativePaint = paint.b as Paint
                    if (nativePaint.strokeWidth != strokeWidth) {
                        paint.m(strokeWidth)
                    }
                    if (nativePaint.strokeMiter != 4.0f) {
                        (paint.b as Paint).strokeMiter = 4.0f
                    }
                    if (!x0.Q_2.a(paint.b(), 0)) {
                        paint.k(0)
                    }
                    if (!x0.S_2.a(paint.c(), 0)) {
                        paint.l(0)
                    }
                    if (!x0.J_2.q(if (nativePaint.isFilterBitmap) 1 else 0, 1)) {
                        paint.i(1)
                    }
                    canvas.s(start, end, paint)
                }
                Unit
        }
        3 -> {
                val config = p1 as V.x_2
                val modifierNode = (secondCapture as V.e_2).a
                config.h = firstCapture as f1.y_2
                config.i = thirdCapture as f1.l_2
                config.c = fourthCapture as CallbackLambda
                config.d = fifthCapture as M.z_2
                config.e = modifierNode?.p
                config.f = modifierNode?.q
                // Left null when there is no modifier node, alongside the two copied fields.
                config.g = if (modifierNode != null) P0.q_2.e(modifierNode, Q0.x0_2.s) as Q0.c1_2 else null
                Unit
        }
        4 -> {
                RealmAnyMapOperator.b(
                    firstCapture as RealmAnyMapOperator,
                    secondCapture as UpdatePolicy,
                    thirdCapture as Map<String, RealmAny?>,
                    fourthCapture as JvmMemTrackingAllocator,
                    fifthCapture as realm_value_t,
                    p1 as RealmAny?
                )
        }
        5 -> {
                val token = p1 as String

                // The Google ID token becomes a Firebase credential; the completion listener also
                // receives the token and the navigator to finish sign-in.
                GoogleAuthProvider.getCredential(token, null)
                    .also { credential ->
                        FirebaseAuth.getInstance().signInWithCredential(credential)
                            .addOnCompleteListener(
                                SignInCompleteListener(
                                    firstCapture as SignInViewModel,
                                    token,
                                    secondCapture as kotlinx.coroutines.CoroutineScope,
                                    thirdCapture as Context,
                                    fourthCapture as PreferenceManager,
                                    fifthCapture as HomeNavigator
                                )
                            )
                    }
                Unit
        }
        // PIN entry while setting a new PIN: first four digits are checked against the stored PIN,
        // then the next four are saved as the new one.
        6 -> {
                val index = p1 as Int
                val pin = firstCapture as o0.p_2<Int>

                // Digits past four are ignored until the buffer is cleared.
                if (pin.size < 4) {
                    pin.add(index)
                }
                if (pin.size == 4) {
                    val askForPin = fourthCapture as e0.f0_2
                    // When askForPin is true the entered PIN is written to preferences, replacing
                    // any stored one.
                    if (askForPin.value as Boolean) {
                        val preferences = PinStore.preferences
                            ?: throw IllegalStateException("Do you forget to call initialize() first?")
                        preferences.edit().putString("pin_lock", PinStore.encodePin(pin)).apply()
                        (secondCapture as () -> Unit)()
                        pin.clear()
                    } else {
                        // A correct current PIN switches to new-PIN mode instead of saving.
                        if (PinStore.isPinCorrect(pin)) {
                            pin.clear()
                            askForPin.value = true
                        } else {
                            val showError = fifthCapture as e0.f0_2
                            // The error flag is toggled rather than set so each wrong entry
                            // produces a changed value observers can react to.
                            showError.value = !(showError.value as Boolean)
                            (thirdCapture as () -> Unit)()
                            pin.clear()
                        }
                    }
                }
                Unit
        }
        // PIN entry at unlock: checks against the stored PIN, or stores the first four digits if
        // none exists yet.
        7 -> {
                val index = p1 as Int
                val pin = firstCapture as o0.p_2<Int>
                if (pin.size < 4) {
                    pin.add(index)
                }
                if (pin.size == 4) {
                    if (PinStore.isPinStored()) {
                        if (PinStore.isPinCorrect(pin)) {
                            (secondCapture as () -> Unit)()
                            pin.clear()
                        } else {
                            val showError = fifthCapture as e0.f0_2
                            showError.value = !(showError.value as Boolean)
                            (thirdCapture as () -> Unit)()
                            pin.clear()
                        }
                    } else {
                        // Without initialize() the preferences are null and saving throws.
                        val preferences = PinStore.preferences
                            ?: throw IllegalStateException("Do you forget to call initialize() first?")
                        preferences.edit().putString("pin_lock", PinStore.encodePin(pin)).apply()
                        (fourthCapture as () -> Unit)()
                        pin.clear()
                    }
                }
                Unit
        }
        else -> {
                val sliderValue = p1 as Float
                val logic = firstCapture as z.E0_2
                // A null next step ends the drag and makes this return false.
                val next = z.E0_2.d(logic.e)
                if (next != null) {
                    logic.e(next)
                    val accumulated = secondCapture as Ref.ObjectRef<z.t0_2>
                    val combined = accumulated.element.a(next)
                    accumulated.element = combined
                    val converter = fourthCapture as z.l1_2
                    // Consumed is the accumulated amount converted and converted back, so rounding
                    // in the converter shows up as a difference from sliderValue.
                    val consumed = converter.g(converter.e(combined.a))
                    (thirdCapture as Ref.FloatRef).element = consumed
                    // Flag whether the consumed amount differs from the requested value
                    (fifthCapture as Ref.BooleanRef).element = !z.s0_2.a(consumed - sliderValue)
                }
                next != null
        }
    }
}
