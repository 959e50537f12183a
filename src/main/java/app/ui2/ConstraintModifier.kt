/*
 * Top-level Compose and utility helpers that share almost no state. The only shared state is three
 * global ImageVector fields, of which only starIcon is written here. Dialog helpers keep their
 * input and visibility in Compose state and report results through callbacks. Modifier helpers
 * wrap drawing and clipping. The non-UI helpers cover recursive okio deletion, EOF failures,
 * packing floats into text-unit longs, queuing constraint links and a saveable snapshot list.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import com.drarotro.noteskeeper.model.firebase.Label
import constraint.AnchorLinkTask
import constraint.AnchorableBase
import constraint.ConstraintAnchor
import app.statesaver.FlagHolder
import okio.FileSystem
import okio.Path
import java.io.EOFException
import java.io.FileNotFoundException
import java.io.IOException

@JvmField
var firstIconCache: ImageVector? = null

@JvmField
var secondIconCache: ImageVector? = null

/**
 * Set only by buildStarIcon, so it stays null until that function has run once.
 */
@JvmField
var starIcon: ImageVector? = null

@Composable
fun labelDialog(
    label: Label? = null,
    onCloseDialog: () -> Unit,
    onInsertNewLabel: (String) -> Unit
) {
    // remember keeps the text across recompositions but not across configuration changes. It is
    // seeded from the label when editing, or from an empty string for a new label.
    val labelText = remember { mutableStateOf(label?.value ?: "") }
    // An empty string means no error; any other value puts the field into its error state, and
    // every keystroke clears it.
    val errorText = remember { mutableStateOf("") }
    val containerColor = MaterialTheme.colorScheme.surfaceVariant
    AlertDialog(
        onDismissRequest = { onCloseDialog() },
        confirmButton = {
            TextButton(onClick = {
                if (labelText.value.isBlank()) {
                    // isBlank also rejects whitespace-only input such as three spaces, so the
                    // dialog stays open and onInsertNewLabel is not called.
                    errorText.value = "Label can't be empty"
                } else {
                    onInsertNewLabel(labelText.value)
                    // The caller receives the text before it is asked to close the dialog.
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
        title = {
            Text(if (label == null) "New label" else "Edit label")
        },
        text = {
            OutlinedTextField(
                value = labelText.value,
                onValueChange = {
                    labelText.value = it
                    errorText.value = ""
                },
                isError = errorText.value.isNotEmpty(),
                singleLine = true
            )
        },
        containerColor = containerColor
    )
}

@Composable
fun drawContentLayer(
    modifier: Modifier,
    onDraw: DrawScope.() -> Unit
) {
    // Spacer draws nothing itself, so the size given by the modifier alone sets the area onDraw
    // paints.
    Spacer(modifier.drawBehind(onDraw))
}

@Composable
fun showDialog(
    dialogState: FlagHolder,
    properties: DialogProperties,
    onDialogClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Keyed on Unit, the reset runs once when this composable enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { dialogState.reset() }
    // Returning before Dialog means nothing below is composed while hidden.
    if (!dialogState.visible.value) return
    val boxInteractionSource = remember { MutableInteractionSource() }
    val contentInteractionSource = remember { MutableInteractionSource() }
    Dialog(
        onDismissRequest = dialogState::dismiss,
        properties = properties
    ) {
        // The full-size outer box is the hit area around the content. A tap there dismisses only
        // when dismissOnClickOutside is set, and indication = null suppresses the ripple.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(interactionSource = boxInteractionSource, indication = null) {
                    if (properties.dismissOnClickOutside) dialogState.dismiss()
                }
        ) {
            // The inner clickable consumes taps on the content, so they never reach the outer box
            // and cannot dismiss the dialog.
            Box(
                modifier = Modifier.clickable(
                    interactionSource = contentInteractionSource,
                    indication = null
                ) {
                    onDialogClick?.invoke()
                }
            ) {
                content()
            }
        }
    }
}

fun deleteRecursively(fileSystem: FileSystem, path: Path) {
    // A missing directory counts as already empty, so the call returns without error.
    val children = try {
        fileSystem.list(path)
    } catch (_: FileNotFoundException) {
        return
    }

    // Keeps deleting the remaining children and rethrows the first failure at the end
    var firstException: IOException? = null
    for (child in children) {
        try {
            // Subdirectories are emptied first, because deleting a non-empty directory fails.
            if (fileSystem.metadata(child).isDirectory) {
                deleteRecursively(fileSystem, child)
            }
            fileSystem.delete(child)
        } catch (e: IOException) {
            if (firstException == null) firstException = e
        }
    }

    // Only the contents are removed; the directory at path itself is left for the caller, or for
    // the parent level of the recursion.
    firstException?.let { throw it }
}

@Composable
fun preferencesDialog(
    context: Context,
    preferenceManager: PreferenceManager,
    onDismiss: () -> Unit
) = Dialog(
    onDismissRequest = { onDismiss() }
) {
    Box(modifier = Modifier.padding(vertical = 16.dp)) {
        SettingScreen(
            context = context,
            preferenceManager = preferenceManager,
            onDismissRequest = onDismiss
        )
    }
}

/**
 * clip = true with a shape clips everything drawn in this layer to the shape's outline.
 */
fun Modifier.clipToShape(shape: Shape): Modifier =
    this.graphicsLayer(
        shape = shape,
        clip = true
    )

/**
 * With no shape given, graphicsLayer keeps its default rectangle, so content is clipped to the
 * layer's own bounds.
 */
fun Modifier.clipToLayerBounds(): Modifier =
    this.graphicsLayer(
        clip = true
    )

/**
 * Returning Nothing lets callers use it in expression position, for example after an elvis
 * operator.
 */
fun failDiscardForWriting(count: Int, available: Int): Nothing =
    throw EOFException("Unable to discard $count bytes: only $available available for writing")

fun failDiscardForReading(count: Int, available: Int): Nothing =
    throw EOFException("Unable to discard $count bytes: only $available available for reading")

// 4294967296L (1 shl 32) is the unit type bit for sp
fun doubleToSp(value: Double): Long = packTextUnit(4294967296L, value.toFloat())

/**
 * The Int is converted first, so 14 becomes 14.0f. packTextUnit masks the raw bits to 32, so a
 * negative value such as -1.0f (bits 0xBF800000) cannot sign-extend into the high unit bits.
 */
fun intToSp(value: Int): Long = packTextUnit(4294967296L, value.toFloat())

// Builds the icon once and caches it in starIcon
fun buildStarIcon() {
    // The early return makes later calls reuse the cached vector instead of rebuilding it.
    if (starIcon != null) return
    // The coordinates are absolute or relative points inside the icon's viewport, and close() ends
    // the single outline.
    starIcon = materialIcon(name = "Rounded.Star") {
        materialPath {
            moveTo(12.0f, 17.27f)
            lineToRelative(4.15f, 2.51f)
            curveToRelative(0.76f, 0.46f, 1.69f, -0.22f, 1.49f, -1.08f)
            lineToRelative(-1.1f, -4.72f)
            lineToRelative(3.67f, -3.18f)
            curveToRelative(0.67f, -0.58f, 0.31f, -1.68f, -0.57f, -1.75f)
            lineToRelative(-4.83f, -0.41f)
            lineToRelative(-1.89f, -4.46f)
            curveToRelative(-0.34f, -0.81f, -1.5f, -0.81f, -1.84f, 0.0f)
            lineTo(9.19f, 8.63f)
            lineTo(4.36f, 9.04f)
            curveToRelative(-0.88f, 0.07f, -1.24f, 1.17f, -0.57f, 1.75f)
            lineToRelative(3.67f, 3.18f)
            lineToRelative(-1.1f, 4.72f)
            curveToRelative(-0.2f, 0.86f, 0.73f, 1.54f, 1.49f, 1.08f)
            lineTo(12.0f, 17.27f)
            close()
        }
    }
}

fun AnchorableBase.linkTo(anchor: ConstraintAnchor, margin: Float) {
    // This only queues an AnchorLinkTask on tasks rather than linking at once. The two trailing
    // arguments are always zero from this helper.
    tasks.add(AnchorLinkTask(this, anchor, margin, 0, 0))
}

fun namedNavArgument(name: String, builder: NavArgumentBuilder.() -> Unit): NamedNavArgument =
    navArgument(name, builder)

// Unit type in the high 32 bits, raw float bits of the value in the low 32 bits
fun packTextUnit(unitType: Long, value: Float): Long =
    unitType or (value.toRawBits().toLong() and 0xffffffffL)

@Composable
fun <T> rememberMutableStateListOf(vararg elements: T): SnapshotStateList<T> =
    rememberSaveable(
        saver = listSaver<SnapshotStateList<T>, T>(
            save = { it.toList() },
            restore = { it.toMutableStateList() }
        )
    ) {
        // The vararg seeds the list only on first composition. After recreation the saver restores
        // the saved plain List, so each element must itself be saveable.
        elements.toList().toMutableStateList()
    }

/**
 * The Nothing return type lets it stand in wherever any type is expected.
 */
fun unsupported(): Nothing = throw UnsupportedOperationException()
