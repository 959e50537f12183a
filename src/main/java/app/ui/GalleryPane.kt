/*
 * Draws the editor's image strip: a horizontal lazy row of 80 dp rounded thumbnails that Coil
 * loads from each GalleryImage's image, followed by one add tile. Clicking a thumbnail passes that
 * image to the caller. Clicking the tile runs a remembered ActionRunnable that is built from the
 * picker callback and the launcher. The row keeps no state of its own, and everything it shows
 * comes from GalleryState and the parameters.
 */
package app.ui

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.account.ActionRunnable
import coil.compose.AsyncImage
import com.drarotro.noteskeeper.data.repository.GalleryImage
import com.drarotro.noteskeeper.data.repository.GalleryState

/**
 * The note's images in a row, each opening the viewer through [onImageClicked], and a tile that
 * opens the system photo picker (ActionRunnable kind 4: [onPickerOpened] first, then
 * [uploaderController]). The picked images reach the note through [onImageSelect], the handler
 * that the picker's launcher was made with. With no images the row is left out.
 */
@Composable
fun GalleryPane(
    state: GalleryState,
    onPickerOpened: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onImageSelect: (Uri) -> Unit,
    onImageClicked: (GalleryImage) -> Unit,
    uploaderController: ActivityResultLauncher<PickVisualMediaRequest>,
) {
    if (state.images.isEmpty()) return
    // This is keyed on both inputs, so the same runnable is reused across recompositions and is
    // rebuilt only when the callback or the launcher changes.
    val openPicker = remember(onPickerOpened, uploaderController) { ActionRunnable(4, onPickerOpened, uploaderController) }
    LazyRow(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each thumbnail is cropped to fill its square and tagged note_image, so UI tests can
        // find, count or click the images.
        items(state.images) { image ->
            AsyncImage(
                model = image.image,
                contentDescription = null,
                modifier = Modifier.size(80.dp).clip(RoundedCornerShape(12.dp)).clickable { onImageClicked(image) }.testTag("note_image"),
                contentScale = ContentScale.Crop,
            )
        }
        // The add tile is a separate trailing item, so it always comes after the last image.
        item {
            Box(
                modifier = Modifier.size(80.dp).clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.surfaceVariant).clickable { openPicker() },
                contentAlignment = Alignment.Center,
            ) {
                // The tile has a content description for accessibility, while the thumbnails are
                // given null.
                Icon(Icons.Filled.Add, contentDescription = "Add images")
            }
        }
    }
}
