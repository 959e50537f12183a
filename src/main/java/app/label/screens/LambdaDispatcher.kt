package app.label.screens

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.accessibility.AccessibilityManager
import android.view.textclassifier.TextClassification
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.dialog.LoginDialogState
import app.network.ConnectivityCallback
import app.network.NetworkObserver
import app.notes.editor.UiState
import app.pin.PinCompletedCallback
import app.pin.PinSheetJob
import app.sequence.SignInViewModel
import com.drarotro.noteskeeper.data.repository.GalleryImage
import com.drarotro.noteskeeper.model.firebase.Label
import io.realm.kotlin.internal.InternalConfiguration
import io.realm.kotlin.internal.LiveRealm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * caseIndex picks the behaviour in invoke. owner and extra are cast to the types that case
 * expects, so a mismatched pair throws ClassCastException on invocation.
 */
class LambdaDispatcher(val caseIndex: Int, val owner: Any?, val extra: Any?) : () -> Any? {

    /**
     * The argument order differs from the primary constructor; owner becomes state.
     */
    constructor(extra: Any?, state: e0.f0_2, caseIndex: Int) : this(caseIndex, state, extra)

    /**
     * Always builds case 14, which launches block in scope.
     */
    constructor(scope: CoroutineScope, block: suspend () -> Unit) : this(14, scope, block)

