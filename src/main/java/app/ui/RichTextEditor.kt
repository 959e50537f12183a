/*
 * Builds a rich text editor on a plain BasicTextField. On each composition, the controller's plain
 * text and span list are turned into an AnnotatedString for display. On each edit, onEdit finds
 * the changed range, shifts or trims the spans, adds spans for the pending styles and stores the
 * plain text back. EditorState is the shared state: its spans list, style flags, alignment and
 * text state are read here, and the spans and text are changed only in onEdit.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import app.notes.editor.EditorState
import app.notes.editor.SimpleRichTextStyleSpan

/**
 * The note's text field over [controller]: it shows the text with the controller's spans and
 * alignment. Typed text moves the spans after it along (a span loses what is deleted from it) and
 * takes the styles toggled on with no selection (bold, italic, underline, strike); a changed text
 * goes to the controller's callback.
 */
@Composable
fun RichTextEditor(controller: EditorState, modifier: Modifier, textStyle: TextStyle, placeholder: String) {
    val value = controller.currentValue()
    // The displayed value keeps the controller's selection and composition and only swaps in the
    // styled text; the controller itself holds unstyled text, as onEdit stores it.
    val shown = value.copy(annotatedString = styledText(value.text, controller.spans))
    BasicTextField(
        value = shown,
        onValueChange = { next -> onEdit(controller, value, next) },
        modifier = modifier,
        textStyle = textStyle.copy(textAlign = controller.textAlign.value),
        cursorBrush = SolidColor(textStyle.color),
        decorationBox = { field ->
            Box {
                // The placeholder is drawn behind the field only while the text is empty.
                if (value.text.isEmpty()) Text(placeholder, style = textStyle)
                field()
            }
        },
    )
}

private fun styledText(text: String, spans: List<SimpleRichTextStyleSpan>): AnnotatedString =
    AnnotatedString.Builder(text).apply {
        spans.forEach { span ->
            val start = minOf(span.start, span.end).coerceIn(0, text.length)
            val end = maxOf(span.start, span.end).coerceIn(0, text.length)
            // A span that is empty after clamping is skipped, because addStyle would give it no
            // visible range.
            if (start < end) addStyle(span.style, start, end)
        }
    }.toAnnotatedString()

private fun onEdit(controller: EditorState, old: TextFieldValue, next: TextFieldValue) {
    val before = old.text
    val after = next.text
    if (before != after) {
        // The edit replaced before[at, at + removed) by after[at, at + inserted).
        var at = 0
        // This is the length of the common prefix; for example, abcd to abXd gives at 2.
        while (at < before.length && at < after.length && before[at] == after[at]) at++
        var tail = 0
        // The common suffix is bounded so that it never overlaps the prefix. For abcd to abXd,
        // tail is 1, so removed is 4 - 2 - 1 = 1 and inserted is 1.
        while (tail < before.length - at && tail < after.length - at &&
            before[before.length - 1 - tail] == after[after.length - 1 - tail]
        ) tail++
        val removed = before.length - at - tail
        val inserted = after.length - at - tail
        val moved = controller.spans.mapNotNull { span ->
            val start = movedOffset(span.start, at, removed, inserted, isEnd = false)
            val end = movedOffset(span.end, at, removed, inserted, isEnd = true)
            // A span that shrinks to nothing is dropped. For example, a span covering 2 to 3 with
            // at 2, removed 1 and inserted 0 maps to 2 to 2.
            if (start < end) span.copy(start = start, end = end) else null
        }
        // The list is replaced in place because spans belongs to the controller, and styledText
        // reads it on the next composition.
        controller.spans.clear()
        controller.spans.addAll(moved)
        // New spans cover exactly the inserted characters from at to at + inserted, and a pure
        // deletion adds none.
        if (inserted > 0) {
            pendingStyles(controller).forEach { style ->
                controller.spans.add(SimpleRichTextStyleSpan(at, at + inserted, style))
            }
        }
    }
    // The field's own annotations are discarded; the spans list is the only record of styles.
    controller.setTextState(next.copy(annotatedString = AnnotatedString(after)))
    // The callback fires only when the text changed, not for cursor or selection moves, and only
    // after the controller's state has been updated.
    if (before != after) controller.onText?.invoke(after)
}

/** Where an offset goes when [removed] characters at [at] are replaced by [inserted] ones. */
private fun movedOffset(offset: Int, at: Int, removed: Int, inserted: Int, isEnd: Boolean): Int = when {
    // Offsets before the edit stay where they are.
    offset < at -> offset
    // Text typed right after a span does not join it; the pending styles decide its look.
    isEnd && offset == at && removed == 0 -> offset
    // Offsets at or after the end of the replaced range shift by inserted minus removed, and
    // offsets inside that range collapse to at. For example, offset 10 with at 2, removed 1 and
    // inserted 3 becomes 12.
    offset >= at + removed -> offset - removed + inserted
    else -> at
}

/** The styles toggled on while nothing was selected (EditorCommands kinds 0 to 3). */
private fun pendingStyles(controller: EditorState): List<SpanStyle> = buildList {
    // Each active flag adds its own span, so underline and strikethrough arrive as two separate
    // spans rather than one combined decoration.
    if (controller.bold.value) add(SpanStyle(fontWeight = FontWeight.Bold))
    if (controller.italic.value) add(SpanStyle(fontStyle = FontStyle.Italic))
    if (controller.underline.value) add(SpanStyle(textDecoration = TextDecoration.Underline))
    if (controller.strikethrough.value) add(SpanStyle(textDecoration = TextDecoration.LineThrough))
}
