/*
 * Renders the home screen's notes and their parts. NotesContent switches on the RequestState of
 * notes grouped by LocalDate and lays out each group as a date header followed by NoteCards, in
 * either a two-column staggered grid or a single column. NoteCard takes its colours from the
 * note's colour string and strips the stored span data from the description before showing it.
 * LabelChipsRow keeps a local flag that opens the label dialog, and ProfileAvatar falls back from
 * the account photo to an initial. The date and time formats are file-level constants shared by
 * the headers and the cards.
 */
package app.ui

import app.notes.editor.readStoredSpans
import app.ui2.labelDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.parseNoteColor
import app.support.labelChip
import coil.compose.rememberAsyncImagePainter
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.Label
import com.drarotro.noteskeeper.model.firebase.NoteModel
import com.google.firebase.auth.FirebaseUser
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import theme.ThemeColors

/**
 * The home screen's notes, grouped under their dates (newest first, as NotesViewModel sorts
 * them), as a list or, when [isGridView], a two-column grid; a note opens through [onNoteClick]
 * with its id.
 */
@Composable
fun NotesContent(
    notes: RequestState<Map<LocalDate, List<NoteModel>>>,
    isGridView: Boolean,
    onNoteClick: (String) -> Unit,
) {
    // Only Success, Error and Loading draw anything; any other RequestState leaves the area empty.
    when (notes) {
        is RequestState.Success -> {
            // An empty map means the load succeeded with no notes, and it shows the placeholder
            // text instead of an empty list.
            if (notes.data.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("No notes yet", color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            } else if (isGridView) {
                // Headers use the FullLine span, so each date stretches across both columns and
                // its notes start on a new row below it.
                LazyVerticalStaggeredGrid(
                    columns = StaggeredGridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalItemSpacing = 8.dp,
                ) {
                    // Groups are emitted in the map's own iteration order, so the order on screen
                    // is whatever order the map was built in; nothing is sorted here.
                    notes.data.forEach { (date, dayNotes) ->
                        item(span = StaggeredGridItemSpan.FullLine) { DateHeader(date) }
                        // No item keys are given, so the lazy layout identifies notes by their
                        // position.
                        items(dayNotes) { note -> NoteCard(note, onNoteClick) }
                    }
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // This is the same header-then-notes sequence as the grid, with one item per
                    // line.
                    notes.data.forEach { (date, dayNotes) ->
                        item { DateHeader(date) }
                        items(dayNotes) { note -> NoteCard(note, onNoteClick) }
                    }
                }
            }
        }
        is RequestState.Error -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The exception's toString is used when it has no message, so some text is always
            // shown.
            Text(notes.error.message ?: notes.error.toString(), color = MaterialTheme.colorScheme.error)
        }
        is RequestState.Loading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        else -> {}
    }
}

/**
 * DateTimeFormatter is immutable, so one instance serves every header: full weekday name, unpadded
 * day, full month name and four-digit year, in the default locale.
 */
private val dateFormat = DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy")
/**
 * This is a 24-hour clock with two-digit hours and minutes, used for the time at the foot of each
 * card.
 */
private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")

@Composable
private fun DateHeader(date: LocalDate) {
    Text(
        date.format(dateFormat),
        modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.primary,
    )
}

/**
 * One note: its colour, title, subtitle, the start of its text, labels and time.
 */
@Composable
fun NoteCard(note: NoteModel, onClick: (String) -> Unit) {
    // An empty colour string means no custom colour, so the card uses the theme's surface variant
    // with onSurface text. Otherwise the parsed colour is used with the fixed note text colour.
    val hasColor = note.color.isNotEmpty()
    val textColor = if (hasColor) ThemeColors.NoteTextColor else MaterialTheme.colorScheme.onSurface
    Card(
        onClick = { onClick(note.id) },
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = if (hasColor) parseNoteColor(note.color) else MaterialTheme.colorScheme.surfaceVariant,
        ),
    ) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(note.title, color = textColor, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            if (note.subtitle.isNotEmpty()) {
                Text(note.subtitle, color = textColor, style = MaterialTheme.typography.bodyMedium)
            }
            // The saved text may end with its styled spans (NoteSaveAction kind 0); only the text shows.
            val text = remember(note.description) { readStoredSpans(note.description).first }
            // When the description holds no plain text, the body line is left out, so the card has
            // no empty gap.
            if (text.isNotEmpty()) {
                // The body is capped at four lines with an ellipsis, so long notes do not stretch
                // the card.
                Text(text, color = textColor, style = MaterialTheme.typography.bodySmall, maxLines = 4, overflow = TextOverflow.Ellipsis)
            }
            if (note.labels.isNotEmpty()) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Only the first three labels are drawn; any others are not shown on the card.
                    note.labels.take(3).forEach { labelChip(it.value) }
                }
            }
            // note.date is read as seconds since the epoch and formatted in the device's time
            // zone; for example, 3600 shows as 01:00 in UTC.
            Text(
                Instant.ofEpochSecond(note.date).atZone(ZoneId.systemDefault()).format(timeFormat),
                color = textColor.copy(alpha = 0.7f),
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * The label chips under the search bar: "All" (the home list itself), each label, which opens
 * its notes, and "+ Add", which asks for a new label's name.
 */
@Composable
fun LabelChipsRow(labels: RequestState<List<Label>>, onLabelClick: (Label) -> Unit, onAddLabel: (Label) -> Unit) {
    // This uses plain remember rather than rememberSaveable, so an open dialog does not survive
    // the row leaving composition or the activity being recreated.
    val adding = remember { mutableStateOf(false) }
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // All is always drawn as selected, and its click does nothing.
        item { FilterChip(selected = true, onClick = {}, label = { Text("All") }) }
        // While labels are loading or have failed, only All and + Add appear.
        if (labels is RequestState.Success) {
            items(labels.data) { label ->
                FilterChip(selected = false, onClick = { onLabelClick(label) }, label = { LabelChipText(label.value) })
            }
        }
        item { FilterChip(selected = false, onClick = { adding.value = true }, label = { Text("+ Add") }) }
    }
    if (adding.value) {
        // The dialog returns only the entered text, which is wrapped in a Label here.
        // onCloseDialog clears the flag, and that removes the dialog.
        labelDialog(onCloseDialog = { adding.value = false }, onInsertNewLabel = { onAddLabel(Label(it)) })
    }
}

/** A label chip's text (HomeScreenContent kind 2 in compiled form). */
@Composable
fun LabelChipText(text: String) {
    Text(text, style = MaterialTheme.typography.bodyMedium)
}

/**
 * The round profile picture (HomeScreenContent kind 0 in compiled form): the account's photo,
 * otherwise the first letter of its name or email, or "U".
 */
@Composable
fun ProfileAvatar(user: FirebaseUser?) {
    // The photo URL decides both the background (transparent behind a picture, black behind a
    // letter) and which branch draws.
    val photoUrl = user?.photoUrl
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(if (photoUrl != null) Color.Transparent else Color.Black),
        contentAlignment = Alignment.Center,
    ) {
        if (photoUrl != null) {
            Image(rememberAsyncImagePainter(photoUrl), contentDescription = "Profile Picture", modifier = Modifier.fillMaxSize())
        } else {
            // The fallbacks run in order: the display name's first character, then the email's,
            // then U. An empty display name gives null from firstOrNull and moves on to the email,
            // and a null user ends at U.
            val initial = user?.displayName?.firstOrNull() ?: user?.email?.firstOrNull() ?: 'U'
            // The character is turned into a String and uppercased, so the initial shows as a
            // capital whatever case the name starts with.
            Text(initial.toString().uppercase(), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
    }
}
