/*
 * Covers the editor's formatting sheet, image attachments, link previews, the pending image queues
 * and the gallery screen. Formatting is read back from the text field's semantics: the
 * EditableText annotated string gives the spans, and a requested TextLayoutResult gives the
 * alignment. Images enter through a picker result fed to the activity; stored() maps a storage
 * path to a file under filesDir, where uploaded files are expected to appear. imageToUploadDao and
 * imageToDeleteDao hold queued image work until PendingImageSyncTask drains it. Link previews are
 * fetched from a local HttpServer on a free port, so no outside host is contacted.
 */
package com.drarotro.noteskeeper.editor

import com.drarotro.noteskeeper.TestSupport
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextInputSelection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import app.connectivity.Connectivity
import app.connectivity.ConnectivityStatus
import app.di.PendingImageSyncTask
import app.gallery.GalleryScreen
import app.gallery.GalleryViewModel
import app.network.NetworkObserver
import app.notes.editor.SimpleRichTextStyleSpan
import app.notes.editor.readStoredSpans
import com.drarotro.noteskeeper.R
import com.drarotro.noteskeeper.data.database.entity.ImageToDelete
import com.drarotro.noteskeeper.data.database.entity.ImageToUpload
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import com.drarotro.noteskeeper.model.firebase.UrlMetadata
import com.google.firebase.storage.FirebaseStorage
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// No screen size qualifier: with one, Robolectric never idles with a text field in a dialog.
@RunWith(RobolectricTestRunner::class)
class RichEditorTest {
    @get:Rule
    val editor = EditorRule()
    private val compose get() = editor.compose

    /**
     * The style the bold button must produce. Span comparisons use equality, so it sets only
     * fontWeight.
     */
    private val bold = SpanStyle(fontWeight = FontWeight.Bold)

    private fun shownText(field: SemanticsNodeInteraction): AnnotatedString =
        field.fetchSemanticsNode().config[SemanticsProperties.EditableText]

    /**
     * Requests the field's text layout through the GetTextLayoutResult action, which fills the
     * list. The first result's input style holds the alignment the text is laid out with.
     */
    private fun alignment(field: SemanticsNodeInteraction): TextAlign {
        val layouts = mutableListOf<TextLayoutResult>()
        field.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        return layouts[0].layoutInput.style.textAlign
    }

    /**
     * Formatting buttons are tagged "format_" followed by their icon's resource id, so a test
     * names a button by its drawable.
     */
    private fun format(iconRes: Int) = compose.onNodeWithTag("format_$iconRes").performClick()

    private fun startNote(title: String, text: String) {
        editor.newNote()
        editor.title().performTextInput(title)
        editor.text().performTextInput(text)
    }

    /**
     * Saving ends by navigating home, so waiting for the home route also waits for the write to
     * finish.
     */
    private fun save() {
        editor.click("Save")
        editor.settle { editor.route() == "home_screen" }
    }

    private fun stored(path: String): File = File(editor.activity.filesDir, "storage-standin/$path")

