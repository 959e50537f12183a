/*
 * Bundles text, a selection range, a list of style spans and a text alignment into one data value.
 */
package app.notes.editor

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextAlign
import java.util.ArrayList

data class HistoryEntry(val text: String, val selection: TextRange, val spans: ArrayList<SimpleRichTextStyleSpan>, val textAlign: TextAlign)
