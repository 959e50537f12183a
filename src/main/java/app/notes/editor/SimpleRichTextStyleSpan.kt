package app.notes.editor

/**
 * Data model for a rich text style span
 */
data class SimpleRichTextStyleSpan(
    val start: Int,
    val end: Int,
    val style: a1.G_2
)
