/*
 * Reverses how NoteSaveAction stores formatting: it separates the span JSON tail from the plain
 * text and turns each stored span back into a Compose SpanStyle range.
 */
package app.notes.editor

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.drarotro.noteskeeper.presentation.screens.write.SerializedSpanListTypeToken
import com.google.gson.Gson

/**
 * Splits a stored description into the note's text and its styled spans. NoteSaveAction appends
 * the spans to the text as a Gson list of SerializableSpan, so the spans are the last tail that reads
 * as such a list; a description without one is all text.
 */
fun readStoredSpans(description: String): Pair<String, List<SimpleRichTextStyleSpan>> {
    // The search starts at the last "[{" and moves left. For "Hi" followed by a valid span list,
    // at is 2 and the text is "Hi".
    var at = description.lastIndexOf("[{")
    while (at >= 0) {
        val spans = try {
            Gson().fromJson<List<SerializableSpan>>(description.substring(at), SerializedSpanListTypeToken().type)
        } catch (e: Exception) {
            null
        }
        // A tail that fails to parse, or parses to an empty list, is not accepted, so user text
        // containing "[{" keeps all its characters.
        if (!spans.isNullOrEmpty()) {
            val text = description.substring(0, at)
            return text to spans.map { SimpleRichTextStyleSpan(it.start, it.end, it.toStyle()) }
        }
        // When at is 0, at - 1 is -1, so lastIndexOf returns -1 and the loop ends with the whole
        // description as text.
        at = description.lastIndexOf("[{", at - 1)
    }
    return description to emptyList()
}

/**
 * Unset flags map to null, so the span inherits the surrounding style. The decoration is null,
 * rather than an empty combination, when neither underline nor strikethrough is set.
 */
private fun SerializableSpan.toStyle() = SpanStyle(
    fontWeight = if (bold) FontWeight.Bold else null,
    fontStyle = if (italic) FontStyle.Italic else null,
    textDecoration = TextDecoration.combine(
        listOfNotNull(TextDecoration.Underline.takeIf { underline }, TextDecoration.LineThrough.takeIf { strikethrough })
    ).takeIf { underline || strikethrough },
)
