package app.labellist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.account.NavigationAction
import app.account.RouteNavigationAction
import app.label.screens.InsertLabelAction
import app.label.screens.LabelViewModel
import app.label.screens.LabelsScreenContent
import app.label.screens.LambdaDispatcher
import app.label.screens.UpdateLabelAction
import app.ui2.labelDialog
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.Label
import kotlinx.coroutines.launch

/**
 * The labels ("Manage Tags") screen: a top bar with the back button, the labels list with its
 * search and add buttons (LabelsScreenContent), the add/rename dialog and the delete confirmation.
 * [onOpen] opens the notes of a label.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LabelListScreen(state: RequestState<*>, viewModel: LabelViewModel, onBack: NavigationAction, onOpen: RouteNavigationAction) {
    val padding = remember { mutableStateOf(PaddingValues()) }
    val searchQuery = remember { mutableStateOf(TextFieldValue("")) }
    val isSheetVisible = remember { mutableStateOf(false) }
    // The label being renamed (null while adding), the dialog's visibility, the label to delete.
    val pendingLabel = remember { mutableStateOf<Label?>(null) }
    val isCreating = remember { mutableStateOf(false) }
    val labelToDelete = remember { mutableStateOf<Label?>(null) }
    val content = LabelsScreenContent(state, padding, searchQuery, onOpen, isSheetVisible, pendingLabel, isCreating, labelToDelete)
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text("Manage Tags", Modifier.padding(start = 8.dp), fontSize = 24.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start)
                },
                navigationIcon = {
                    IconButton(onClick = { onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back Button") }
                },
            )
        },
    ) { paddingValues -> content(paddingValues) }
    if (isCreating.value) {
        labelDialog(
            label = pendingLabel.value,
            onCloseDialog = { isCreating.value = false; pendingLabel.value = null },
            onInsertNewLabel = { name -> saveLabel(viewModel, pendingLabel.value, Label(name)) },
        )
    }
    labelToDelete.value?.let { label -> DeleteLabelDialog(label, labelToDelete, viewModel) }
}

/** Adds [newLabel], or renames [oldLabel] to it when a label is being edited. */
private fun saveLabel(viewModel: LabelViewModel, oldLabel: Label?, newLabel: Label) {
    viewModel.viewModelScope.launch {
        if (oldLabel == null) InsertLabelAction(viewModel, newLabel)() else UpdateLabelAction(viewModel, oldLabel, newLabel)()
    }
}

/** Asks before deleting [label]; confirming runs LambdaDispatcher case 0 (delete, then clear the mark). */
@Composable
private fun DeleteLabelDialog(label: Label, labelToDelete: MutableState<Label?>, viewModel: LabelViewModel) {
    AlertDialog(
        onDismissRequest = { labelToDelete.value = null },
        confirmButton = { TextButton(onClick = { LambdaDispatcher(0, labelToDelete, viewModel)() }) { Text("Delete") } },
        dismissButton = { TextButton(onClick = { labelToDelete.value = null }) { Text("Cancel") } },
        title = { Text("Delete Tag") },
        text = { Text("Delete \"${label.value}\"?") },
    )
}
