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
import com.drarotro.noteskeeper.model.NoteColors

/**
 * Bottom sheet with a row of colour swatches and a list of option rows. The delete-style row is
 * shown only when showIcon is set.
 */
class ModalSheetContent(
    private val containerColor: Color,
    private val onActionOne: () -> Unit,
    private val onActionTwo: () -> Unit,
    private val onActionThree: () -> Unit,
    private val showIcon: Boolean,
    private val onIconClick: () -> Unit,
    private val selectedIndex: Int,
    private val onColorSelected: (Int) -> Unit,
    private val colorState: MutableState<Boolean>,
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
            // Each swatch uses its background colour for both the first and third slots, with
            // white in between.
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
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    content = NoteColorItems(colors, selectedIndex, onColorSelected, 0)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            SheetOptionItem(2131165333, 2131689499, onActionOne)
            // The action is remembered so the same instance wraps colorState across
            // recompositions. Because the key is fixed, a new colorState passed later is not
            // picked up.
            val onColorStateClick = remember { SwitchedStateAction(colorState, 20) }
            // This row toggles colorState instead of calling an outer callback.
            SheetOptionItem(2131165368, 2131689500, onColorStateClick)
            SheetOptionItem(2131165329, 2131689554, onActionTwo)
            SheetOptionItem(2131165359, 2131689687, onActionThree)
            if (showIcon) {
                // The extra row uses red for both of its colour arguments.
                SheetOptionItem(2131165322, 2131689549, onIconClick, Color.Red, Color.Red)
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
