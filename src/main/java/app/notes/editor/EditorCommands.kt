/*
 * Implements the editor's toolbar actions as one callable whose integer kind selects the action,
 * all working on a shared EditorState. Kinds 0 to 3 toggle an inline style: with a collapsed
 * selection they flip a pending flag, and otherwise they add or remove style spans. Kinds 4 and 5
 * toggle a list or block mode and insert a prefix at the caret, 6 clears formatting, and 7 to 9
 * set alignment. Kind 10 and the fallback branch move HistoryEntry records between savedSnapshots
 * and pendingChanges. Every flag change is copied onto formListener when one is attached.
 */
package app.notes.editor

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

/**
 * One command object per toolbar action, chosen by kind; invoking it mutates the shared
 * EditorState and mirrors changed flags onto its listener when one is attached.
 */
internal class EditorCommands(
    val editor: EditorState,
    val kind: Int,
) : () -> Unit {
    /**
     * Kinds 0 to 3 call no snapshot() before changing spans, while kinds 4 to 9 call it first, so
     * only the latter leave a history entry from this method.
     */
    override fun invoke() {
        val s = editor
        when (kind) {
            0 -> {
                // The selection is copied before use, and its start and end may arrive reversed,
                // so sortedPair orders them before any comparison.
                val r = EditorState.copyRange(s.textState.selection)
                // Collapsed selection: toggle the flag instead of editing spans.
                if (r.start == r.end) {
                    val nowBold = !s.bold.value
                    s.bold.value = nowBold
                    s.formListener?.let { it.bold.value = nowBold }
                    return
                }
                // For example, a backward selection with start 5 and end 2 becomes lo 2 and hi 5.
                val (lo, hi) = EditorState.sortedPair(r.start, r.end)
                // Only bold spans that fully cover the selection count; a bold span that covers
                // only part of it is ignored, and the branch below adds a new span instead.
                val existing = s.spans.filter {
                    val (slo, shi) = EditorState.sortedPair(it.start, it.end)
                    slo <= lo && shi >= hi && it.style.fontWeight == FontWeight.Bold
                }
                // clampRange limits the range to the current text length, and when it yields null
                // no span is added.
                if (existing.isEmpty()) {
                    EditorState.clampRange(lo, hi, s.textState.annotatedString.text.length)?.let { (from, to) ->
                        s.spans.add(
                            SimpleRichTextStyleSpan(
                                from,
                                to,
                                SpanStyle(fontWeight = FontWeight.Bold),
                            ),
                        )
                    }
                } else {
                    // Each covering span is removed whole, so a bold span over 0..10 is dropped
                    // even for a selection of 2..5, which clears bold outside the selection as
                    // well.
                    s.spans.removeAll(existing.toSet())
                }
            }
            // Same toggle pattern as kind 0, matched on fontStyle Italic.
            1 -> {
                val r = EditorState.copyRange(s.textState.selection)
                if (r.start == r.end) {
                    val nowItalic = !s.italic.value
                    s.italic.value = nowItalic
                    s.formListener?.let { it.italic.value = nowItalic }
                    return
                }
                val (lo, hi) = EditorState.sortedPair(r.start, r.end)
                val existing = s.spans.filter {
                    val (slo, shi) = EditorState.sortedPair(it.start, it.end)
                    slo <= lo && shi >= hi && it.style.fontStyle == FontStyle.Italic
                }
                if (existing.isEmpty()) {
                    EditorState.clampRange(lo, hi, s.textState.annotatedString.text.length)?.let { (from, to) ->
                        s.spans.add(
                            SimpleRichTextStyleSpan(
                                from,
                                to,
                                SpanStyle(fontStyle = FontStyle.Italic),
                            ),
                        )
                    }
                } else {
                    s.spans.removeAll(existing.toSet())
                }
            }
            // Same toggle pattern, matched on a textDecoration that contains Underline, so a span
            // with a combined decoration also counts.
            2 -> {
                val r = EditorState.copyRange(s.textState.selection)
                if (r.start == r.end) {
                    val nowUnderline = !s.underline.value
                    s.underline.value = nowUnderline
                    s.formListener?.let { it.underline.value = nowUnderline }
                    return
                }
                val (lo, hi) = EditorState.sortedPair(r.start, r.end)
                val existing = s.spans.filter {
                    val (slo, shi) = EditorState.sortedPair(it.start, it.end)
                    slo <= lo && shi >= hi && it.style.textDecoration?.contains(TextDecoration.Underline) == true
                }
                if (existing.isEmpty()) {
                    EditorState.clampRange(lo, hi, s.textState.annotatedString.text.length)?.let { (from, to) ->
                        s.spans.add(
                            SimpleRichTextStyleSpan(
                                from,
                                to,
                                SpanStyle(textDecoration = TextDecoration.Underline),
                            ),
                        )
                    }
                } else {
                    s.spans.removeAll(existing.toSet())
                }
            }
            // Same toggle pattern, matched on a textDecoration that contains LineThrough.
            3 -> {
                val r = EditorState.copyRange(s.textState.selection)
                if (r.start == r.end) {
                    val nowStrike = !s.strikethrough.value
                    s.strikethrough.value = nowStrike
                    s.formListener?.let { it.strikethrough.value = nowStrike }
                    return
                }
                val (lo, hi) = EditorState.sortedPair(r.start, r.end)
                val existing = s.spans.filter {
                    val (slo, shi) = EditorState.sortedPair(it.start, it.end)
                    slo <= lo && shi >= hi && it.style.textDecoration?.contains(TextDecoration.LineThrough) == true
                }
                if (existing.isEmpty()) {
                    EditorState.clampRange(lo, hi, s.textState.annotatedString.text.length)?.let { (from, to) ->
                        s.spans.add(
                            SimpleRichTextStyleSpan(
                                from,
                                to,
                                SpanStyle(textDecoration = TextDecoration.LineThrough),
                            ),
                        )
                    }
                } else {
                    s.spans.removeAll(existing.toSet())
                }
            }
            // The snapshot is taken before the flag flips, so the entry holds the text from before
            // the insertion.
            4 -> {
                s.snapshot()
                s.bullet.value = !s.bullet.value
                if (s.bullet.value) {
                    val text = s.textState.annotatedString.text
                    val r = EditorState.copyRange(s.textState.selection)
                    // The insert goes at the selection start, clamped to the text bounds. With
                    // text "ab" and caret 1, the three-character insert lands between a and b, and
                    // the caret moves to 4.
                    val caret = r.start.coerceIn(0, text.length)
                    val insert = "\n\u2022 "
                    val next = text.substring(0, caret) + insert + text.substring(caret)
                    val newPos = caret + insert.length
                    s.setTextState(s.textState.copy(next, TextRange(newPos)))
                    // onText receives the new text only when something was inserted; turning the
                    // mode off changes no text.
                    s.onText?.invoke(next)
                }
                // The listener is synced in both directions of the toggle, including when turning
                // the mode off inserts nothing.
                s.formListener?.let { it.bullet.value = s.bullet.value }
            }
            5 -> {
                s.snapshot()
                s.block.value = !s.block.value
                if (s.block.value) {
                    val text = s.textState.annotatedString.text
                    val r = EditorState.copyRange(s.textState.selection)
                    val caret = r.start.coerceIn(0, text.length)
                    // This follows the same steps as kind 4 but with a different prefix, and the
                    // caret is placed just past the inserted pad.
                    val pad = "\n|    "
                    val next = text.substring(0, caret) + pad + text.substring(caret)
                    val newPos = caret + pad.length
                    s.setTextState(s.textState.copy(next, TextRange(newPos)))
                    s.onText?.invoke(next)
                }
                s.formListener?.let { it.block.value = s.block.value }
            }
            // Spans overlapping the selection are removed, not only spans that cover it. Edges
            // that only touch do not count: for selection 3..7, a span 1..4 is removed and a span
            // 7..9 stays.
            6 -> {
                s.snapshot()
                val r = EditorState.copyRange(s.textState.selection)
                // A collapsed selection removes no spans, but all six flags below are still reset.
                if (r.min < r.max) {
                    val (lo, hi) = EditorState.sortedPair(r.start, r.end)
                    val toRemove = s.spans.filter {
                        val (slo, shi) = EditorState.sortedPair(it.start, it.end)
                        slo < hi && shi > lo
                    }.toSet()
                    s.spans.removeAll(toRemove)
                }
                s.bold.value = false
                s.italic.value = false
                s.underline.value = false
                s.strikethrough.value = false
                s.bullet.value = false
                s.block.value = false
                s.formListener?.let { it.bold.value = s.bold.value }
                s.formListener?.let { it.italic.value = s.italic.value }
                s.formListener?.let { it.underline.value = s.underline.value }
                s.formListener?.let { it.strikethrough.value = s.strikethrough.value }
                s.formListener?.let { it.bullet.value = s.bullet.value }
                s.formListener?.let { it.block.value = s.block.value }
            }
            7 -> {
                s.snapshot()
                // textAlign holds the paragraph alignment and is snapshotted before each change
                // so it can be undone.
                s.textAlign.value = TextAlign.Start
            }
            8 -> {
                s.snapshot()
                s.textAlign.value = TextAlign.Center
            }
            9 -> {
                s.snapshot()
                s.textAlign.value = TextAlign.End
            }
            // Restore the top entry of one history stack, saving the current state on the other.
            10 -> if (s.savedSnapshots.isNotEmpty()) {
                val prev = s.savedSnapshots.removeAt(s.savedSnapshots.lastIndex)
                s.pendingChanges.add(
                    HistoryEntry(
                        text = s.textState.annotatedString.text,
                        selection = s.textState.selection,
                        spans = ArrayList(s.spans.map { it.copy() }),
                        textAlign = s.textAlign.value,
                    ),
                )
                s.setTextState(s.textState.copy(prev.text, prev.selection))
                s.textAlign.value = prev.textAlign
                s.spans.clear()
                s.spans.addAll(prev.spans)
                // onText is called with the restored text, so listeners stay in step after undo or
                // redo as after typing.
                s.onText?.invoke(prev.text)
            }
            else -> if (s.pendingChanges.isNotEmpty()) {
                val prev = s.pendingChanges.removeAt(s.pendingChanges.lastIndex)
                s.savedSnapshots.add(
                    HistoryEntry(
                        text = s.textState.annotatedString.text,
                        selection = s.textState.selection,
                        spans = ArrayList(s.spans.map { it.copy() }),
                        textAlign = s.textAlign.value,
                    ),
                )
                s.setTextState(s.textState.copy(prev.text, prev.selection))
                s.textAlign.value = prev.textAlign
                s.spans.clear()
                s.spans.addAll(prev.spans)
                s.onText?.invoke(prev.text)
            }
        }
    }
}
