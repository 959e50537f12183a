/*
 * Saves the given remote image path through the view model's image-to-delete DAO when run as a
 * suspend block, and ignores the scope.
 */
package app.ui

import com.drarotro.noteskeeper.data.database.entity.ImageToDelete
import kotlinx.coroutines.CoroutineScope

class AddImageToDeleteLambda(
    val viewModel: NotesViewModel,
    val remoteImagePath: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        viewModel.imageToDeleteDao.addImageToDelete(ImageToDelete(remoteImagePath = remoteImagePath))
    }

}
