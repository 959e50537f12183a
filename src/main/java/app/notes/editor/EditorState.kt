package app.notes.editor

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import app.notes.listeners.FormStateListener

class EditorState {

    val hasSelection = mutableStateOf(false)
    val hasFocus = mutableStateOf(false)
    val showKeyboard = mutableStateOf(false)
    val showToolbar = mutableStateOf(false)
    val editing = mutableStateOf(false)
    val loading = mutableStateOf(false)
    val colorIndex = mutableStateOf(TextAlign.Start)
    val textState = mutableStateOf(TextFieldValue())
    val spans = mutableStateListOf<SimpleRichTextStyleSpan>()

    val savedSnapshots = ArrayList<HistoryEntry>()

    val pendingChanges = ArrayList<HistoryEntry>()

    var scope: FormStateListener? = null

    var settings: ((String) -> Unit)? = null

    val Editing: Boolean
        get() = editing.value

    val loading2: Boolean get() = loading.value

    val textState2: TextFieldValue get() = textState.value

    /**
     * Stores the text, selection, copied spans and color as one undo entry, then clears
     * pendingChanges so no pending change outlives a snapshot.
     */
    fun snapshot() {
        val ts = textState2
        val snapshot = HistoryEntry(
            text = ts.text,
            selection = ts.selection,
            spans = ArrayList(spans.map { it.copy() }),
            textAlign = colorIndex.value
        )
        savedSnapshots.add(snapshot)
        pendingChanges.clear()
    }

    /**
     * Puts the cursor at the end of the new text and resets spans plus the selection, focus,
     * keyboard and toolbar flags.
     */
    fun loadText(text: String) {
        setTextState(TextFieldValue(text, TextRange(text.length, text.length)))
        spans.clear()
        hasSelection.value = false
        hasFocus.value = false
        showKeyboard.value = false
        showToolbar.value = false
    }

    fun setTextState(value: TextFieldValue) {
        textState.value = value
    }

    /** The text as edited now (the code's EditorController.currentValue()). */
    fun currentValue(): TextFieldValue = textState.value

    fun setListener(listener: FormStateListener) {
        scope = listener
    }

    fun setCallback(callback: (String) -> Unit) {
        settings = callback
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
