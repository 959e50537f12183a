/*
 * Checks that PendingImageSyncTask removes only the queued uploads and deletes that succeed. First
 * it stores one file in Firebase Storage. It then queues an upload that can succeed, one whose
 * file does not exist, a delete of the stored path and a delete of a path never stored. The task
 * runs in an activity's lifecycleScope, and the test polls until each queue holds one row. Finally
 * it checks that those rows are the failing ones and that the good upload reached storage.
 */
package com.drarotro.noteskeeper.sync

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import app.di.PendingImageSyncTask
import com.drarotro.noteskeeper.TestSupport
import com.drarotro.noteskeeper.data.database.ImagesDatabase
import com.drarotro.noteskeeper.data.database.entity.ImageToDelete
import com.drarotro.noteskeeper.data.database.entity.ImageToUpload
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The start's retry of queued image uploads and deletes clears only the ones that went through. */
@RunWith(RobolectricTestRunner::class)
class PendingImageSyncTaskTest {
    @Test
    fun onlySucceededUploadsAndDeletesLeaveTheQueues() = runBlocking {
        TestSupport.initFirebase()
        val context = TestSupport.context
        // The database is in memory, so both queues start empty on every run.
        val db = Room.inMemoryDatabaseBuilder(context, ImagesDatabase::class.java).allowMainThreadQueries().build()
        val photo = File(context.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val storage = FirebaseStorage.getInstance().reference
        val stored = storage.child("images/u/stored.jpg").putFile(Uri.fromFile(photo))
        // Waited on so that the queued delete of stored.jpg has a file to remove.
        TestSupport.idleUntil { stored.isComplete }

        db.imageToUploadDao().addImageToUpload(ImageToUpload(remoteImagePath = "images/u/new.jpg", imageUri = Uri.fromFile(photo).toString(), sessionUri = ""))
        // gone.jpg is never written, so this upload has to fail and stay queued.
        db.imageToUploadDao().addImageToUpload(ImageToUpload(remoteImagePath = "images/u/lost.jpg", imageUri = Uri.fromFile(File(context.cacheDir, "gone.jpg")).toString(), sessionUri = ""))
        db.imageToDeleteDao().addImageToDelete(ImageToDelete(remoteImagePath = "images/u/stored.jpg"))
        db.imageToDeleteDao().addImageToDelete(ImageToDelete(remoteImagePath = "images/u/never-stored.jpg"))

        // Each call reads its queue afresh, so the polling below sees the task's progress.
        fun uploads() = runBlocking { db.imageToUploadDao().getAllImages() }
        fun deletes() = runBlocking { db.imageToDeleteDao().getAllImages() }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        PendingImageSyncTask(db.imageToUploadDao(), db.imageToDeleteDao(), activity.lifecycleScope).run()

        TestSupport.idleUntil { uploads().size == 1 && deletes().size == 1 }
        assertEquals(listOf("images/u/lost.jpg"), uploads().map { it.remoteImagePath })
        assertEquals(listOf("images/u/never-stored.jpg"), deletes().map { it.remoteImagePath })
        // A download URL for new.jpg exists only if the queued upload reached storage.
        val download = storage.child("images/u/new.jpg").downloadUrl
        TestSupport.idleUntil { download.isComplete }
        assertEquals(true, download.isSuccessful)
    }
}