    private fun interpolatePathNodes(): Any? {
        val animationState = extra as s.l0_2
        val t = (animationState.h.value as Number).toFloat()
        val keyframes = (owner as v.l_2).a
        // The active keyframe is the last one starting at or before t. When t precedes all of
        // them, the first is used. An empty list throws NoSuchElementException.
        val activeKeyframe =
            keyframes.lastOrNull { keyframe ->
                keyframe.a <= t
            }
                ?: keyframes.first()

        // With start 100, b 200 and t 350, fraction is 250 / 200 = 1.25. It may exceed 1 and is
        // wrapped below only when c is non-zero.
        val fraction = (t - activeKeyframe.a) / activeKeyframe.b
        val fractionMod =
            if (activeKeyframe.c == 0) {
                fraction
            } else {
                // strip whole iterations and count them to know the playback direction
                var m = fraction
                var n = 0
                // The test is m > 1f, so 2.0 ends as m = 1.0 with n = 1, not 0.0. With 1.25, m is
                // 0.25 and n is 1, so Reverse plays 0.75.
                while (m > 1f) {
                    m -= 1f
                    n++
                }
                if (activeKeyframe.d == s.U_2.Reverse && n % 2 != 0) {
                    1 - m
                } else {
                    m
                }
            }

        val easing = (activeKeyframe.e as v.t_2)
        val keyframesWithEasing = easing.b

        var segmentStartIndex = -1
        // The segment ends at the first easing point whose time is at or after fractionMod. With
        // points 0, 0.5 and 1 and fractionMod 0.7, the end is index 2 and the segment is 0.5 to 1,
        // giving segmentTime 0.4.
        for (i in keyframesWithEasing.indices) {
            if (keyframesWithEasing[i].a >= fractionMod) {
                segmentStartIndex = i
                break
            }
        }
        // No match gives -1 and a match at index 0 gives 0; both become segment 0 after coercion.
        // The easing list needs at least two points, or segmentStartIndex + 1 is out of bounds.
        segmentStartIndex = (segmentStartIndex - 1).coerceAtLeast(0)
        val easingStartTime = keyframesWithEasing[segmentStartIndex].a
        val easingEndTime = keyframesWithEasing[segmentStartIndex + 1].a
        val segmentTime = (fractionMod - easingStartTime) / (easingEndTime - easingStartTime)

        // The easing of the segment's end point is applied, and only to a time clamped into 0..1.
        val easedSegmentTime = keyframesWithEasing[segmentStartIndex + 1].c.a(
            if (segmentTime < 0f) {
                0f
            } else if (segmentTime > 1f) {
                1f
            } else {
                segmentTime
            },
        )

        val start = keyframesWithEasing[segmentStartIndex].b as List<D0.C_2>
        val stop = keyframesWithEasing[segmentStartIndex + 1].b as List<D0.C_2>
        // Only the common prefix of the two node lists is interpolated, so trailing nodes of the
        // longer list are dropped.
        val nodesCount = min(start.size, stop.size)
        val interpolated = ArrayList<D0.C_2>(nodesCount)
        for (i in 0 until nodesCount) {
            val p0 = start[i]
            val p1 = stop[i]

            interpolated.add(
                when (p0) {
                    is D0.z_2 -> {
                        // Each node pair must be of the same type. A mismatch throws
                        // IllegalArgumentException from require.
                        require(p1 is D0.z_2) { "start and stop path nodes have different types" }
                        D0.z_2(
                            m2.b_2.p(p0.c, p1.c, easedSegmentTime),
                            m2.b_2.p(p0.d, p1.d, easedSegmentTime),
                        )
                    }

                    is D0.w_2 -> {
                        require(p1 is D0.w_2) { "start and stop path nodes have different types" }
                        D0.w_2(
                            m2.b_2.p(p0.c, p1.c, easedSegmentTime),
                            m2.b_2.p(p0.d, p1.d, easedSegmentTime),
                        )
                    }

                    is D0.v_2 -> {
                        require(p1 is D0.v_2) { "start and stop path nodes have different types" }
                        D0.v_2(
                            m2.b_2.p(p0.c, p1.c, easedSegmentTime),
                            m2.b_2.p(p0.d, p1.d, easedSegmentTime),
                        )
                    }

                    is D0.l_2 -> {
                        require(p1 is D0.l_2) { "start and stop path nodes have different types" }
                        D0.l_2(
                            m2.b_2.p(p0.c, p1.c, easedSegmentTime),
                            m2.b_2.p(p0.d, p1.d, easedSegmentTime),
                            m2.b_2.p(p0.e, p1.e, easedSegmentTime),
                            m2.b_2.p(p0.f, p1.f, easedSegmentTime),
                            m2.b_2.p(p0.g, p1.g, easedSegmentTime),
                            m2.b_2.p(p0.h, p1.h, easedSegmentTime),
                        )
                    }

                    is D0.p_2 -> {
                        require(p1 is D0.p_2) { "start and stop path nodes have different types" }
                        D0.p_2(
                            m2.b_2.p(p0.c, p1.c, easedSegmentTime),
                            m2.b_2.p(p0.d, p1.d, easedSegmentTime),
                            m2.b_2.p(p0.e, p1.e, easedSegmentTime),
                            m2.b_2.p(p0.f, p1.f, easedSegmentTime),
                        )
                    }

                    is D0.x_2 -> {
                        require(p1 is D0.x_2) { "start and stop path nodes have different types" }
                        D0.x_2(
                            m2.b_2.p(p0.c, p1.c, easedSegmentTime),
                            m2.b_2.p(p0.d, p1.d, easedSegmentTime),
                            m2.b_2.p(p0.e, p1.e, easedSegmentTime),
                            m2.b_2.p(p0.f, p1.f, easedSegmentTime),
                        )
                    }

                    is D0.y_2 -> {
                        require(p1 is D0.y_2) { "start and stop path nodes have different types" }
                        D0.y_2(
                            m2.b_2.p(p0.c, p1.c, easedSegmentTime),
                            m2.b_2.p(p0.d, p1.d, easedSegmentTime),
                            m2.b_2.p(p0.e, p1.e, easedSegmentTime),
                            m2.b_2.p(p0.f, p1.f, easedSegmentTime),
                        )
                    }

                    is D0.t_2 -> {
                        require(p1 is D0.t_2) { "start and stop path nodes have different types" }
                        D0.t_2(
                            m2.b_2.p(p0.c, p1.c, easedSegmentTime),
                            m2.b_2.p(p0.d, p1.d, easedSegmentTime),
                            m2.b_2.p(p0.e, p1.e, easedSegmentTime),
                            m2.b_2.p(p0.f, p1.f, easedSegmentTime),
                            m2.b_2.p(p0.g, p1.g, easedSegmentTime),
                            m2.b_2.p(p0.h, p1.h, easedSegmentTime),
                        )
                    }

                    is D0.q_2 -> {
                        require(p1 is D0.q_2) { "start and stop path nodes have different types" }
                        D0.q_2(
                            m2.b_2.p(p0.c, p1.c, easedSegmentTime),
                            m2.b_2.p(p0.d, p1.d, easedSegmentTime),
                            m2.b_2.p(p0.e, p1.e, easedSegmentTime),
                            m2.b_2.p(p0.f, p1.f, easedSegmentTime),
                        )
                    }

                    is D0.B_2 -> {
                        require(p1 is D0.B_2) { "start and stop path nodes have different types" }
                        D0.B_2(m2.b_2.p(p0.c, p1.c, easedSegmentTime))
                    }

                    is D0.A -> {
                        require(p1 is D0.A) { "start and stop path nodes have different types" }
                        D0.A(m2.b_2.p(p0.c, p1.c, easedSegmentTime))
                    }

                    is D0.n -> {
                        require(p1 is D0.n) { "start and stop path nodes have different types" }
                        D0.n(
                            m2.b_2.p(p0.c, p1.c, easedSegmentTime),
                            m2.b_2.p(p0.d, p1.d, easedSegmentTime),
                        )
                    }

                    is D0.u_2 -> {
                        require(p1 is D0.u_2) { "start and stop path nodes have different types" }
                        D0.u_2(
                            m2.b_2.p(p0.c, p1.c, easedSegmentTime),
                        )
                    }

                    is D0.m_2 -> {
                        require(p1 is D0.m_2) { "start and stop path nodes have different types" }
                        D0.m_2(
                            m2.b_2.p(p0.c, p1.c, easedSegmentTime),
                        )
                    }

                    is D0.r_2 -> {
                        require(p1 is D0.r_2) { "start and stop path nodes have different types" }
                        D0.r_2(
                            m2.b_2.p(p0.c, p1.c, easedSegmentTime),
                            m2.b_2.p(p0.d, p1.d, easedSegmentTime),
                        )
                    }

                    is D0.o_2 -> {
                        require(p1 is D0.o_2) { "start and stop path nodes have different types" }
                        D0.o_2(
                            m2.b_2.p(p0.c, p1.c, easedSegmentTime),
                            m2.b_2.p(p0.d, p1.d, easedSegmentTime),
                        )
                    }

                    is D0.s_2 -> {
                        require(p1 is D0.s_2) { "start and stop path nodes have different types" }
                        D0.s_2(
                            m2.b_2.p(p0.c, p1.c, easedSegmentTime),
                            m2.b_2.p(p0.d, p1.d, easedSegmentTime),
                            m2.b_2.p(p0.e, p1.e, easedSegmentTime),
                            p0.f,
                            p0.g,
                            m2.b_2.p(p0.h, p1.h, easedSegmentTime),
                            m2.b_2.p(p0.i, p1.i, easedSegmentTime),
                        )
                    }

                    is D0.j_2 -> {
                        require(p1 is D0.j_2) { "start and stop path nodes have different types" }
                        D0.j_2(
                            m2.b_2.p(p0.c, p1.c, easedSegmentTime),
                            m2.b_2.p(p0.d, p1.d, easedSegmentTime),
                            m2.b_2.p(p0.e, p1.e, easedSegmentTime),
                            p0.f,
                            p0.g,
                            m2.b_2.p(p0.h, p1.h, easedSegmentTime),
                            m2.b_2.p(p0.i, p1.i, easedSegmentTime),
                        )
                    }

                    else -> {
                        // The only node without a typed branch that is accepted is the single
                        // D0.k_2.c instance, returned as is; any other node throws.
                        if (p0 != D0.k_2.c) {
                            throw NoWhenBranchMatchedException()
                        }
                        D0.k_2.c
                    }
                },
            )
        }
        return interpolated
    }

