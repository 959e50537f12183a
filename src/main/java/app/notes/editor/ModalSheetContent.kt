/*
 * Draws the editor's option sheet as one composable. It shows a centred, scrolling row of note
 * colour swatches, then option rows for image, link, export, share and, when allowed, delete. The
 * link row flips the supplied showLinkDialog state. Every other row calls back through a
 * constructor callback. The colour row marks selectedIndex and reports taps through
 * onColorSelected.
 */
package app.notes.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.callbacks.SwitchedStateAction
import app.components.SheetOptionItem
import com.drarotro.noteskeeper.R
import com.drarotro.noteskeeper.model.NoteColors

/**
 * Bottom sheet with a row of colour swatches and a list of option rows. The delete-style row is
 * shown only when showDeleteRow is set.
 */
class ModalSheetContent(
    private val containerColor: Color,
    private val onAddImage: () -> Unit,
    private val onExport: () -> Unit,
    private val onShare: () -> Unit,
    private val showDeleteRow: Boolean,
    private val onDeleteClick: () -> Unit,
    private val selectedIndex: Int,
    private val onColorSelected: (Int) -> Unit,
    private val showLinkDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(containerColor)
                .padding(16.dp)
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            // Each palette entry becomes a triple whose first and third values are that entry's
            // background colour and whose middle value is white.
            val colors = NoteColors.map {
                Triple(
                    first = it.backgroundColor,
                    second = Color.White,
                    third = it.backgroundColor
                )
            }
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The row content comes from NoteColorItems, given the triples, the current
                // selection, the selection callback and a fixed 0.
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    content = NoteColorItems(colors, selectedIndex, onColorSelected, 0)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Rows appear in a fixed order: image, link, export, share and finally the optional
            // delete row.
            SheetOptionItem(R.drawable.ic_image, R.string.add_image, onAddImage)
            // The action is remembered so the same instance wraps showLinkDialog across
            // recompositions. Because the key is fixed, a new showLinkDialog passed later is not
            // picked up.
            val onAddLink = remember { SwitchedStateAction(showLinkDialog, 20) }
            // This row toggles showLinkDialog instead of calling an outer callback.
            SheetOptionItem(R.drawable.ic_url, R.string.add_link, onAddLink)
            SheetOptionItem(R.drawable.ic_export, R.string.export_note, onExport)
            SheetOptionItem(R.drawable.ic_share, R.string.share_note, onShare)
            // Delete is the last row, so leaving it out does not shift the others. It passes red
            // for both of its colour arguments.
            if (showDeleteRow) {
                SheetOptionItem(R.drawable.ic_delete, R.string.delete_note, onDeleteClick, Color.Red, Color.Red)
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
