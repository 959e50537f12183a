/*
 * Binds one label from the list to its row, wrapping each screen callback together with that label
 * so the row's actions need no arguments.
 */
package app.labels

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.account.RouteNavigationAction
import app.label.item.LabelItem
import app.label.screens.LabelAction
import app.label.screens.LabelCallback
import com.drarotro.noteskeeper.model.firebase.Label

/**
 * The labels list's item at [index] (LabelListContent.java in compiled form): the label's row with
 * its click, delete, edit and open actions bound to it.
 */
@Composable
fun LazyItemScope.LabelItemContent(
    labels: List<*>,
    onLabelClick: (Any?) -> Unit,
    onDeleteLabel: (Any?) -> Unit,
    onEditLabel: (Any?) -> Unit,
    onOpenLabel: RouteNavigationAction,
    index: Int,
) {
    // Precondition: index lies within labels and that element is a Label; otherwise the access or
    // the cast throws.
    val label = labels[index] as Label
    LabelItem(
        label,
        remember(onLabelClick, label) { LabelCallback(onLabelClick, label, 0) }::invoke,
        remember(onDeleteLabel, label) { LabelCallback(onDeleteLabel, label, 1) }::invoke,
        remember(onEditLabel, label) { LabelCallback(onEditLabel, label, 2) }::invoke,
        remember(onOpenLabel, label) { LabelAction(0, onOpenLabel, label) }::invoke,
    )
}
