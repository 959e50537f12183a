/*
 * Draws the labels screen from a RequestState. On success it shows a searchable label list with a
 * floating button bar and a banner, on error an error view, and while loading a spinner. All
 * interaction state sits in MutableState objects passed in by the caller. The list callbacks and
 * buttons only write to that state: search visibility, the pending label, the creating flag and
 * the label to delete. The search query filters the list again on each recomposition.
 */
package app.label.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.account.RouteNavigationAction
import app.ui.BooleanStateLambda
import app.common.SlideOffsetLambda
import app.label.screens.LabelListContent
import app.ui.content.ProgressIndicatorCompose
import com.drarotro.noteskeeper.R
import com.drarotro.noteskeeper.admob.AdMobBanner
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.Label

/**
 * requestState is a fixed value taken at construction, while every MutableState is shared with the
 * caller, so writes here are seen by whoever built this object.
 */
class LabelsScreenContent(
    private val requestState: RequestState<*>,
    private val paddingState: MutableState<PaddingValues>,
    private val searchQuery: MutableState<TextFieldValue>,
    private val onOpenLabel: RouteNavigationAction,
    private val isSheetVisible: MutableState<Boolean>,
    private val pendingLabel: MutableState<Label?>,
    private val isCreating: MutableState<Boolean>,
    private val labelToDelete: MutableState<Label?>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The padding given to invoke is written into the shared paddingState on every
        // composition, so other readers see the latest insets.
        paddingState.value = paddingValues
        // Success renders the full screen and returns early, so the Error and Loading checks below
        // run only for other states.
        if (requestState is RequestState.Success) {
            // A blank query, whether empty or only whitespace, shows the whole list unfiltered.
            // For example, a query of "  " still lists every label.
            val filteredLabels = if (searchQuery.value.text.isBlank()) {
                // Success carries an untyped payload, so it is cast to List<Label> here without a
                // check.
                requestState.data as List<Label>
            } else {
                (requestState.data as Iterable<Label>).filter { label ->
                    label.value.contains(searchQuery.value.text)
                }
            }
            Box(modifier = Modifier.fillMaxSize()) {
                // onOpenLabel is also passed straight through, alongside the remembered click
                // handler built from it.
                LabelListContent(
                    paddingValues = paddingValues,
                    labels = filteredLabels,
                    onLabelClick = remember(onOpenLabel) {
                        // Keyed on onOpenLabel, so the click handler is rebuilt only when the
                        // navigation action changes, not on every recomposition.
                        SwitchLambda(0, onOpenLabel, isSheetVisible, pendingLabel, isCreating)
                    },
                    onRemoveLabelClick = remember { SetStateLambda(labelToDelete as MutableState<Any?>, 0) },
                    onEditLabelClick = remember { { label: Label -> pendingLabel.value = label; isCreating.value = true } },
                    onOpenLabel = onOpenLabel,
                )
                // The search field appears only while isSheetVisible is true. It sits 180dp above
                // the bottom, higher than the 72dp button bar.
                AnimatedVisibility(
                    visible = isSheetVisible.value,
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 180.dp),
                    enter = fadeIn() + slideInVertically(initialOffsetY = remember { SlideOffsetLambda(7) }),
                    exit = fadeOut() + slideOutVertically(targetOffsetY = remember { SlideOffsetLambda(8) }),
                ) {
                    TextField(
                        value = searchQuery.value,
                        onValueChange = { searchQuery.value = it },
                    )
                }
                // Pill-shaped bar holding the search toggle and the add button
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 16.dp, bottom = 72.dp)
                        .shadow(6.dp, RoundedCornerShape(50.dp))
                        .background(Color(0xFFEDE7F6), RoundedCornerShape(50.dp))
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The search toggle writes isSheetVisible, which also picks this button's icon
                    // below.
                    FloatingActionButton(
                        onClick = remember { BooleanStateLambda(isSheetVisible, 7) }::invoke,
                        modifier = Modifier.size(48.dp),
                        shape = CircleShape,
                        containerColor = Color.DarkGray,
                        contentColor = Color.White,
                        elevation = FloatingActionButtonDefaults.elevation(0.dp, 2.dp),
                    ) {
                        // Close is shown while the search field is open and Search while it is
                        // hidden.
                        Icon(
                            imageVector = if (isSheetVisible.value) Icons.Default.Close else Icons.Default.Search,
                            contentDescription = "Search Labels",
                        )
                    }
                    // The add button writes the isCreating flag through its own remembered
                    // BooleanStateLambda.
                    FloatingActionButton(
                        onClick = remember { BooleanStateLambda(isCreating, 8) }::invoke,
                        modifier = Modifier.size(48.dp),
                        shape = CircleShape,
                        containerColor = Color.DarkGray,
                        contentColor = Color.White,
                        elevation = FloatingActionButtonDefaults.elevation(0.dp, 2.dp),
                    ) {
                        Icon(imageVector = Icons.Default.Add, contentDescription = "Add Label")
                    }
                }
                // Declared last in the Box, the banner draws on top of the list along the bottom
                // edge, with a surface background behind it.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surface),
                ) {
                    AdMobBanner()
                }
            }
            // This return keeps a Success state from also reaching the Error and Loading branches
            // below.
            return
        }
        // The error message is nullable, so toString turns a missing message into the text "null".
        if (requestState is RequestState.Error) {
            ProgressIndicatorCompose(
                painterResource(R.drawable.error_image),
                message = requestState.error.message.toString(),
            )
        } else if (requestState is RequestState.Loading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
            }
        }
    }
}
