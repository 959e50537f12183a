/*
 * Shows the formatting bottom sheet as two side-by-side sections of six icon cells each, split by
 * a thin divider. The caller supplies each toggle's current on state with its click handler, plus
 * six plain click handlers. Cell i of a section takes entry i of the matching list, so both lists
 * need at least six entries in the same order as the icon lists below. Section lays the cells out
 * three per row, ToggleCell and ActionCell pick the colours, and Cell draws the clickable square.
 */
package app.notes.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.drarotro.noteskeeper.R

/**
 * The formatting sheet (BitUtils.actionSheet in compiled form, its content LabelSheetContent):
 * "Typography", six toggles with their on state (bold, italic, underline, strike, bullet, block),
 * and "Alignment", six actions (start, centre, end, clear formatting, and undo and redo of the
 * formatting), side by side.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FormattingSheet(
    sheetState: SheetState,
    toggles: List<Pair<Boolean, () -> Unit>>,
    actions: List<() -> Unit>,
    onDismiss: () -> Unit,
) {
    // One container colour is reused for the sheet, the padded box and the rounded row, so the
    // layers read as one surface.
    val containerColor = MaterialTheme.colorScheme.surfaceContainerLow
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, containerColor = containerColor) {
        Box(Modifier.fillMaxWidth().background(containerColor).padding(12.dp)) {
            // IntrinsicSize.Min gives the row the height of its tallest section, which lets the
            // divider's fillMaxHeight stretch to exactly that height rather than the whole sheet.
            Row(
                modifier = Modifier.clip(RoundedCornerShape(20.dp)).background(containerColor).padding(16.dp).height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each icon becomes a composable cell bound to the toggle at the same index; fewer
                // than six toggles would throw IndexOutOfBoundsException while this list is built.
                Section("Typography", typographyIcons.mapIndexed { i, icon -> { ToggleCell(toggles[i].first, toggles[i].second, icon) } })
                // A 1 dp divider in the on-surface colour at 15% alpha.
                Box(Modifier.fillMaxHeight().width(1.dp).background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.15f)))
                Section("Alignment", alignmentIcons.mapIndexed { i, icon -> { ActionCell(actions[i], icon) } })
            }
        }
    }
}

/**
 * Order matters: entry i is paired with toggles[i] in FormattingSheet.
 */
private val typographyIcons = listOf(
    R.drawable.ic_note, R.drawable.ic_bulleted_list, R.drawable.ic_numbered_list,
    R.drawable.ic_check, R.drawable.ic_unchecked_box, R.drawable.ic_dummy_text,
)

/**
 * Paired by index with the actions list in FormattingSheet.
 */
private val alignmentIcons = listOf(
    R.drawable.ic_text_left, R.drawable.ic_centered_text, R.drawable.ic_right_align,
    R.drawable.ic_justify_align, R.drawable.ic_left_align, R.drawable.ic_list_align,
)

/** A titled section: two rows of three equal cells. */
@Composable
private fun RowScope.Section(title: String, cells: List<@Composable () -> Unit>) {
    // weight(1f) splits the row's width evenly between the two sections, with the divider keeping
    // its fixed 1 dp.
    Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
        SectionTitle(title, Modifier.align(Alignment.CenterHorizontally))
        Spacer(Modifier.height(12.dp))
        // chunked(3) turns six cells into two rows of three; a count that is not a multiple of
        // three leaves a shorter last row.
        cells.chunked(3).forEachIndexed { row, three ->
            if (row > 0) Spacer(Modifier.height(12.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Each cell sits centred in an equal-width slot, so the fixed 48 dp squares line
                // up in columns across both rows.
                three.forEach { cell -> Box(Modifier.weight(1f), contentAlignment = Alignment.Center) { cell() } }
            }
        }
    }
}

/** The section's title in a rounded chip (BitUtils.labelChip). */
@Composable
private fun SectionTitle(text: String, modifier: Modifier) {
    Box(modifier.clip(RoundedCornerShape(16.dp)).background(MaterialTheme.colorScheme.surfaceVariant).padding(horizontal = 12.dp, vertical = 6.dp)) {
        Text(text, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onSurface)
    }
}

/** A toggle cell (BitUtils.toggleIconButton): tinted with the primary colour while on. */
@Composable
private fun ToggleCell(selected: Boolean, onClick: () -> Unit, iconRes: Int) {
    val colors = MaterialTheme.colorScheme
    // While on, the background is the primary colour at 20% alpha and the icon is tinted primary;
    // while off, both use the same surface-variant and on-surface colours as ActionCell.
    Cell(onClick, iconRes, if (selected) colors.primary.copy(alpha = 0.2f) else colors.surfaceVariant, if (selected) colors.primary else colors.onSurface)
}

/** An action cell (BitUtils.iconButton). */
@Composable
private fun ActionCell(onClick: () -> Unit, iconRes: Int) {
    Cell(onClick, iconRes, MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.colorScheme.onSurface)
}

@Composable
private fun Cell(onClick: () -> Unit, iconRes: Int, background: Color, tint: Color) {
    // The test tag embeds the drawable's integer resource id, so tests find a cell by the same
    // R.drawable value that picks its icon.
    Box(
        modifier = Modifier.size(48.dp).clip(RoundedCornerShape(12.dp)).background(background).clickable(onClick = onClick)
            .testTag("format_$iconRes"),
        contentAlignment = Alignment.Center,
    ) {
        // The icon has no content description, so accessibility services treat it as decorative.
        Icon(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp), tint = tint)
    }
}
