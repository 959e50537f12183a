/*
 * Draws the note editor and wires its local editing parts: a rich text EditorState, one undo and
 * redo history per text field, focus tracking that picks which history a click acts on, and the
 * applying, modified, unsaved and revision flags the handlers share. All of these live in
 * remember, so they last while the screen stays composed; the note data itself arrives through
 * uiState and leaves through the callbacks. Dialogs and sheets are driven by boolean states set
 * from the top bar or sheet rows, and are composed after the Scaffold so they draw above it.
 */
package app.notes.write

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Redo
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.FormatSize
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.account.ActionRunnable
import app.callbacks.SwitchedStateAction
import app.label.screens.LambdaDispatcher
import app.label.screens.SetStateLambda
import app.notes.editor.AddLinkDialog
import app.notes.editor.DeleteNoteDialog
import app.notes.editor.EditField
import app.notes.editor.EditorCommands
import app.notes.editor.EditorState
import app.notes.editor.FormattingSheet
import app.notes.editor.ImageViewerDialog
import app.notes.editor.ListenerRegistrationJob
import app.notes.editor.ModalSheetContent
import app.notes.editor.NoteActionLambda
import app.notes.editor.NoteEditorContent
import app.notes.editor.NoteSaveAction
import app.notes.editor.TextChangeHandler
import app.notes.editor.UiState
import app.notes.editor.UndoRedoHistory
import app.notes.editor.readStoredSpans
import app.notes.editor.saveSuspendLambda
import app.notes.editor.shareNote
import com.drarotro.noteskeeper.data.repository.GalleryImage
import com.drarotro.noteskeeper.data.repository.GalleryState
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.NoteColors
import com.drarotro.noteskeeper.model.firebase.Label
import com.drarotro.noteskeeper.model.firebase.NoteModel
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

