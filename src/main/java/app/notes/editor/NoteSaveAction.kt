/*
 * Packs three actions into one callable whose five Any? slots are filled in a different order by
 * each constructor, and invoke casts them back according to kind. Kind 0 turns the editor's text
 * and spans, the form fields and the gallery images into a NoteModel and passes it to the save
 * callback, or shows a toast when the title or content is empty. Kind 1 either opens a dialog or,
 * when a selection is pending, stores the current date and time and reports them. Kind 2 clears
 * the loading flag and runs the sign-out coroutine on the IO dispatcher.
 */
package app.notes.editor

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.navigation.NavHostController
import app.account.LogoutCoroutine
import app.sequence.SignInViewModel
import com.drarotro.noteskeeper.data.repository.GalleryImage
import com.drarotro.noteskeeper.data.repository.GalleryState
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import com.drarotro.noteskeeper.model.firebase.NoteModel
import com.google.gson.Gson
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
    /**
     * kind is fixed by the constructor used, so it is 0, 1 or 2; invoke treats any value other
     * than 0 and 1 as sign-out.
     */
    val kind: Int
    /**
     * The slots mean different things per constructor: third holds the callback for kinds 0 and 1
     * but the preferences for kind 2, while fourth holds a Context for kinds 0 and 2.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(editor: EditorState,
                uiState: UiState,
                onSave: (NoteModel) -> Unit,
                context: Context,
                galleryState: GalleryState) {
        kind = 0
        first = editor
        second = uiState
        third = onSave
        fourth = context
        fifth = galleryState
    }

    /**
     * Here the callback goes to third and the dialog flag to first, which is not the parameter
     * order.
     */
    constructor(onSelected: (ZonedDateTime) -> Unit,
                dialogState: MutableState<Boolean>,
                pendingState: MutableState<Boolean>,
                dateState: MutableState<LocalDate>,
                timeState: MutableState<LocalTime>) {
        kind = 1
        third = onSelected
        first = dialogState
        second = pendingState
        fourth = dateState
        fifth = timeState
    }

    /**
     * navController may be null and is passed on to LogoutCoroutine unchanged.
     */
    constructor(signInViewModel: SignInViewModel,
                scope: CoroutineScope,
                context: Context,
                preferences: PreferenceManager,
                navController: NavHostController?) {
        kind = 2
        first = signInViewModel
        second = scope
        fourth = context
        third = preferences
        fifth = navController
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // Builds the note from the draft; styled spans are appended to the description as JSON.
            0 -> {
                val controller = first as EditorState
                val content = controller.currentValue().text
                // content and description start as the same plain text. Only description can gain
                // the JSON suffix, so the emptiness check below never counts the spans.
                var description = controller.currentValue().text
                val spans = controller.spans
                if (!spans.isEmpty()) {
                    val serialized = spans.map { range ->
                        val start = range.start
                        val style = range.style
                        val isBold = style.fontWeight == FontWeight.Bold
                        val isItalic = style.fontStyle == FontStyle.Italic
                        val decoration = style.textDecoration
                        // A combined decoration counts toward both flags: Underline plus
                        // LineThrough sets underline and strikethrough together.
                        val isUnderline = decoration != null && decoration.contains(TextDecoration.Underline)
                        val isStrikethrough = decoration != null && decoration.contains(TextDecoration.LineThrough)
                        val end = range.end
                        SerializableSpan(start, end, isBold, isItalic, isUnderline, isStrikethrough)
                    }
                    val styled = ArrayList<SerializableSpan>()
                    for (span in serialized) {
                        // Spans with none of the four styles are dropped. For example, a bold span
                        // 0–4 and a span 5–9 with no weight, style or decoration leave one
                        // element, so description becomes the text followed directly by a
                        // one-element JSON array.
                        if (!span.bold && !span.italic && !span.underline && !span.strikethrough) continue
                        styled.add(span)
                    }
                    // If every span was plain, description stays exactly the editor text.
                    if (!styled.isEmpty()) {
                        description = description + "" + Gson().toJson(styled)
                    }
                }
                val uiState = second as UiState
                // The title and content must both be non-empty, while the subtitle may be empty.
                // Whitespace-only text passes, because length is tested rather than blankness.
                if (uiState.title.length > 0 && content.length > 0) {
                    val model = NoteModel()
                    model.title = uiState.title
                    model.subtitle = uiState.subtitle
                    model.description = description
                    // Only each image's remote path is stored, in gallery list order.
                    model.images = (fifth as GalleryState).images.map { it.remoteImagePath }
                    model.labels = uiState.labels
                    model.urls = uiState.urls.toList()
                    // toArgb gives a signed Int, and %08X prints its 32-bit pattern with alpha
                    // first, so opaque red becomes #FFFF0000.
                    model.color = String.format("#%08X", uiState.color.toArgb())
                    (third as (NoteModel) -> Unit)(model)
                } else {
                    Toast.makeText(fourth as Context, "Fields cannot be empty.", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val pendingState = second as MutableState<Boolean>
                // A call with nothing pending only opens the dialog. Once pendingState is true, a
                // call resolves it with the current moment.
                if (pendingState.value) {
                    val date = LocalDate.now()
                    val dateState = fourth as MutableState<LocalDate>
                    dateState.value = date
                    val time = LocalTime.now()
                    val timeState = fifth as MutableState<LocalTime>
                    timeState.value = time
                    pendingState.value = false
                    // The zoned value is built from the just-stored state values in the device's
                    // default zone, and pending is already cleared when the callback runs.
                    val dateTime = ZonedDateTime.of(dateState.value, timeState.value, ZoneId.systemDefault())
                    (third as (ZonedDateTime) -> Unit)(dateTime)
                } else {
                    (first as MutableState<Boolean>).value = true
                }
            }
            else -> {
                (first as SignInViewModel).setLoading(false)
                // Loading is switched off before the launch, and the logout itself runs on
                // Dispatchers.IO after invoke returns.
                val io = Dispatchers.IO
                val context = fourth as Context
                val preferences = third as PreferenceManager
                val navController = fifth as NavHostController?
                (second as CoroutineScope).launch(io, block = LogoutCoroutine(context, preferences, navController))
            }
        }
    }
}
