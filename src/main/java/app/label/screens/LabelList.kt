package app.label.screens

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.account.RouteNavigationAction
import app.ui.DispatchingLambda
import com.drarotro.noteskeeper.model.firebase.Label

/**
 * The labels list (LabelScreens.LabelList in compiled form): one LabelItem a label, whose click,
 * delete, edit and open buttons run the given actions (DispatchingLambda kind 1 lists them).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LabelListContent(
    paddingValues: PaddingValues,
    labels: List<Label>,
    onLabelClick: (Any?) -> Any?,
    onRemoveLabelClick: (Any?) -> Any?,
    onEditLabelClick: (Label) -> Unit,
    onOpenLabel: RouteNavigationAction,
) {
    val items = remember(labels, onLabelClick, onRemoveLabelClick, onEditLabelClick, onOpenLabel) {
        DispatchingLambda(labels, onLabelClick, onRemoveLabelClick, onEditLabelClick, onOpenLabel, 1)
    }
    LazyColumn(contentPadding = paddingValues, content = items as LazyListScope.() -> Unit)
}
