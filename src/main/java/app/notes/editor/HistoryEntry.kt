package app.notes.editor

import java.util.ArrayList

/**
 * Snapshot of the editor state, holding the text, selection, spans and alignment together in a
 * single value.
 */
data class HistoryEntry(val text: String, val selection: a1.N_2, val spans: ArrayList<Any?>, val textAlign: l1.k_2)
