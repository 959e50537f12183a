// Stand-in for Firebase Storage (com.google.firebase:firebase-storage is not served here): a path in
// the store (see FirebaseStorage). putFile copies the Uri's bytes (file:// or content://, read
// through the ContentResolver) into the store; the upload session Uri is accepted and ignored, as
// every upload copies the whole file. downloadUrl is a file:// Uri of the stored copy, with the
// object path encoded in its query as in the real URL. delete and
// downloadUrl fail with StorageException.ERROR_OBJECT_NOT_FOUND when no file is stored there.
// All work is done on the calling thread; the Tasks come back already complete.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.IOException

/**
 * Offers only child, putFile, delete, downloadUrl and listAll, where Firebase's StorageReference
 * also has parent, root, putBytes, getBytes and the metadata calls.
 */
class StorageReference internal constructor(
    private val storage: FirebaseStorage,
    private val segments: List<String>,
) {
    /** The path from the root, starting with "/" ("/" for the root). */
    val path: String
        get() = "/" + segments.joinToString("/")

    /** The last path segment ("" for the root). */
    val name: String
        get() = segments.lastOrNull() ?: ""

    private val file: File
        get() = File(storage.root, segments.joinToString(File.separator))

    fun child(pathString: String): StorageReference {
        val more = pathString.split('/').filter { it.isNotEmpty() }
        require(more.none { it == "." || it == ".." }) { "'.' and '..' are not allowed in a path: $pathString" }
        return StorageReference(storage, segments + more)
    }

    @JvmOverloads
    fun putFile(uri: Uri, metadata: StorageMetadata? = null, existingUploadUri: Uri? = null): UploadTask {
        val source = TaskCompletionSource<UploadTask.TaskSnapshot>()
        val target = file
        try {
            check(segments.isNotEmpty()) { "Cannot upload to the root reference" }
            val input = storage.context.contentResolver.openInputStream(uri)
                ?: throw IOException("Cannot open $uri")
            target.parentFile?.mkdirs()
            input.use { inp -> target.outputStream().use { out -> inp.copyTo(out) } }
            // The session Uri is made up here from the path, where Firebase's snapshot carries the
            // server's resumable-session Uri.
            source.setResult(UploadTask.TaskSnapshot(existingUploadUri ?: Uri.parse("standin-upload:$path")))
        } catch (e: Exception) {
            source.setException(StorageException("Upload of $uri to $path failed: ${e.message}", StorageException.ERROR_UNKNOWN, e))
        }
        return UploadTask(source.task)
    }

    fun delete(): Task<Void> {
        val target = file
        if (!target.isFile) return Tasks.forException(notFound())
        if (!target.delete()) {
            return Tasks.forException(StorageException("Could not delete $path", StorageException.ERROR_UNKNOWN))
        }
        // Empty folders vanish, as folders in the real store exist only while they hold files.
        var dir = target.parentFile
        while (dir != null && dir != storage.root && dir.list()?.isEmpty() == true) {
            dir.delete()
            dir = dir.parentFile
        }
        return Tasks.forResult(null)
    }

    val downloadUrl: Task<Uri>
        get() = file.let { if (it.isFile) Tasks.forResult(downloadUri(it)) else Tasks.forException(notFound()) }

    // Like the real download URL, the Uri names the object with its path encoded ("images%2Fa.jpg"),
    // here in its query, after the file:// path of the stored copy that loaders read.
    private fun downloadUri(stored: File): Uri =
        Uri.fromFile(stored).buildUpon().appendQueryParameter("o", segments.joinToString("/")).build()

    fun listAll(): Task<ListResult> {
        // Subfolders are dropped, where Firebase's listAll returns them as prefixes.
        val children = file.takeIf { it.isDirectory }?.listFiles()?.sortedBy { it.name } ?: emptyList()
        return Tasks.forResult(ListResult(children.filter { it.isFile }.map { child(it.name) }))
    }

    private fun notFound() =
        StorageException("Object does not exist at location $path.", StorageException.ERROR_OBJECT_NOT_FOUND)

    override fun equals(other: Any?) = other is StorageReference && other.segments == segments

    override fun hashCode() = segments.hashCode()

    override fun toString() = "StorageReference($path)"
}
