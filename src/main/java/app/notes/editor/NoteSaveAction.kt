package app.notes.editor

import android.content.Context
import android.widget.Toast
import app.settings.SignOutCoroutine
import app.ui.dialog.ConfirmDialogState
import app.ui.picker.PickerDialogState
import app.util.StringConcat
import com.drarotro.noteskeeper.data.repository.GalleryImage
import com.drarotro.noteskeeper.data.repository.GalleryState
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import com.drarotro.noteskeeper.model.firebase.NoteModel
import com.google.gson.Gson
import app.state.f0_2
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Three unrelated actions sharing one class; [kind] selects which one runs: saving the note,
 * confirming a date and time, or signing out.
 */
class NoteSaveAction : () -> Unit {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(co: EditorController,
                archive: SerializedState,
                lambda: (NoteModel) -> Unit,
                context: Context,
                draft: GalleryState) {
        kind = 0
        first = co
        second = archive
        third = lambda
        fourth = context
        fifth = draft
    }

    constructor(onSelected: (ZonedDateTime) -> Unit,
                dialogState: PickerDialogState,
                pendingState: f0_2<Boolean>,
                dateState: f0_2<LocalDate>,
                timeState: f0_2<LocalTime>) {
        kind = 1
        third = onSelected
        first = dialogState
        second = pendingState
        fourth = dateState
        fifth = timeState
    }

    constructor(client: ConfirmDialogState,
                id: CoroutineScope,
                logout: Context,
                binding: PreferenceManager,
                navController: q2.F_2) {
        kind = 2
        first = client
        second = id
        fourth = logout
        third = binding
        fifth = navController
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // Builds the note from the draft; styled spans are appended to the description as JSON.
            0 -> {
                val controller = first as EditorController
                val content = controller.currentValue().a.b
                var description = controller.currentValue().a.b
                val spans = controller.spans
                if (!spans.isEmpty()) {
                    val serialized = spans.map { item ->
                        val range = item as StyleRange
                        val start = range.start
                        val style = range.style
                        val isBold = style.c == e1.k_2.g
                        val fontStyle = style.d
                        val isItalic = if (fontStyle == null) false else e1.i_2.a(fontStyle.a, 1)
                        val decoration = style.m
                        val isUnderline = decoration != null && (decoration.a or 1) == decoration.a
                        val isStrikethrough = decoration != null && (decoration.a or 2) == decoration.a
                        val end = range.end
                        SerializedSpan(start, end, isBold, isItalic, isUnderline, isStrikethrough)
                    }
                    val styled = ArrayList<SerializedSpan>()
                    for (span in serialized) {
                        if (!span.isBold && !span.isItalic && !span.isUnderline && !span.isStrikethrough) continue
                        styled.add(span)
                    }
                    if (!styled.isEmpty()) {
                        description = StringConcat.concatAll(description, "", Gson().toJson(styled))
                    }
                }
                val sink = second as SerializedState
                if (sink.title.length > 0 && content.length > 0) {
                    val model = NoteModel()
                    model.title = sink.title
                    model.subtitle = sink.subtitle
                    model.description = description
                    val images = (fifth as GalleryState).images
                    model.images = images.map { (it as GalleryImage).remoteImagePath }.filterNotNull()
                    model.labels = sink.labels
                    model.color = String.format("", x0.J_2.F(sink.color))
                    (third as (NoteModel) -> Unit)(model)
                } else {
                    Toast.makeText(fourth as Context, "Fields cannot be empty.", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val pendingState = second as f0_2<Boolean>
                if (pendingState.value) {
                    val date = LocalDate.now()
                    val dateState = fourth as f0_2<LocalDate>
                    dateState.value = date
                    val time = LocalTime.now()
                    val timeState = fifth as f0_2<LocalTime>
                    timeState.value = time
                    pendingState.value = false
                    val dateTime = ZonedDateTime.of(dateState.value, timeState.value, ZoneId.systemDefault())
                    (third as (ZonedDateTime) -> Unit)(dateTime)
                } else {
                    (first as PickerDialogState).setVisible(true)
                }
            }
            else -> {
                (first as ConfirmDialogState).setVisible(false)
                val io = Dispatchers.IO
                val context = fourth as Context
                val preferences = third as PreferenceManager
                val navController = fifth as q2.F_2
                (second as CoroutineScope).launch(io, block = SignOutCoroutine(context, preferences, navController, null))
            }
        }
    }
}
