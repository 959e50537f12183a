/*
 * The defaults describe a blank new note: no id, no stored note, empty text, neutral mood and the
 * first palette colour.
 */
package app.notes.editor

import androidx.compose.ui.graphics.Color
import com.drarotro.noteskeeper.model.MoodModel
import com.drarotro.noteskeeper.model.NoteColors
import com.drarotro.noteskeeper.model.firebase.Label
import com.drarotro.noteskeeper.model.firebase.NoteModel
import com.drarotro.noteskeeper.model.firebase.UrlMetadata

/**
 * The note being edited (the code also names it SerializedState): the stored note it came from,
 * and the fields as edited so far. createdAt is the picked date in epoch seconds, or null for now.
 */
data class UiState(
    val noteId: String? = null,
    val selectedNote: NoteModel? = null,
    val title: String = "",
    val subtitle: String = "",
    val description: String = "",
    val mood: MoodModel = MoodModel.Neutral,
    val color: Color = NoteColors[0].backgroundColor,
    val labels: List<Label> = emptyList(),
    val urls: MutableList<UrlMetadata> = mutableListOf(),
    val createdAt: Long? = null,
) {
    /**
     * An alias for labels; both names always read the same list.
     */
    val selectedLabels: List<Label> get() = labels
}
