/*
 * Renders a note's link previews as a vertical stack of cards, one per UrlMetadata entry. UrlList
 * walks the list with each entry's index and binds that index into the card's close callback, so
 * the caller learns which position to remove. UrlPreviewCard draws the card body and sends taps on
 * the card itself to a remembered ActionRunnable.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.account.ActionRunnable
import coil.compose.AsyncImage
import com.drarotro.noteskeeper.model.firebase.UrlMetadata

/** The note's link previews, each with a close button that hands its index to [onDeleteUrl]. */
@Composable
fun UrlList(urls: List<UrlMetadata>, onDeleteUrl: (Int) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Each index is captured at composition. After the caller removes an entry, the list
        // recomposes and the later cards get their shifted indices: deleting index 1 of three
        // makes the old index 2 become index 1.
        urls.forEachIndexed { index, metadata -> UrlPreviewCard(metadata) { onDeleteUrl(index) } }
    }
}

/**
 * One link preview (ContentLambda kind 4): the page's image (when it has one), its title or
 * "Untitled", its description or else the link; a click opens the link (ActionRunnable kind 8).
 */
@Composable
fun UrlPreviewCard(metadata: UrlMetadata, onClose: () -> Unit) {
    val context = LocalContext.current
    // Keyed on metadata and context, so the same runnable is reused across recompositions and
    // replaced only when one of them changes.
    val onOpen = remember(metadata, context) { ActionRunnable(metadata, context) }
    Card(Modifier.fillMaxWidth().clickable { onOpen() }) {
        Box(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp)) {
                // Without an image URL the card starts directly with the title, and the 8 dp gap
                // is not added.
                if (metadata.imageUrl != null) {
                    AsyncImage(
                        model = metadata.imageUrl,
                        contentDescription = metadata.title,
                        modifier = Modifier.fillMaxWidth().height(180.dp),
                        contentScale = ContentScale.Crop,
                    )
                    Spacer(Modifier.height(8.dp))
                }
                Text(if (metadata.title.isEmpty()) "Untitled" else metadata.title, style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // An empty description falls back to the raw URL, so this line is blank only when
                // both are empty.
                Text(if (metadata.description.isEmpty()) metadata.url else metadata.description, style = MaterialTheme.typography.bodySmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
            // Aligned over the top-right corner of the Box. The button consumes its own tap, so
            // removing a link does not also trigger the card's click.
            IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd).padding(4.dp).size(24.dp)) {
                Icon(Icons.Filled.Close, contentDescription = "Remove link")
            }
        }
    }
}
