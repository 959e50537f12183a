/*
 * Lets the editor choose the note's labels. Each available label becomes a LabelHolder in a
 * snapshot state list, marked selected when it also appears in selectedLabels, and every chip
 * reads its holder by index. A click runs SelectionToggleAction, which gets the holder, the whole
 * list and the caller's callback. A trailing add button opens a dialog that checks the name before
 * passing a new Label on.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.notes.editor.LabelHolder
import app.notes.editor.SelectionToggleAction
import com.drarotro.noteskeeper.model.firebase.Label

/**
 * The labels to put on the note as chips (ListItemContent in compiled form), the note's own ones
 * selected; a click flips a chip and reports the selected labels (SelectionToggleAction). The add
 * button opens a dialog for a new label, which goes to [onInsertNewLabel].
 */
@Composable
fun LabelSelector(
    labels: List<Label>,
    selectedLabels: List<Label>,
    onLabelSelectionChanged: (List<Label>) -> Unit,
    onInsertNewLabel: (Label) -> Unit,
    textColor: Color,
    chipColor: Color,
) {
    // This is keyed on both lists, so when the caller passes new labels or a new selection, the
    // holders are rebuilt from scratch. Membership is tested with equals through in.
    val holders = remember(labels, selectedLabels) {
        mutableStateListOf<LabelHolder>().apply { labels.forEach { add(LabelHolder(it, it in selectedLabels)) } }
    }
    val adding = remember { mutableStateOf(false) }
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // Chips receive the list and an index rather than a copied holder, so each one reads the
        // current entry from the state list when it composes.
        items(holders.size) { index -> LabelChip(holders, index, onLabelSelectionChanged, textColor, chipColor) }
        item {
            IconButton(onClick = { adding.value = true }) {
                Icon(Icons.Filled.Add, contentDescription = "Add label", tint = textColor)
            }
        }
    }
    if (adding.value) AddLabelDialog(onInsertNewLabel) { adding.value = false }
}

@Composable
private fun LabelChip(holders: SnapshotStateList<LabelHolder>, index: Int, onToggle: (List<Label>) -> Unit, textColor: Color, chipColor: Color) {
    // The index comes from items(holders.size), so it is within range for the list size at the
    // time the row composes.
    val holder = holders[index]
    // The action is rebuilt when the holder at this index, the callback or the list changes, so it
    // always refers to the holder that this chip shows.
    val onClick = remember(holder, onToggle, holders) { SelectionToggleAction(holder, onToggle, holders) }
    // A selected chip swaps the two colours (container textColor, label chipColor), while the 1 dp
    // border stays textColor in both states.
    FilterChip(
        selected = holder.isSelected,
        onClick = { onClick.invoke() },
        label = { Text(holder.label.value) },
        shape = RoundedCornerShape(20.dp),
        colors = FilterChipDefaults.filterChipColors(
            containerColor = chipColor,
            labelColor = textColor,
            selectedContainerColor = textColor,
            selectedLabelColor = chipColor,
        ),
        border = FilterChipDefaults.filterChipBorder(enabled = true, selected = holder.isSelected, borderColor = textColor, selectedBorderColor = textColor, borderWidth = 1.dp),
    )
}

/** A new label: "Add" refuses a blank one ("Tag cannot be empty"), else adds it and closes. */
@Composable
private fun AddLabelDialog(onInsertNewLabel: (Label) -> Unit, onDone: () -> Unit) {
    // The dialog's text and error live only while it is composed, so each new opening starts with
    // both empty.
    val label = remember { mutableStateOf("") }
    val error = remember { mutableStateOf("") }
    // Typing clears any error at once, so the message shows only until the next edit. A tap
    // outside or Cancel calls onDone without adding anything.
    AlertDialog(
        onDismissRequest = onDone,
        text = {
            OutlinedTextField(
                value = label.value,
                onValueChange = { label.value = it; error.value = "" },
                singleLine = true,
                isError = error.value.isNotEmpty(),
                supportingText = if (error.value.isNotEmpty()) ({ Text(error.value) }) else null,
            )
        },
        confirmButton = { TextButton(onClick = { addLabel(label, error, onInsertNewLabel, onDone) }) { Text("Add") } },
        dismissButton = { TextButton(onClick = onDone) { Text("Cancel") } },
    )
}

/** The add-label dialog's confirm (DispatchLambda kind 8 in compiled form). */
private fun addLabel(label: MutableState<String>, error: MutableState<String>, onInsert: (Label) -> Unit, onDone: () -> Unit) {
    // isBlank also rejects names made only of whitespace, such as three spaces; the dialog stays
    // open and shows the error.
    if (label.value.isBlank()) {
        error.value = "Tag cannot be empty"
    } else {
        // The name is passed on exactly as typed, without trimming, so any surrounding spaces
        // reach the Label.
        onInsert(Label(label.value))
        // The field is cleared before closing, so its state is empty if the dialog is shown again
        // while still composed.
        label.value = ""
        onDone()
    }
}
