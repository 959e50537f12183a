/*
 * Builds the body of the note editor screen. An optional row of label chips sits on top, and below
 * it a scrolling column holds the title, subtitle, rich-text editor, image gallery and, when there
 * are any, a list of URLs. The text fields are controlled: each keystroke goes out through the
 * change callbacks, and the shown text changes only when the caller passes a new value back in.
 * When the title or subtitle gains focus, it is scrolled into view, and every focus change is
 * reported to the matching optional callback. The outer column takes the inset and scaffold
 * padding, and the inner column fills the remaining height and is the only part that scrolls.
 */
package app.notes.editor

import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.result.ActivityResultLauncher
import app.ui.GalleryPane
import com.drarotro.noteskeeper.model.firebase.Label
import app.ui.LabelSelector
import app.ui.RichTextEditor
import androidx.compose.foundation.ScrollState
import app.ui.UrlList
import com.drarotro.noteskeeper.R
import com.drarotro.noteskeeper.data.repository.GalleryImage
import com.drarotro.noteskeeper.data.repository.GalleryState
import com.drarotro.noteskeeper.data.repository.RequestState
import kotlinx.coroutines.launch

/**
 * The opt-in covers the bring-into-view requester APIs used below, which the foundation library
 * marks as experimental.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NoteEditorContent(
    pagerState: ScrollState,
    paddingValues: PaddingValues,
    uiState: UiState,
    availableLabels: RequestState<List<Label>>,
    title: String,
    onTitleChanged: (String) -> Unit,
    onTitleFocusChanged: ((Boolean) -> Unit)?,
    subtitle: String,
    onSubtitleChanged: (String) -> Unit,
    onSubtitleFocusChanged: ((Boolean) -> Unit)?,
    description: String,
    onDescriptionChanged: (String) -> Unit,
    onDescriptionFocusChanged: ((Boolean) -> Unit)?,
    onSavedClicked: () -> Unit,
    galleryState: GalleryState,
    onImageSelect: (Uri) -> Unit,
    onImageClicked: (GalleryImage) -> Unit,
    modifier: Modifier,
    backgroundColor: Color,
    textColor: Color,
    onSurfaceColor: Color,
    richTextController: EditorState,
    onLabelSelectionChanged: (List<Label>) -> Unit,
    onInsertNewLabel: (Label) -> Unit,
    onShowMiscBottomSheet: () -> Unit,
    galleryUploaderController: ActivityResultLauncher<PickVisualMediaRequest>,
    onDeleteUrl: (Int) -> Unit,
    onShowFormattingSheet: () -> Unit
) {
    // Used only to resolve the placeholder strings from resources, so those strings are read again
    // on each recomposition.
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // This scope belongs to the composition, so any pending bring-into-view or scroll coroutine is
    // cancelled once this content leaves the screen.
    val scope = rememberCoroutineScope()
    val pageScrollState = rememberScrollState()

    // Bring-into-view requesters for the text fields
    val autoSaveTitle = remember {
        // remember keeps one requester across recompositions. The requester attached to the
        // field's modifier is therefore the same one later asked to bringIntoView.
        BringIntoViewRequester()
    }
    // The subtitle field below is the field that attaches this requester.
    val autoSaveContent = remember {
        BringIntoViewRequester()
    }
    val autoSaveSubtitle = remember {
        BringIntoViewRequester()
    }

    // The background is applied before the inset and padding modifiers, so it fills the whole
    // screen while the content is inset. Only the top of paddingValues is used. imePadding reduces
    // the height available to the weighted inner column while the keyboard is open.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .navigationBarsPadding()
            .imePadding()
            .padding(
                start = 24.dp,
                top = paddingValues.calculateTopPadding(),
                end = 24.dp
            )
    ) {
        // The labels appear only once loading has succeeded. In every other request state, both
        // the chips and their 16dp spacer are left out, and the editor moves up.
        if (availableLabels is RequestState.Success) {
            Spacer(modifier = Modifier.height(16.dp))
            // toList hands the selector a List, whatever collection type uiState stores the
            // selected labels in.
            LabelSelector(
                labels = availableLabels.data,
                selectedLabels = uiState.selectedLabels.toList(),
                onLabelSelectionChanged = onLabelSelectionChanged,
                onInsertNewLabel = onInsertNewLabel,
                textColor = textColor,
                chipColor = backgroundColor
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // This state drives the inner column's scrolling and is also the one the keyboard Next
        // actions scroll.
        val scrollState = rememberScrollState()
        // weight(1f) gives this column the height left after the label row and spacer.
        // verticalScroll needs that bounded height, or the column would measure to its full
        // content and never scroll.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
        ) {
            // Title
            TextField(
                value = title,
                onValueChange = onTitleChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .bringIntoViewRequester(autoSaveTitle)
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            // bringIntoView is a suspend call, so it runs in a coroutine. It
                            // scrolls the nearest scrollable parent, here the inner column, until
                            // the title is visible.
                            scope.launch { autoSaveTitle.bringIntoView() }
                        }
                        // This is called on both gaining and losing focus, and a null callback
                        // simply means nothing is reported. The Next key action below moves focus
                        // down to the subtitle field.
                        onTitleFocusChanged?.invoke(focusState.isFocused)
                    },
                textStyle = TextStyle(
                    color = textColor,
                    fontSize = 36.sp,
                    fontWeight = FontWeight.Bold
                ),
                placeholder = {
                    Text(
                        text = context.getString(R.string.title_text),
                        color = textColor
                    )
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                        scope.launch { scrollState.animateScrollTo(scrollState.value) }
                    }
                ),
                singleLine = true,
                maxLines = 1,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
            // The title stays on one line, while the subtitle below may wrap to at most two lines
            // before its text scrolls inside the field.
            Spacer(modifier = Modifier.height(4.dp))
            // Subtitle
            TextField(
                value = subtitle,
                onValueChange = onSubtitleChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .bringIntoViewRequester(autoSaveContent)
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            // This runs the same way as for the title, bringing the subtitle into
                            // view within the inner column whenever it gains focus.
                            scope.launch { autoSaveContent.bringIntoView() }
                        }
                        // The subtitle's focus is reported the same way. Its Next action moves
                        // focus down, toward the rich-text editor.
                        onSubtitleFocusChanged?.invoke(focusState.isFocused)
                    },
                textStyle = TextStyle(
                    color = textColor,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold
                ),
                placeholder = {
                    Text(
                        text = context.getString(R.string.label_text),
                        color = textColor
                    )
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                        scope.launch { scrollState.animateScrollTo(scrollState.value) }
                    }
                ),
                singleLine = false,
                maxLines = 2,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )

            // The editor below has a minimum height of 200dp, so it still gives a tall tap area
            // when empty. GalleryPane clears focus when its picker opens, so no text field keeps
            // focus while an image is being chosen.
            Spacer(modifier = Modifier.height(6.dp))

            // Editor Area
            RichTextEditor(
                controller = richTextController,
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 200.dp)
                    .padding(horizontal = 16.dp),
                textStyle = TextStyle(
                    color = textColor,
                    fontSize = 18.sp,
                    lineHeight = 28.sp
                ),
                placeholder = context.getString(R.string.description_placeholder)
            )

            // Gallery
            GalleryPane(
                state = galleryState,
                onPickerOpened = { focusManager.clearFocus() },
                onImageSelect = onImageSelect,
                onImageClicked = onImageClicked,
                uploaderController = galleryUploaderController
            )

            // The URL list and its 16dp spacer appear only when uiState holds at least one URL.
            // Deleting one passes its Int index to onDeleteUrl.
            if (uiState.urls.isNotEmpty()) {
                Spacer(modifier = Modifier.height(16.dp))
                UrlList(
                    urls = uiState.urls,
                    onDeleteUrl = onDeleteUrl
                )
            }
            // This spacer is inside the scrolling column, so it scrolls with the content and adds
            // 100dp after whichever block comes last.
            Spacer(modifier = Modifier.height(100.dp)) // Bottom padding for scroll + FAB
        }
    }
}