/**
 * The note editor (write_screen's screen; HomeRouteContent builds its callbacks). The top bar
 * holds back, undo and redo of the focused field, the formatting sheet, the note's date (a click
 * picks one; once picked, a click puts it back to now) and the "more" sheet (colours, images,
 * link, export, share, delete); the button saves. The labels, fields, text, images and link
 * previews are NoteEditorContent; a picked image opens full screen over it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WriteScreen(
    uiState: UiState,
    labelsState: RequestState<List<Label>>,
    scrollState: ScrollState,
    onDeleteConfirmed: () -> Unit,
    onBackPressed: () -> Any?,
    onTitleChanged: (String) -> Unit,
    onSubtitleChanged: (String) -> Unit,
    onDescriptionChanged: (String) -> Unit,
    onColorSelected: (Color) -> Unit,
    isScrolled: () -> Boolean,
    onSaveClicked: (NoteModel) -> Unit,
    onDateTimeUpdated: (ZonedDateTime) -> Unit,
    galleryState: GalleryState,
    onImageSelect: (Uri) -> Any?,
    onImageDeleteClicked: (GalleryImage) -> Unit,
    onLabelsChanged: (List<Label>) -> Unit,
    onInsertLabel: (Label) -> Unit,
    onAddUrl: (Any?) -> Unit,
    onDeleteUrl: (Int) -> Unit,
) {
    // Passed to saving, export and share, which need an Android context.
    val context = LocalContext.current
    // Launches undo and redo work and the sheet hide animation; its coroutines are cancelled when
    // WriteScreen leaves composition.
    val scope = rememberCoroutineScope()
    // Remembered without keys, so one rich text state holds the description and its spans for the
    // whole life of the screen.
    val editor = remember { EditorState() }

    // Per-field undo and redo: each field's changes go through a TextChangeHandler into its
    // history; the field last edited or focused is the one undone.
    val titleHistory = remember { UndoRedoHistory() }
    val subtitleHistory = remember { UndoRedoHistory() }
    val textHistory = remember { UndoRedoHistory() }
    // Starts on the description, so an undo before any field is focused acts on the note text.
    val focusedField = remember { mutableStateOf(EditField.DESCRIPTION) }
    // These four states are shared by reference with every handler built below, so a write through
    // one handler is seen by all the others.
    val applying = remember { mutableStateOf(false) }
    val modified = remember { mutableStateOf(false) }
    val unsaved = remember { mutableStateOf(false) }
    val revision = remember { mutableIntStateOf(0) }
    // None of these remember calls has keys, so each handler keeps the callbacks from the first
    // composition; new lambdas passed to WriteScreen later are not picked up.
    val onTitle = remember { TextChangeHandler(titleHistory, onTitleChanged, focusedField, applying, modified, revision, 1) }
    val onSubtitle = remember { TextChangeHandler(subtitleHistory, onSubtitleChanged, focusedField, applying, modified, revision, 0) }
    val onText = remember { TextChangeHandler(textHistory, onDescriptionChanged, focusedField, applying, modified, revision, 2) }
    // Undo and redo take the same inputs and differ only in the last argument: 0 for the Undo
    // button and 1 for Redo.
    val undo = remember { NoteActionLambda(titleHistory, subtitleHistory, textHistory, focusedField, onTitle, applying, modified, unsaved, revision, onSubtitle, scope, editor, onText, 0) }
    val redo = remember { NoteActionLambda(titleHistory, subtitleHistory, textHistory, focusedField, onTitle, applying, modified, unsaved, revision, onSubtitle, scope, editor, onText, 1) }
    // A field that gains focus becomes the one undone (SetStateLambda kinds 3 to 5).
    @Suppress("UNCHECKED_CAST")
    val fieldFocus = focusedField as MutableState<Any?>
    val onTitleFocus = remember { SetStateLambda(fieldFocus, 3) }
    val onSubtitleFocus = remember { SetStateLambda(fieldFocus, 4) }
    val onTextFocus = remember { SetStateLambda(fieldFocus, 5) }

    // The formatting sheet's toggles, which the editor keeps in step with its own flags.
    val toggles = remember { List(6) { mutableStateOf(false) } }
    // Keyed on the remembered editor, so this runs once. The six toggles go in the same order
    // FormattingSheet reads them, and onText is passed along with them.
    LaunchedEffect(editor, block = ListenerRegistrationJob(editor, toggles[0], toggles[1], toggles[2], toggles[3], toggles[4], toggles[5], onText))

    // An opened note: its text and spans go into the editor, and the histories start from it
    // with nothing modified yet (saveSuspendLambda).
    LaunchedEffect(uiState.selectedNote) {
        // A new note has no stored note, so nothing is loaded and the histories stay empty.
        val note = uiState.selectedNote ?: return@LaunchedEffect
        val (text, spans) = readStoredSpans(note.description)
        editor.loadText(text)
        // The stored spans are appended to the editor's current span list.
        editor.spans.addAll(spans)
        // Sends the text up without the span JSON, so uiState.description no longer carries the
        // stored tail.
        onDescriptionChanged(text)
        // uiState here is the value captured for this composition and still holds the stored
        // description, so the copy gives the histories the stripped text as their starting point.
        saveSuspendLambda(titleHistory, uiState.copy(description = text), subtitleHistory, textHistory, revision, modified, unsaved)(this)
    }

    // indexOfFirst gives -1 for a colour outside the palette; coercing it to 0 uses the first
    // palette entry's text colour and marks that entry's swatch.
    val colorIndex = NoteColors.indexOfFirst { it.backgroundColor == uiState.color }.coerceAtLeast(0)
    val textColor = NoteColors[colorIndex].textColor
    // Each overlay has its own flag: setting it to true composes the overlay below, and the
    // overlay's dismiss sets it back to false.
    val showMore = remember { mutableStateOf(false) }
    val showFormatting = remember { mutableStateOf(false) }
    val showDelete = remember { mutableStateOf(false) }
    val showLink = remember { mutableStateOf(false) }
    val linkText = remember { mutableStateOf("") }
    val viewedImage = remember { mutableStateOf<GalleryImage?>(null) }
    @Suppress("UNCHECKED_CAST")
    val onImageClick = remember { SetStateLambda(viewedImage as MutableState<Any?>, 6) }
    // Opens the system photo picker for several images; an empty result calls onImageSelect zero
    // times.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        uris.forEach { onImageSelect(it) }
    }

    // The note's date: now until one is picked (NoteSaveAction kind 1 opens the picker, or once a
    // date is picked puts it back to now).
    val showDatePicker = remember { mutableStateOf(false) }
    val datePicked = remember { mutableStateOf(false) }
    // Both start at the moment the screen first composes; confirming a day below reuses pickedTime
    // as the time of day.
    val pickedDate = remember { mutableStateOf(LocalDate.now()) }
    val pickedTime = remember { mutableStateOf(LocalTime.now()) }
    val onDateClick = remember { NoteSaveAction(onDateTimeUpdated, showDatePicker, datePicked, pickedDate, pickedTime) }
    // A picked date overrides the stored one. A new note with no picked date gives null, which the
    // title shows as now.
    val noteDate = uiState.createdAt ?: uiState.selectedNote?.date

    Scaffold(
        containerColor = uiState.color,
        topBar = {
            TopAppBar(
                title = { Text(noteDateText(noteDate), color = textColor, style = MaterialTheme.typography.titleMedium, maxLines = 1) },
                navigationIcon = {
                    IconButton(onClick = { onBackPressed() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = textColor) }
                },
                actions = {
                    IconButton(onClick = undo) { Icon(Icons.AutoMirrored.Filled.Undo, "Undo", tint = textColor) }
                    IconButton(onClick = redo) { Icon(Icons.AutoMirrored.Filled.Redo, "Redo", tint = textColor) }
                    IconButton(onClick = { showFormatting.value = true }) { Icon(Icons.Filled.FormatSize, "Formatting", tint = textColor) }
                    IconButton(onClick = onDateClick) {
                        // While a date is picked, the button shows Close and is labelled "Now",
                        // since a click returns the note to the current time.
                        Icon(if (datePicked.value) Icons.Filled.Close else Icons.Filled.DateRange, if (datePicked.value) "Now" else "Date", tint = textColor)
                    }
                    IconButton(onClick = { showMore.value = true }) { Icon(Icons.Filled.MoreVert, "More", tint = textColor) }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = uiState.color),
                // Raised while the editor is scrolled away from its top.
                modifier = Modifier.shadow(if (isScrolled()) 4.dp else 0.dp),
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { NoteSaveAction(editor, uiState, onSaveClicked, context, galleryState).invoke() }) {
                Icon(Icons.Filled.Check, "Save")
            }
        },
    ) { padding ->
        NoteEditorContent(
            pagerState = scrollState,
            paddingValues = padding,
            uiState = uiState,
            availableLabels = labelsState,
            title = uiState.title,
            onTitleChanged = onTitle,
            onTitleFocusChanged = { onTitleFocus(it) },
            subtitle = uiState.subtitle,
            onSubtitleChanged = onSubtitle,
            onSubtitleFocusChanged = { onSubtitleFocus(it) },
            description = uiState.description,
            onDescriptionChanged = onText,
            onDescriptionFocusChanged = { onTextFocus(it) },
            onSavedClicked = { NoteSaveAction(editor, uiState, onSaveClicked, context, galleryState).invoke() },
            galleryState = galleryState,
            onImageSelect = { onImageSelect(it) },
            onImageClicked = { onImageClick(it) },
            modifier = Modifier,
            backgroundColor = uiState.color,
            textColor = textColor,
            onSurfaceColor = textColor,
            richTextController = editor,
            onLabelSelectionChanged = onLabelsChanged,
            onInsertNewLabel = onInsertLabel,
            onShowMiscBottomSheet = { showMore.value = true },
            galleryUploaderController = launcher,
            onDeleteUrl = onDeleteUrl,
            onShowFormattingSheet = { showFormatting.value = true },
        )
    }

    // Always composed; it reads viewedImage itself to decide whether to show.
    ImageViewerDialog(viewedImage, onImageDeleteClicked)

    if (showMore.value) {
        val sheetState = rememberModalBottomSheetState()
        // hideThen wraps a row action: it starts the hide animation, clears showMore once the hide
        // job completes or is cancelled, and runs the action at once without waiting for the hide.
        val hideThen = { action: () -> Unit -> { scope.launch { sheetState.hide() }.invokeOnCompletion { showMore.value = false }; action() } }
        ModalBottomSheet(onDismissRequest = { showMore.value = false }, sheetState = sheetState) {
            // The trailing call invokes the value ModalSheetContent returns, inside the sheet's
            // content.
            ModalSheetContent(
                containerColor = Color.Transparent,
                onAddImage = { ActionRunnable(4, hideThen {}, launcher).invoke() },
                onExport = hideThen { LambdaDispatcher(1, uiState, context).invoke() },
                onShare = hideThen { shareNote(context, uiState, editor, galleryState) },
                showDeleteRow = uiState.selectedNote != null,
                onDeleteClick = hideThen { showDelete.value = true },
                selectedIndex = colorIndex,
                // The swatch's index picks the colour (SwitchFunction1 kind 5 in compiled form).
                onColorSelected = { index -> onColorSelected(NoteColors[index].backgroundColor) },
                showLinkDialog = showLink,
            )()
        }
    }

    // The sheet state is remembered only while the sheet is shown, so each opening starts fresh.
    // The toggle values are read on every composition, so the cells follow the editor's flags.
    if (showFormatting.value) {
        FormattingSheet(
            sheetState = rememberModalBottomSheetState(),
            toggles = (0..5).map { kind -> toggles[kind].value to EditorCommands(editor, kind) },
            // Start, centre, end, clear formatting, and undo and redo of the formatting.
            actions = listOf(7, 8, 9, 6, 10, 11).map { kind -> EditorCommands(editor, kind) },
            onDismiss = { showFormatting.value = false },
        )
    }

    // onDeleteConfirmed is passed straight through; the dialog closes itself only through
    // onDismiss.
    if (showDelete.value) DeleteNoteDialog(onDismiss = { showDelete.value = false }, onDeleteConfirmed = onDeleteConfirmed)

    // Always composed. showLink, which the more sheet also receives, decides whether it is open,
    // and linkText keeps the typed link between openings.
    AddLinkDialog(showLink, linkText, onAddUrl)

    if (showDatePicker.value) {
        // Seeds the picker with the note's day in the device zone, or with the last picked day
        // when the note has no date.
        val shownDay = noteDate?.let { Instant.ofEpochSecond(it).atZone(ZoneId.systemDefault()).toLocalDate() } ?: pickedDate.value
        // The date picker works in UTC-midnight milliseconds, so the local day is converted at its
        // UTC start of day and the picker shows that same calendar day in any zone.
        val pickerState = rememberDatePickerState(initialSelectedDateMillis = shownDay.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
        DatePickerDialog(
            onDismissRequest = { showDatePicker.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showDatePicker.value = false
                    val millis = pickerState.selectedDateMillis
                    if (millis != null) {
                        // The picked day (SwitchFunction1 kind 6) at the time kept so far.
                        pickedDate.value = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
                        // datePicked switches the date button to its "Now" state; a dismissed
                        // picker or an empty selection leaves everything as it was.
                        datePicked.value = true
                        // The chosen day is combined with the kept time of day in the device zone
                        // before it goes up to onDateTimeUpdated.
                        onDateTimeUpdated(ZonedDateTime.of(pickedDate.value, pickedTime.value, ZoneId.systemDefault()))
                    }
                }) { Text("OK") }
            },
            dismissButton = { TextButton(onClick = { showDatePicker.value = false }) { Text("Cancel") } },
        ) {
            DatePicker(state = pickerState)
        }
    }
}

/** The note's date in epoch seconds (now when null), as the top bar shows it. */
private fun noteDateText(epochSeconds: Long?): String {
    // Without an epoch value, the current moment is shown; this matches the null date a new note
    // has until one is picked.
    val date = epochSeconds?.let { Instant.ofEpochSecond(it).atZone(ZoneId.systemDefault()) } ?: ZonedDateTime.now()
    // Shows the day, the abbreviated month name and the four-digit year; MMM uses the default
    // locale's month names.
    return date.format(DateTimeFormatter.ofPattern("dd MMM yyyy"))
}
