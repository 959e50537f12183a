package app.gallery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.connectivity.Connectivity
import app.connectivity.ConnectivityStatus
import coil.compose.AsyncImage
import com.drarotro.noteskeeper.data.repository.GalleryImage
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The signed-in user's stored images, and the network state that decides whether they can be
 * listed (null until the first report).
 */
class GalleryViewModel(connectivity: Connectivity) : ViewModel() {
    val connectivityStatus = mutableStateOf<ConnectivityStatus?>(null)
    val images = mutableStateListOf<GalleryImage>()

    init {
        viewModelScope.launch { connectivity.observe().collect { connectivityStatus.value = it } }
    }
}

/**
 * Lists the signed-in user's images in Storage (DispatchLambda kind 7 in compiled form): with the
 * network available, every file under "images/<uid>" is added with its download Uri; otherwise,
 * or when the listing fails, the error shows in the snackbar ("No Internet Connection!").
 */
fun listStoredImages(viewModel: GalleryViewModel, scope: CoroutineScope, snackbar: SnackbarHostState) {
    val onError = { e: Exception -> scope.launch { snackbar.showSnackbar(e.message.toString()) }; Unit }
    if (viewModel.connectivityStatus.value == ConnectivityStatus.Available) {
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        val reference = FirebaseStorage.getInstance().reference
        reference.child("images/$uid").listAll()
            .addOnSuccessListener { result ->
                viewModel.images.clear()
                result.items.forEach { item ->
                    item.downloadUrl
                        .addOnSuccessListener { uri -> viewModel.images.add(GalleryImage(uri, "images/$uid/${item.name}")) }
                        .addOnFailureListener(onError)
                }
            }
            .addOnFailureListener(onError)
    } else {
        onError(Exception("No Internet Connection!"))
    }
}

/** The gallery: the stored images in a grid, listed once the network state is known. */
@Composable
fun GalleryScreen(viewModel: GalleryViewModel) {
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    val status = viewModel.connectivityStatus.value
    LaunchedEffect(status) {
        if (status != null) listStoredImages(viewModel, scope, snackbar)
    }
    Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { padding ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.padding(padding).padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(viewModel.images) { image ->
                AsyncImage(
                    model = image.image,
                    contentDescription = null,
                    modifier = Modifier.aspectRatio(1f).clip(RoundedCornerShape(12.dp)).testTag("gallery_image"),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
