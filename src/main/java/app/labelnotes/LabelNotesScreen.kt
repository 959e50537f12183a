/*
 * Shows one label's notes grouped by day, with a search that narrows them by title or text.
 * LabelNotesScreen owns two pieces of screen state, whether the search field shows and the query.
 * It passes their values and setters down to LabelNotesContent. LabelNotesContent picks the body
 * from the RequestState and stacks the banner, the search button and the field over it. NoteList
 * then turns the day map and the query into a keyed lazy list. The label itself only reaches the
 * top bar and onDelete; whoever fills the state decides which notes appear.
 */
package app.labelnotes

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.account.NavigationAction
import app.account.NoteIdAction
import app.ui.content.ProgressIndicatorCompose
import com.drarotro.noteskeeper.R
import com.drarotro.noteskeeper.admob.AdMobBanner
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.Label
import com.drarotro.noteskeeper.model.firebase.NoteModel
import java.time.LocalDate

/**
 * The notes of one label (app/ui/LabelsScreenContent.kt in compiled form is the spec of its body):
 * the label's name with back and delete in the top bar; the notes by day, filtered by the search
 * text; the error image or a spinner; the banner; the search button and the sliding search field.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LabelNotesScreen(state: RequestState<*>, label: Label, onBack: NavigationAction, onDelete: (Any?) -> Any?, onOpenNote: NoteIdAction) {
    // Both states use plain remember, so they reset when the screen leaves composition; the field
    // starts hidden.
    val searchVisible = remember { mutableStateOf(false) }
    // The query outlives the field: hiding the field does not clear the text, so the list stays
    // filtered until the text is emptied.
    val query = remember { mutableStateOf("") }
    // Delete hands the whole Label object to onDelete; this screen neither leaves nor changes its
    // state after that call.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(label.value) },
                navigationIcon = { IconButton(onClick = { onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back Button") } },
                actions = { IconButton(onClick = { onDelete(label) }) { Icon(Icons.Default.Delete, "Delete Label") } },
            )
        },
    ) { paddingValues -> LabelNotesContent(paddingValues, state, query.value, searchVisible.value, onOpenNote, { searchVisible.value = !searchVisible.value }) { query.value = it } }
}

@Composable
private fun LabelNotesContent(
    paddingValues: PaddingValues,
    state: RequestState<*>,
    query: String,
    searchVisible: Boolean,
    onOpenNote: NoteIdAction,
    onToggleSearch: () -> Unit,
    onQueryChange: (String) -> Unit,
) {
    // A Box is used so the banner, the button row and the search field can be laid over the list;
    // the Column below reserves the room they cover.
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().padding(paddingValues)) {
            // Every branch takes weight(1f), so in any state the body fills the height left above
            // the 160 dp spacer.
            when (state) {
                is RequestState.Success -> {
                    // Generic types are erased, so this cast itself cannot fail; a map of other
                    // types would fail only when NoteList reads its entries.
                    @Suppress("UNCHECKED_CAST")
                    val notes = state.data as Map<LocalDate, List<NoteModel>>
                    // A blank query such as "  " becomes null, and a null filter shows every note
                    // unfiltered.
                    NoteList(notes, query.ifBlank { null }, onOpenNote, Modifier.weight(1f))
                }
                is RequestState.Error -> Box(Modifier.weight(1f)) {
                    ProgressIndicatorCompose(painterResource(R.drawable.error_image), state.error.message.toString())
                }
                is RequestState.Loading -> Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                }
                else -> Spacer(Modifier.weight(1f))
            }
            // Keeps the last notes clear of the banner and the buttons.
            Spacer(Modifier.height(160.dp))
        }
        // The banner is drawn after the Column, so it sits over the list's bottom; the surface
        // colour hides the notes behind it.
        Box(Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(MaterialTheme.colorScheme.surface)) {
            AdMobBanner()
        }
        // The 72 dp bottom padding lifts the button above the banner, and zIndex 5 keeps it over
        // the list.
        Row(
            modifier = Modifier.align(Alignment.BottomEnd).padding(end = 16.dp, bottom = 72.dp).zIndex(5f)
                .shadow(6.dp, RoundedCornerShape(50.dp)).background(Color(0xFFEDE7F6), RoundedCornerShape(50.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            FloatingActionButton(
                onClick = onToggleSearch,
                modifier = Modifier.size(48.dp),
                shape = CircleShape,
                containerColor = Color.DarkGray,
                contentColor = Color.White,
                elevation = FloatingActionButtonDefaults.elevation(0.dp, 2.dp),
            ) {
                // The icon follows the field, Close while it shows and Search while it is hidden;
                // both states toggle the same flag.
                Icon(if (searchVisible) Icons.Default.Close else Icons.Default.Search, "Search", Modifier.size(22.dp))
            }
        }
        // zIndex 6 puts the field above the button row. Its top padding adds 12 dp to the
        // scaffold's top inset, so it opens just under the top bar. It slides in and out by its
        // own full height from above.
        AnimatedVisibility(
            visible = searchVisible,
            modifier = Modifier.align(Alignment.TopCenter)
                .padding(start = 16.dp, top = paddingValues.calculateTopPadding() + 12.dp, end = 16.dp).zIndex(6f),
            enter = fadeIn() + slideInVertically { -it },
            exit = fadeOut() + slideOutVertically { -it },
        ) {
            TextField(value = query, onValueChange = onQueryChange, modifier = Modifier.fillMaxWidth())
        }
    }
}

/** The notes by day, in the order the store groups them; [filter] keeps the notes whose title or text holds it. */
@Composable
private fun NoteList(notes: Map<LocalDate, List<NoteModel>>, filter: String?, onOpenNote: NoteIdAction, modifier: Modifier) {
    // The 16 dp content padding and 8 dp spacing apply between day headers and cards alike.
    LazyColumn(modifier.fillMaxWidth(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Days come in the map's own order; nothing here sorts them.
        notes.forEach { (day, dayNotes) ->
            val shown = if (filter == null) dayNotes else dayNotes.filter { it.title.contains(filter, true) || it.description.contains(filter, true) }
            // A day whose notes all fail the filter loses its header too, and matching ignores
            // case. Example: query "milk" over two days, where only one note of the first day says
            // "Buy Milk", leaves one header and one card.
            if (shown.isNotEmpty()) {
                // Item keys must be unique over the whole list, so every day's text and every note
                // id must differ from all the others.
                item(key = day.toString()) { Text(day.toString(), style = MaterialTheme.typography.titleSmall) }
                items(shown, key = { it.id }) { note ->
                    Card(onClick = { onOpenNote(note.id) }, modifier = Modifier.fillMaxWidth()) {
                        Column(Modifier.padding(16.dp)) {
                            Text(note.title, style = MaterialTheme.typography.titleMedium)
                            // An empty subtitle adds no second line.
                            if (note.subtitle.isNotEmpty()) Text(note.subtitle, style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                }
            }
        }
    }
}
