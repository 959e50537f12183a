package app.notes.editor

import androidx.compose.runtime.mutableStateOf

class EditorState {

    val hasSelection = mutableStateOf(false)
    val hasFocus = mutableStateOf(false)
    val showKeyboard = mutableStateOf(false)
    val showToolbar = mutableStateOf(false)
    val editing = mutableStateOf(false)
    val loading = mutableStateOf(false)
    val colorIndex = mutableStateOf(l1.k_2(5))
    val textState = mutableStateOf(f1.y_2(null, 0L, 7))
    val spans = o0.p_2<SimpleRichTextStyleSpan>()

    val savedSnapshots = ArrayList<UndoSnapshot>()

    val pendingChanges = ArrayList<Any?>()

    var scope: Z3.o_2? = null

    var settings: TextCallback? = null

    val Editing: Boolean
        get() = editing.value

    val loading2: Boolean get() = loading.value

    val textState2: f1.y_2 get() = textState.value

    /**
     * Stores the text, selection, copied spans and color as one undo entry, then clears
     * pendingChanges so no pending change outlives a snapshot.
     */
    fun snapshot() {
        val ts = textState2
        val snapshot = UndoSnapshot(
            text = ts.a.b,
            selection = ts.b,
            spans = ArrayList(spans.map { it.copy() }),
            colorIndex = colorIndex.value.a
        )
        savedSnapshots.add(snapshot)
        pendingChanges.clear()
    }

    /**
     * Puts the cursor at the end of the new text and resets spans plus the selection, focus,
     * keyboard and toolbar flags.
     */
    fun loadText(text: String) {
        setTextState(f1.y_2(text, a1.F_2.b(text.length, text.length), 4))
        spans.clear()
        hasSelection.value = false
        hasFocus.value = false
        showKeyboard.value = false
        showToolbar.value = false
    }

    fun setTextState(value: f1.y_2) {
        textState.value = value
    }

    companion object {
        fun sortedPair(i: Int, j: Int): Pair<Int, Int> {
            return if (i <= j) Pair(i, j) else Pair(j, i)
        }

        fun copyRange(l: Long): Long {
            val start = a1.N_2.f(l)
            val end = a1.N_2.e(l)
            return a1.F_2.b(start, end)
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
