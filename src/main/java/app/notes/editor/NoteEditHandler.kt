/*
 * Routes every edit from the note editor through one callback. The caseIndex, fixed at
 * construction, decides what type the untyped argument must be and how it updates the view model.
 * Most cases replace uiState with a copy that has one changed field. The other cases go to the
 * image gallery, the label setter or a launched coroutine.
 */
package app.notes.editor

import android.net.Uri
import com.drarotro.noteskeeper.data.repository.GalleryImage
import com.drarotro.noteskeeper.model.firebase.Label
import com.drarotro.noteskeeper.model.firebase.UrlMetadata
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import java.time.ZonedDateTime
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class NoteEditHandler(
    private val viewModel: NoteEditorViewModel,
    private val caseIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // The value must be a Uri here, and any other type fails with a
                // ClassCastException. The same holds for each cast below.
                val uri = value as Uri
                viewModel.galleryState.addImage(
                    GalleryImage(
                        uri,
                        buildString {
                            append("images/")
                            append(Firebase.auth.currentUser?.uid)
                            append('/')
                            // The file name is the third piece of the string split on encoded
                            // slashes, with any query removed. For example, a%2Fb%2Fc.jpg?x=1
                            // gives c.jpg. A string with fewer than three pieces throws.
                            append(
                                uri
                                    .toString()
                                    .split("%2F")[2]
                                    .split("?")
                                    .first()
                            )
                        },
                    )
                )
            }

            1 -> {
                val title = value as String
                viewModel.uiState = viewModel.uiState.copy(title = title)
            }

            2 -> {
                val subtitle = value as String
                viewModel.uiState = viewModel.uiState.copy(subtitle = subtitle)
            }

            3 -> {
                val description = value as String
                viewModel.uiState = viewModel.uiState.copy(description = description)
            }

            4 -> {
                val date = value as ZonedDateTime
                // Only whole seconds since the epoch are kept, so the zone and any fraction of a
                // second are dropped.
                viewModel.uiState = viewModel.uiState.copy(
                    createdAt = date.toInstant().epochSecond
                )
            }

            5 -> {
                val labels = value as List<Label>
                viewModel.setLabels(labels)
            }

            6 -> {
                val label = value as Label
                // Inserting the label is suspending work, so it runs in the view model's scope and
                // this call returns before it finishes.
                viewModel.viewModelScope.launch {
                    InsertLabelCoroutine(viewModel, label).run()
                }
            }

            7 -> {
                val metadata = value as UrlMetadata
                viewModel.uiState = viewModel.uiState.copy(
                    urls = viewModel.uiState.urls.apply {
                        add(metadata)
                    }
                )
            }

            else -> {
                // Any caseIndex that is not 0 to 7 lands here. removeAt throws if the index is
                // outside the list.
                val index = value as Int
                viewModel.uiState = viewModel.uiState.copy(
                    urls = viewModel.uiState.urls.apply {
                        removeAt(index)
                    }
                )
            }
        }
    }
}