    /**
     * Side-effect cases return Unit. The other cases return a computed value or a Boolean.
     */
    override fun invoke(): Any? =
        when (caseIndex) {
            0 -> {
                val editedState = owner as e0.f0_2
                val label = editedState.value as Label?
                if (label != null) {
                    val viewModel = extra as LabelViewModel
                    // The state is cleared after launching, so the same label is not handled again
                    // on the next call. A null value means nothing is pending.
                    viewModel.viewModelScope.launch(block = LabelJob(viewModel, label, null))
                    editedState.value = null
                }
                Unit
            }
            1 -> {
                val noteState = owner as UiState
                val note = noteState.note
                val context = extra as Context
                var exportedFile: File? = null
                if (note != null) {
                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    // note.date is read as epoch seconds and formatted in the device's time zone.
                    val date = Instant.ofEpochSecond(note.date).atZone(ZoneId.systemDefault()).format(formatter)
                    val sb = StringBuilder()

                    sb.append("Note Title: ${note.title}").appendLine()
                    sb.append("Subtitle: ${note.subtitle}").appendLine()
                    sb.append("Mood: ${note.mood}").appendLine()
                    sb.append("Date: $date").appendLine()
                    sb.append("Color: ${note.color}").appendLine()
                    sb.append("Web Link: ${note.web_link}").appendLine()
                    sb.append("Labels: ${note.labels.joinToString(", ") { label -> label.name }}").appendLine()
                    sb.append("Images: ${note.images.joinToString(", ")}").appendLine()
                    sb.append("URLs:").appendLine()
                    note.urls.forEach { item ->
                        sb.append("- ${item.title}: ${item.url}").appendLine()
                    }
                    sb.append("").appendLine()
                    sb.append("Description:\n${note.description}").appendLine()

                    try {
                        // The millisecond timestamp keeps repeated exports from overwriting each
                        // other unless two happen in the same millisecond.
                        val fileName = "note_export_${System.currentTimeMillis()}.txt"
                        val exportedFileTemp =
                            File(
                                context.getExternalFilesDir(
                                    Environment.DIRECTORY_DOCUMENTS,
                                ),
                                fileName,
                            )

                        FileOutputStream(exportedFileTemp).use { out ->
                            out.write(sb.toString().toByteArray())
                        }
                        exportedFile = exportedFileTemp
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (exportedFile != null) {
                    Toast.makeText(context, "Exported to: ${exportedFile.absolutePath}", Toast.LENGTH_LONG).show()

                    val uri =
                        FileProvider.getUriForFile(
                            context,
                            "${context.packageName}.provider",
                            exportedFile,
                        )

                    val shareIntent =
                        Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_STREAM, uri)
                            // This lets the chosen receiver read the content URI without holding
                            // any storage permission.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }

                    context.startActivity(Intent.createChooser(shareIntent, "Share note via"))
                } else {
                    Toast.makeText(context, "Please save your note before export", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            2 -> {
                val imageState = owner as e0.f0_2
                val image = imageState.value as GalleryImage?
                if (image != null) {
                    val onImageClick = extra as (GalleryImage) -> Unit
                    onImageClick.invoke(image)
                    // Cleared after the callback so one click is delivered once.
                    imageState.value = null
                }
                Unit
            }
            3 -> {
                val enumSerializer = owner as E5.B_2
                val values = enumSerializer.a
                val descriptor: E5.h0_2 = E5.A(extra as String, values.size)
                // The descriptor gets one element per enum value, in declaration order of values.
                for (value in values) {
                    descriptor.i(value.name, false)
                }
                descriptor
            }
            4 -> {
                val scrollState = (owner as app.state.I_2).value as G.h
                val animateScrollTo = extra as G.C_2
                val scrollRange = animateScrollTo.d.f.value as IntRange
                G.j_2(
                    animateScrollTo,
                    scrollState,
                    F2.c_2(
                        scrollRange,
                        scrollState,
                    ),
                )
            }
            5 -> {
                val result = mutableMapOf<String, Int>()
                val json = extra as F5.b_2
                val ignoreCase =
                    json.a
                        .m
                val klass = owner as C5.g_2
                // Names are lowercased only when the json flag is set and the descriptor kind is
                // C5.l_2.f.
                val ignoreCase2 = ignoreCase && klass.kind == C5.l_2.f
                G5.o_2.p(klass, json)

                // iterate over the descriptor's elements
                val elementsCount = klass.d()
                for (i in 0 until elementsCount) {
                    // collect the alternative names annotated on the current element
                    val serialNames = klass.f(i).filterIsInstance<F5.m_2>().singleOrNull()?.names
                    serialNames?.forEach { element ->
                        val name = if (ignoreCase2) element.lowercase() else element
                        G5.o_2.g(result, klass, name, i)
                    }

                    // add the lowercased element name when names are matched case-insensitively
                    val elementName = if (ignoreCase2) klass.e(i).lowercase() else null
                    if (elementName != null) {
                        G5.o_2.g(result, klass, elementName, i)
                    }
                }
                // return the result map if it is not empty, otherwise return an empty map
                if (result.isEmpty()) {
                    emptyMap()
                } else {
                    result
                }
            }
            6 -> {
                H.V_2(
                    owner as n0.f_2,
                    emptyMap<Any?, Any?>(),
                    extra as n0.d_2,
                )
            }
            7 -> {
                val textFieldState = (owner as app.state.I_2).value as I.e_2
                val editCommandRequest = extra as I.y_2
                val scrollRange = editCommandRequest.c.h.value as IntRange
                I.f_2(
                    editCommandRequest,
                    textFieldState,
                    F2.c_2(
                        scrollRange,
                        textFieldState,
                    ),
                )
            }
            8 -> {
                val newValue = extra as f1.y_2
                val editedState = owner as e0.f0_2
                val prevEntry = editedState.value as f1.y_2
                // When b matches the previous entry, the state is written only if c changed. This
                // avoids storing an equal value. A different b always replaces it.
                if (a1.N_2.b(newValue.b, prevEntry.b)) {
                    if (newValue.c != (editedState.value as f1.y_2).c) {
                        editedState.value = newValue
                    }
                } else {
                    editedState.value = newValue
                }
                Unit
            }
            9 -> {
                val textState = owner as M.O0_2?
                var currentText: a1.g_2? = null
                if (textState != null) {
                    val transforms = textState.c
                    currentText =
                        if (transforms.isEmpty()) {
                            textState.b
                        } else {
                            // The transforms run in list order on a scope seeded with the current
                            // b. Their result is stored back, and the list is not cleared, so a
                            // later call applies them again to that result.
                            val scope = M.p0_2(textState.b)
                            for (index in 0 until transforms.size) {
                                (transforms[index] as Function1<M.p0_2, Any?>).invoke(scope)
                            }
                            scope.b
                        }
                    textState.b = currentText
                }
                // A null owner makes the result fall back to extra.
                currentText ?: (extra as a1.g_2?)
            }
            10 -> {
                (owner as Ref.ObjectRef<Any?>).element = (extra as Function0<*>).invoke()
                Unit
            }
            11 -> {
                m1.j_2(
                    m1.k_2.m(
                        (owner as T.f_2).C(
                            (extra as Function0<*>).invoke() as N0.z_2,
                        ),
                    ),
                )
            }
            12 -> {
                val scrollableNode = owner as P.d_2
                val layoutCoordinates = extra as P.g_2
                scrollableNode.d.invoke(layoutCoordinates)
                Unit
            }
            13 -> {
                val classification = extra as TextClassification
                val pendingIntent =
                    PendingIntent.getActivity(
                        owner as Context,
                        classification.text?.hashCode() ?: 0,
                        classification.intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    )
                // From API 34 the send passes an options bundle and catches cancellation. Below
                // 34, a CanceledException from send() propagates to the caller.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        pendingIntent.send(
                            E5.q_2.f(ActivityOptions.makeBasic()).toBundle(),
                        )
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                    }
                } else {
                    pendingIntent.send()
                }
                Unit
            }
            14 -> {
                (owner as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block =
                        X.r0_2(
                            extra as Function1<Any?, Any?>,
                            null,
                        ),
                )
                Unit
            }
            15 -> {
                val magnifierSize = ((owner as e0.f0_2).value as m1.n).a

                val manager = extra as X.k0_2
                // packed x/y position, or the unspecified marker when nothing can be shown
                w0.b_2(
                    run {
                        val dragPosition = manager.i() ?: return@run 9205357640488583168L
                        val text = manager.m()
                        if (text == null || text.b.length == 0) return@run 9205357640488583168L
                        val handle = manager.q.value as M.Q_2?
                        val mapping =
                            if (handle == null) {
                                -1
                            } else {
                                X.m0_2.`$SwitchMap$M$Q_2`[handle.ordinal]
                            }
                        if (mapping == -1) return@run 9205357640488583168L
                        val index =
                            when (mapping) {
                                // The packed selection holds one offset in its upper 32 bits
                                // (mappings 1 and 2) and another in its lower 32 bits (mapping 3).
                                // Handles that map to -1 have already returned the unspecified
                                // marker.
                                1, 2 -> (manager.n().b shr 32)
                                3 -> (manager.n().b and 0xFFFFFFFFL)
                                else -> throw NoWhenBranchMatchedException()
                            }.toInt()
                        val state = manager.d ?: return@run 9205357640488583168L
                        val result = state.d() ?: return@run 9205357640488583168L
                        val currentState = manager.d ?: return@run 9205357640488583168L
                        val layout = currentState.a.a ?: return@run 9205357640488583168L
                        val selection = manager.b.b(index).coerceIn(0, layout.b.length)
                        // The x coordinate is taken from the upper 32 bits of the packed offset
                        // returned by result.d.
                        val cursorX = Float.fromBits((result.d(dragPosition.a) shr 32).toInt())
                        val cursorRect = result.a
                        val lineIdx = cursorRect.b.d(selection)
                        val leftEdge = cursorRect.e(lineIdx)
                        val rightEdge = cursorRect.f(lineIdx)
                        // The edges may come in either order, so min and max give a valid range
                        // before clamping.
                        val horizontalPosition = cursorX.coerceIn(min(leftEdge, rightEdge), max(leftEdge, rightEdge))
                        // A position is produced when the size is zero, or when the clamped x is
                        // within half of the size's upper 32 bits of the raw x. Otherwise the
                        // marker is returned. For example, an upper half of 100 allows drift up to
                        // 50.
                        if (m1.n.a(magnifierSize, 0L) ||
                            !(abs(cursorX - horizontalPosition) > (magnifierSize shr 32).toInt() / 2)
                        ) {
                            val paragraph = cursorRect.b
                            val lineTop = paragraph.f(lineIdx)
                            // y is the vertical middle of the line: with top 20 and bottom 40, (40
                            // - 20) / 2 + 20 = 30.
                            val lineY = (paragraph.b(lineIdx) - lineTop) / 2 + lineTop
                            (horizontalPosition.toRawBits().toLong() shl 32) or
                                (lineY.toRawBits().toLong() and 0xFFFFFFFFL)
                        } else {
                            9205357640488583168L
                        }
                    },
                )
            }
            16 -> {
                val sheetState = owner as a0.x2_2
                if ((sheetState.e.d.invoke(a0.y2_2.PartiallyExpanded) as Boolean)) {
                    (extra as CoroutineScope).launch(
                        block =
                            a0.w1_2(
                                sheetState,
                                null,
                            ),
                    )
                }
                // true is returned whether or not the sheet accepted PartiallyExpanded.
                true
            }
            17 -> {
                val listener = owner as app.compose.ui.W_2
                val manager = extra as AccessibilityManager
                manager.removeAccessibilityStateChangeListener(listener)
                val touchListener = listener.d
                if (touchListener != null) {
                    manager.removeTouchExplorationStateChangeListener(touchListener)
                }
                // The services listener is removed only on API 33 and above, and only when
                // present.
                if (Build.VERSION.SDK_INT >= 33) {
                    val servicesListener = listener.e
                    if (servicesListener != null) {
                        b0.T_2.b(manager, M1.c_2.k(servicesListener))
                    }
                }
                Unit
            }
            18 -> {
                (owner as CoroutineScope).launch(
                    block =
                        b0.x_2(
                            extra as a0.h3_2,
                            null,
                        ),
                )
                true
            }
            19 -> {
                // visit every occupied slot of the set
                val set = owner as p.Q_2
                val elements = set.b
                val metadata = set.a
                // lastIndex is size - 2, so the final metadata word is never read. An array of one
                // word skips the scan entirely.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                            // The count is 8 for every word before lastIndex and 7 for the word at
                            // lastIndex. With lastIndex 3, i = 1 gives 8 - 0 = 8, and i = 3 gives
                            // 8 - 1 = 7.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A slot counts as occupied when its low byte is below 128. Its
                                // element sits at index i * 8 + j, and each step shifts the next
                                // slot's byte into the low position.
                                if ((slot and 0xFFL) < 128L) {
                                    (extra as e0.A).C(elements[(i shl 3) + j])
                                }
                                slot = slot shr 8
                            }
                            // Only the short word at lastIndex gives a count other than 8, so
                            // reaching it ends the scan.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                Unit
            }
            20 -> LiveRealm.a(owner as InternalConfiguration, extra as LiveRealm)
            21 -> {
                val composer = (owner as p0.g_2).a
                if (!composer.C) {
                    emptyList()
                } else {
                    // locate the group or slot holding the target, then build its path
                    val slotTable = composer.c
                    var usageInfo: p0.l_2? = null
                    val reader = slotTable.c()
                    try {
                        var group = 0
                        search@ while (group < slotTable.b) {
                            if (reader.l(group)) {
                                val node = reader.n(group)
                                if (node === extra || (node as? app.state.L0_2)?.a === extra) {
                                    usageInfo = p0.l_2(group, null)
                                    break
                                }
                            }
                            val groupInfo = reader.b
                            val slotStart = app.state.T0_2.c(group, groupInfo)
                            val next = group + 1
                            // Each group takes 5 ints in groupInfo, and its slots end where the
                            // next group's slots start (field 4). The last group ends at reader.e.
                            val slotCount = (if (next < reader.c) groupInfo[next * 5 + 4] else reader.e) - slotStart
                            for (slotIndex in 0 until slotCount) {
                                val data = reader.h(group, slotIndex)
                                if (data === extra || (data as? app.state.L0_2)?.a === extra) {
                                    usageInfo = p0.l_2(group, slotIndex)
                                    break@search
                                }
                            }
                            group++
                        }
                    } finally {
                        // The reader is passed back through c() in finally, so it is released even
                        // when the search throws.
                        reader.c()
                    }
                    val found = usageInfo
                    if (found != null) {
                        val groupIndex = found.a
                        val slotIndex = found.b
                        val path =
                            if (!composer.C) {
                                emptyList()
                            } else {
                                val pathReader = slotTable.c()
                                try {
                                    p0.b_2.c(pathReader, groupIndex, slotIndex)
                                } finally {
                                    pathReader.c()
                                }
                            }
                        // The result is empty when composer.C is false or the target is not found.
                        // Otherwise it is the target's path followed by composer.I().
                        path + composer.I()
                    } else {
                        emptyList()
                    }
                }
            }
            22 -> {
                (owner as Channel<Any?>).trySend(extra)
                Unit
            }
            23 -> {
                (owner as NetworkObserver).connectivityManager.unregisterNetworkCallback(extra as ConnectivityCallback)
                Unit
            }
            24 -> interpolatePathNodes()
            25 -> {
                val signInViewModel = owner as SignInViewModel
                signInViewModel.errorMessage.value = null
                signInViewModel.successMessage.value = "Successfully logged in!"
                val state = signInViewModel.messageTrigger
                // Flipping the flag always changes its value, so observers are notified even when
                // the message text repeats.
                state.value = !(state.value as Boolean)

                (extra as LoginDialogState).setVisible(
                    false,
                )
                Unit
            }
            26 -> {
                (owner as PinCompletedCallback).invoke()
                Toast.makeText(
                    extra as Context,
                    "Pin Successfully Changed",
                    Toast.LENGTH_SHORT,
                ).show()
            }
            27 -> {
                (owner as CoroutineScope).launch(
                    block =
                        PinSheetJob(
                            extra as a0.n0_2,
                            null,
                        ),
                )
                Unit
            }
            28 -> {
                (owner as q2.s_2).k()
                Toast.makeText(
                    extra as Context,
                    "Pin Successfully Setup.",
                    Toast.LENGTH_SHORT,
                ).show()
            }
            else -> {
                (owner as e0.f0_2).value = false
                (extra as PinCompletedCallback).invoke()
                Unit
            }
        }
}
