package app.ui2

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.drarotro.noteskeeper.model.firebase.Label

/**
 * The add/rename label dialog (labelDialog of ConstraintModifier.kt, which stays out of the build
 * with the rest of that file): a blank name is refused with its error shown under the field; the
 * title is the one TagLabelContent draws. The labels screen and home's "+ Add" chip open it.
 */
@Composable
fun labelDialog(
    label: Label? = null,
    onCloseDialog: () -> Unit,
    onInsertNewLabel: (String) -> Unit
) {
    val labelText = remember { mutableStateOf(label?.value ?: "") }
    val errorText = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = { onCloseDialog() },
        confirmButton = {
            TextButton(onClick = {
                if (labelText.value.isBlank()) {
                    errorText.value = "Label can't be empty"
                } else {
                    onInsertNewLabel(labelText.value)
                    onCloseDialog()
                }
            }) {
                Text("Save")
            }
        },
        dismissButton = {
            TextButton(onClick = { onCloseDialog() }) {
                Text("Cancel")
            }
        },
        title = { Text(if (label == null) "Add New Tag" else "Edit Tag") },
        text = {
            OutlinedTextField(
                value = labelText.value,
                onValueChange = {
                    labelText.value = it
                    errorText.value = ""
                },
                isError = errorText.value.isNotEmpty(),
                supportingText = if (errorText.value.isNotEmpty()) ({ Text(errorText.value) }) else null,
                singleLine = true
            )
        },
        containerColor = MaterialTheme.colorScheme.surfaceVariant
    )
}