    /**
     * Writes three bytes to a cache file and returns its file Uri. Only the file's existence
     * matters to the tests, not its content.
     */
    private fun imageFile(name: String): Uri =
        Uri.fromFile(File(editor.activity.cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) })

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun boldAndCentredText() {
        // With the login prompt already shown, the save returns straight home.
        PreferenceManager(editor.activity).setLoginPromptShown(true)
        startNote("Styled", "Hello world")
        // Selects characters 0 to 5, "Hello", so the bold span must cover only that word.
        editor.text().performTextInputSelection(TextRange(0, 5))
        editor.click("Formatting")
        // The button tagged with ic_note applies bold to the selection, as the span check below
        // requires.
        format(R.drawable.ic_note)
        format(R.drawable.ic_centered_text)
        assertEquals(listOf(AnnotatedString.Range(bold, 0, 5)), shownText(editor.text()).spanStyles)
        assertEquals(TextAlign.Center, alignment(editor.text()))
        // The formatting's own undo and redo step through the alignment change.
        format(R.drawable.ic_left_align)
        // Start is the alignment the text had before it was centred.
        assertEquals(TextAlign.Start, alignment(editor.text()))
        format(R.drawable.ic_list_align)
        assertEquals(TextAlign.Center, alignment(editor.text()))
        compose.onNode(hasContentDescription("Close sheet")).performClick()
        save()

        // The spans are saved with the text, and a reopened note shows them again.
        val note = editor.notes().single()
        // readStoredSpans splits the saved description into its plain text and its span list, here
        // a single bold span from 0 to 5.
        assertEquals("Hello world" to listOf(SimpleRichTextStyleSpan(0, 5, bold)), readStoredSpans(note.description))
        editor.openNote(note.id)
        assertEquals("Hello world", editor.typed(editor.text()))
        assertEquals(listOf(AnnotatedString.Range(bold, 0, 5)), shownText(editor.text()).spanStyles)
    }

    @Test
    fun storedSpansAreReadFromTheEndOfTheText() {
        // Only the bracketed JSON array at the very end is read as spans, so the earlier "[{x}]"
        // stays in the text. Its one span runs from 0 to 3, covering "Use".
        val description = """Use [{x}] here[{"bold":false,"end":3,"italic":true,"start":0,"strikethrough":false,"underline":true}]"""
        val (text, spans) = readStoredSpans(description)
        assertEquals("Use [{x}] here", text)
        assertEquals(listOf(0 to 3), spans.map { it.start to it.end })
        // Text with an unclosed "[{" and no trailing array comes back unchanged.
        assertEquals("Plain [{ text", readStoredSpans("Plain [{ text").first)
    }

    @Test
    fun imagesArePickedUploadedReloadedAndRemoved() {
        // Signing in returns the uid that prefixes every upload path, and the saved note is then
        // read from remoteNotes.
        val uid = TestSupport.signIn("ann@example.com", "Ann")
        startNote("Trip", "Photos")
        editor.click("More")
        editor.clickText("Add Image")
        // The picker was started for a result. The test answers it with OK and a ClipData of two
        // Uris, the form a multi-select pick returns.
        val picker = shadowOf(editor.activity).nextStartedActivityForResult
        val picked = ClipData.newRawUri(null, imageFile("a.png")).apply { addItem(ClipData.Item(imageFile("b.png"))) }
        shadowOf(editor.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })
        editor.idle()
        assertEquals(2, compose.onAllNodesWithTag("note_image").fetchSemanticsNodes().size)
        save()

        // Uploaded, and each upload queued with its session until PendingImageSyncTask ends it.
        val note = editor.remoteNotes().single()
        assertEquals(2, note.images.size)
        // Every path lies under images/uid/, and a file must exist at stored(path) for each one.
        assertTrue(note.images.all { it.startsWith("images/$uid/") && stored(it).isFile })
        // Each upload keeps a row in imageToUploadDao after the save, so two rows are expected
        // here.
        editor.settle { runBlocking { editor.activity.imageToUploadDao.getAllImages() }.size == 2 }

        // Downloaded again on opening; one taken off is queued for deletion once saved.
        editor.openNote(note.id)
        editor.settle { compose.onAllNodesWithTag("note_image").fetchSemanticsNodes().size == 2 }
        // Tapping the first image offers Delete, which removes it from the open note.
        editor.tap(compose.onAllNodesWithTag("note_image")[0])
        editor.clickText("Delete")
        editor.idle()
        assertEquals(1, compose.onAllNodesWithTag("note_image").fetchSemanticsNodes().size)
        save()
        assertEquals(1, editor.remoteNotes().single().images.size)
        // The removed image was the first in the saved list, so its remote path must be the only
        // one queued for deletion.
        editor.settle { runBlocking { editor.activity.imageToDeleteDao.getAllImages() }.map { it.remoteImagePath } == listOf(note.images[0]) }
    }

    @Test
    fun pendingImageQueuesAreDrained() {
        val storage = FirebaseStorage.getInstance().reference
        // Puts a real file at old.png so that its delete can succeed; missing.png has no file, so
        // its delete fails.
        storage.child("images/u/old.png").putFile(imageFile("old.png"))
        val uploads = editor.activity.imageToUploadDao
        val deletes = editor.activity.imageToDeleteDao
        runBlocking {
            // The queued upload holds the local file Uri and a session string; the task is
            // expected to upload the file to remoteImagePath.
            uploads.addImageToUpload(ImageToUpload(remoteImagePath = "images/u/new.png", imageUri = imageFile("new.png").toString(), sessionUri = "session"))
            deletes.addImageToDelete(ImageToDelete(remoteImagePath = "images/u/old.png"))
            deletes.addImageToDelete(ImageToDelete(remoteImagePath = "images/u/missing.png"))
            // The task's work continues on the activity's lifecycleScope, so the checks that
            // follow wait with settle.
            PendingImageSyncTask(uploads, deletes, editor.activity.lifecycleScope).run()
        }
        // Done work leaves its queue; a delete that fails stays for the next run.
        editor.settle { runBlocking { uploads.getAllImages().isEmpty() && deletes.getAllImages().size == 1 } }
        assertEquals("images/u/missing.png", runBlocking { deletes.getAllImages() }.single().remoteImagePath)
        assertTrue(stored("images/u/new.png").isFile && !stored("images/u/old.png").exists())
    }

    @Test
    fun linkPreviewIsFetchedShownSavedAndRemoved() {
        // Port 0 asks the system for any free port, which is read back from server.address to
        // build the url.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The page has both a title tag and og:title. The preview must show the og:title "Example
        // page" and the og:description text.
        server.createContext("/page") { exchange ->
            val page = """<html><head><title>Tab title</title><meta property="og:title" content="Example page">
                <meta property="og:description" content="A page to preview"></head><body>Hi</body></html>""".toByteArray()
            exchange.sendResponseHeaders(200, page.size.toLong())
            exchange.responseBody.use { it.write(page) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/page"
            PreferenceManager(editor.activity).setLoginPromptShown(true)
            startNote("Reading", "Links")
            editor.click("More")
            editor.clickText("Add Link")
            compose.onNode(hasSetTextAction() and hasText("https://")).performTextInput(url)
            editor.clickText("Add")
            editor.settle { compose.onAllNodes(hasText("Example page")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasText("A page to preview")).assertExists()
            save()
            val note = editor.notes().single()
            // The stored metadata holds the url, og:title and og:description, with its last field
            // null for this page.
            assertEquals(listOf(UrlMetadata(url, "Example page", "A page to preview", null)), note.urls)

            editor.openNote(note.id)
            editor.settle { compose.onAllNodes(hasText("Example page")).fetchSemanticsNodes().isNotEmpty() }
            editor.tap(compose.onNode(hasContentDescription("Remove link")))
            editor.idle()
            compose.onNode(hasText("Example page")).assertDoesNotExist()
            save()
            assertTrue(editor.notes().single().urls.isEmpty())
        } finally {
            // Stopping the server in finally ends it even when an assertion fails.
            server.stop(0)
        }
    }

    @Test
    fun galleryListsTheStoredImagesWhenOnline() {
        val uid = TestSupport.signIn("ann@example.com", "Ann")
        val storage = FirebaseStorage.getInstance().reference
        // Two files under the signed-in user's image folder are what the gallery is expected to
        // list.
        listOf("a.png", "b.png").forEach { storage.child("images/$uid/$it").putFile(imageFile(it)) }
        // Replaces the activity's content with the gallery using the real NetworkObserver, which
        // must report a connection here for both images to show.
        editor.activity.setContent { GalleryScreen(GalleryViewModel(NetworkObserver(editor.activity))) }
        editor.settle { compose.onAllNodesWithTag("gallery_image").fetchSemanticsNodes().size == 2 }

        // A Connectivity whose flow only ever emits Unavailable makes the gallery show its offline
        // message.
        val offline = object : Connectivity {
            override fun observe() = flowOf(ConnectivityStatus.Unavailable)
        }
        editor.activity.setContent { GalleryScreen(GalleryViewModel(offline)) }
        editor.settle { compose.onAllNodes(hasText("No Internet Connection!")).fetchSemanticsNodes().isNotEmpty() }
    }
}
