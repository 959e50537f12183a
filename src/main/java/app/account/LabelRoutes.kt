package app.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.labellist.LabelListScreen
import app.labelnotes.LabelNotesScreen
import app.labels.LabelViewModel
import app.state.DispatchLambda
import com.drarotro.noteskeeper.model.firebase.Label
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * The "labels" route (NavRouteContent index 0 in compiled form): the labels of whoever is signed
 * in, reloaded once the first request is no longer loading.
 */
@Composable
fun LabelsRouteContent(onBack: NavigationAction, onOpenLabel: RouteNavigationAction) {
    val viewModel = hiltViewModel<app.label.screens.LabelViewModel>()
    val requestState = viewModel.requestState
    val refreshPending = remember { mutableStateOf(true) }
    val effect = remember(requestState, viewModel) { ClearPendingFlagEffect(viewModel, requestState, refreshPending) }
    LaunchedEffect(requestState.value) { effect() }
    LabelListScreen(requestState.value, viewModel, onBack, onOpenLabel)
}

/**
 * The "note_by_label_screen?label=" route (NavRouteContent index 1 in compiled form): the notes
 * that carry the label given URL-encoded in the route.
 */
@Composable
fun LabelNotesRouteContent(backStackEntry: NavBackStackEntry, onBack: NavigationAction, onOpenNote: NoteIdAction) {
    val labelState: MutableState<Label> = remember {
        val labelString = backStackEntry.arguments?.getString("label") ?: ""
        val decoded = try {
            URLDecoder.decode(labelString, StandardCharsets.UTF_8.name())
        } catch (e: Exception) {
            labelString
        }
        mutableStateOf(Label(decoded))
    }
    val viewModel = hiltViewModel<LabelViewModel>()
    val effect = remember(viewModel) { LoadLabelCoroutine(viewModel, labelState) }
    LaunchedEffect(labelState.value) { effect(this) }
    val onDelete = remember(viewModel, onBack) { DispatchLambda(12, viewModel, onBack) }
    LabelNotesScreen(viewModel.requestState.value, labelState.value, onBack, onDelete, onOpenNote)
}
