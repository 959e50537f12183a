package app.notes.editor

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import app.notes.listeners.FormStateListener

class EditorState {

    val bold = mutableStateOf(false)
    val italic = mutableStateOf(false)
    val underline = mutableStateOf(false)
    val strikethrough = mutableStateOf(false)
    val bullet = mutableStateOf(false)
    val block = mutableStateOf(false)
    val textAlign = mutableStateOf(TextAlign.Start)
    val textState = mutableStateOf(TextFieldValue())
    val spans = mutableStateListOf<SimpleRichTextStyleSpan>()

    val savedSnapshots = ArrayList<HistoryEntry>()

    val pendingChanges = ArrayList<HistoryEntry>()

    var formListener: FormStateListener? = null

    var onText: ((String) -> Unit)? = null

    val isBullet: Boolean
        get() = bullet.value

    val isBlock: Boolean get() = block.value

    val textValue: TextFieldValue get() = textState.value

    /**
     * Stores the text, selection, copied spans and alignment as one undo entry, then clears
     * pendingChanges so no pending change outlives a snapshot.
     */
    fun snapshot() {
        val ts = textValue
        val snapshot = HistoryEntry(
            text = ts.text,
            selection = ts.selection,
            spans = ArrayList(spans.map { it.copy() }),
            textAlign = textAlign.value
        )
        savedSnapshots.add(snapshot)
        pendingChanges.clear()
    }

    /**
     * Puts the cursor at the end of the new text and resets spans plus the bold, italic,
     * underline and strikethrough flags.
     */
    fun loadText(text: String) {
        setTextState(TextFieldValue(text, TextRange(text.length, text.length)))
        spans.clear()
        bold.value = false
        italic.value = false
        underline.value = false
        strikethrough.value = false
    }

    fun setTextState(value: TextFieldValue) {
        textState.value = value
    }

    /** The text as edited now (the code's EditorController.currentValue()). */
    fun currentValue(): TextFieldValue = textState.value

    fun setListener(listener: FormStateListener) {
        formListener = listener
    }

    fun setCallback(callback: (String) -> Unit) {
        onText = callback
    }

    companion object {
        fun sortedPair(i: Int, j: Int): Pair<Int, Int> {
            return if (i <= j) Pair(i, j) else Pair(j, i)
        }

        fun copyRange(range: TextRange): TextRange {
            return TextRange(range.start, range.end)
        }

        /**
         * Orders the two bounds and clamps them to [0, length]; returns null when the range is empty.
         */
        fun clampRange(i: Int, j: Int, length: Int): Pair<Int, Int>? {
            // Sorting first lets reversed bounds work: clampRange(8, 3, 5) gives (3, 5), while
            // clampRange(7, 9, 5) clamps both to 5 and returns null.
            val (a, b) = sortedPair(i, j)
            val start = a.coerceIn(0, length)
            val end = b.coerceIn(0, length)
            if (start >= end) return null
            return Pair(start, end)
        }
    }
}
