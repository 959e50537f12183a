package app.notes.editor

import androidx.compose.ui.text.SpanStyle

/**
 * Data model for a rich text style span
 */
data class SimpleRichTextStyleSpan(
    val start: Int,
    val end: Int,
    val style: SpanStyle
)
