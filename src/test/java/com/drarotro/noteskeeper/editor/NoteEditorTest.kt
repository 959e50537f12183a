/*
 * Drives the note editor through EditorRule under Robolectric. Each test opens a new or stored
 * note, types into the title, subtitle and text fields and presses buttons by their labels. It
 * then checks what reached the local store, the latest toast, the navigation route or the started
 * intents. Stored notes are written through editor.local before the editor opens them, and
 * editor.settle waits on a condition wherever saving, loading or navigation finishes later.
 * Several tests set PreferenceManager values first, because what follows a save depends on them:
 * the login prompt, the review prompt or the interstitial.
 */
package com.drarotro.noteskeeper.editor

import com.drarotro.noteskeeper.TestSupport
import android.content.Intent
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.drarotro.noteskeeper.model.NoteColors
import com.drarotro.noteskeeper.model.firebase.Label
import com.drarotro.noteskeeper.model.firebase.NoteModel
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
// No screen size qualifier: with one, Robolectric never idles with a text field in a dialog.
class NoteEditorTest {
    @get:Rule
    val editor = EditorRule()
    private val compose get() = editor.compose

    /**
     * Inserts each named label, then one note carrying those labels, dated 1_700_000_000 epoch
     * seconds and coloured with NoteColors[3]. It reads the note back with single(), so the store
     * must be empty beforehand. The returned copy holds the id the store assigned, which the tests
     * pass to openNote.
     */
    private fun stored(vararg labels: String) = runBlocking {
        labels.forEach { editor.local.insertLabel(Label(it)) }
        // The colour is stored as "#" plus eight uppercase hex digits of the ARGB int; an opaque
        // white, for example, becomes "#FFFFFFFF".
        val note = NoteModel(title = "Groceries", subtitle = "Saturday", description = "Milk and bread", date = 1_700_000_000L,
            labels = labels.map { Label(it) }, color = String.format("#%08X", NoteColors[3].backgroundColor.toArgb()))
        editor.local.insertNote(note)
        editor.notes().single()
    }

    /** A guest who has already dismissed the login prompt: a save goes straight back. */
    private fun loginPromptDismissed() = PreferenceManager(editor.activity).setLoginPromptShown(true)

    @Test
    fun createNoteWithColourDateAndLabelsThenReopenIt() {
        // The labels must already be in the store when the editor opens, so that their chips are
        // there to select.
        runBlocking { editor.local.insertLabel(Label("Work")); editor.local.insertLabel(Label("Home")) }
        editor.newNote()
        editor.title().performTextInput("Groceries")
        editor.text().performTextInput("Milk and bread")
        editor.clickText("Work")
        editor.clickText("Home")
        editor.click("Date")
        // Picks day 1 in the date picker. Its day buttons carry text containing " 1, ", and the
        // click is sent through the node's OnClick semantics action.
        compose.onNode(hasText(" 1, ", substring = true) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        editor.clickText("OK")
        editor.click("More")
        // Picks the third swatch, index 2, which the colour check below compares with
        // NoteColors[2] in the same hex form.
        compose.onAllNodesWithTag("note_color")[2].performClick()
        editor.click("Save")
        // The save is written asynchronously, so the test waits for the note to appear before
        // reading it.
        editor.settle { editor.notes().isNotEmpty() }
        val note = editor.notes().single()
        assertEquals("Groceries" to "Milk and bread", note.title to note.description)
        // The labels are sorted before comparing, because the order in which they are stored is
        // not fixed by the test.
        assertEquals(listOf(Label("Home"), Label("Work")), note.labels.sortedBy { it.value })
        assertEquals(String.format("#%08X", NoteColors[2].backgroundColor.toArgb()), note.color)
        // The note's date is in epoch seconds; converted in the system zone, it must be the first
        // of the current month, the day picked above.
        assertEquals(LocalDate.now().withDayOfMonth(1), Instant.ofEpochSecond(note.date).atZone(ZoneId.systemDefault()).toLocalDate())
        // A guest is then offered the login; dismissing it goes back home.
        editor.clickText("Dismiss")
        editor.settle { editor.route() == "home_screen" }

        // Reopening loads every field from the store: both texts, both selected chips and the
        // date, shown here with a two-digit day "01 ".
        editor.openNote(note.id)
        assertEquals("Groceries", editor.typed(editor.title()))
        assertEquals("Milk and bread", editor.typed(editor.text()))
        compose.onNode(hasText("Work") and hasClickAction()).assertIsSelected()
        compose.onNode(hasText("Home") and hasClickAction()).assertIsSelected()
        compose.onNode(hasText("01 ", substring = true)).assertExists()
    }

    @Test
    fun emptyFieldsAreRefused() {
        editor.newNote()
        editor.title().performTextInput("Only a title")
        editor.click("Save")
        // Lets the toast post before it is read.
        editor.idle()
        assertEquals("Fields cannot be empty.", ShadowToast.getTextOfLatestToast())
        assertTrue(editor.notes().isEmpty())
    }

    @Test
    fun changedNoteIsSavedAsTheSameNote() {
        val note = stored("Work")
        // Without this, a guest's save would show the login prompt and the route would not return
        // home.
        loginPromptDismissed()
        editor.openNote(note.id)
        editor.title().performTextReplacement("Groceries list")
        editor.click("Save")
        editor.settle { editor.route() == "home_screen" }
        val saved = editor.notes().single()
        // Only the title may differ. The id, labels, colour and date are kept, so the save updates
        // the existing note instead of adding another one.
        assertEquals(note.copy(title = "Groceries list"), saved)
    }

    @Test
    fun undoAndRedoFollowTheFocusedField() {
        editor.newNote()
        editor.title().performTextInput("Hello ")
        editor.title().performTextInput("world.")
        editor.subtitle().performTextInput("Sub ")
        // Undo acts on the focused field: the subtitle was typed last, so undo empties it and redo
        // brings "Sub " back.
        editor.click("Undo")
        assertEquals("", editor.typed(editor.subtitle()))
        editor.click("Redo")
        assertEquals("Sub ", editor.typed(editor.subtitle()))
        // Clicking the title moves focus there; the two title inputs are separate undo steps, so
        // undo removes only "world.".
        editor.title().performClick()
        editor.click("Undo")
        assertEquals("Hello ", editor.typed(editor.title()))
        editor.text().performTextInput("Note ")
        editor.text().performTextInput("body.")
        editor.click("Undo")
        assertEquals("Note ", editor.typed(editor.text()))
        // Typing after an undo drops the undone text: redo has nothing left to bring back.
        editor.text().performTextInput("x")
        editor.click("Redo")
        assertEquals("Note x", editor.typed(editor.text()))
    }

    @Test
    fun deleteAsksThenDeletes() {
        val note = stored()
        editor.openNote(note.id)
        editor.click("More")
        editor.clickText("Delete Note")
        // This is the confirmation dialog's "Delete" button, not the "Delete Note" menu item
        // clicked before it.
        compose.onNode(hasText("Delete") and hasClickAction()).performClick()
        editor.settle { editor.route() == "home_screen" }
        assertTrue(editor.notes().isEmpty())
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deletedNoteShowsItsError() {
        // No note has this id. The load fails after the screen opens, so the test waits for the
        // toast to appear.
        editor.openNote("gone")
        editor.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Note is already deleted.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun newLabelIsAddedUnlessEmpty() {
        editor.newNote()
        editor.click("Add label")
        // Pressing Add with an empty field keeps the dialog open and shows "Tag cannot be empty";
        // the next step finds the text field by that text.
        editor.clickText("Add")
        compose.onNode(hasSetTextAction() and hasText("Tag cannot be empty")).performTextInput("Ideas")
        editor.clickText("Add")
        editor.settle { compose.onAllNodes(hasText("Ideas") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        // Only the typed label reaches the store; the empty attempt added nothing.
        assertEquals(listOf(Label("Ideas")), runBlocking { editor.local.getAllLabelsSync() })
    }

    @Test
    fun addingALabelKeepsTheOpenNotesEdits() {
        val note = stored("Work")
        editor.openNote(note.id)
        editor.title().performTextReplacement("Groceries list")
        editor.click("Add label")
        editor.clickText("Add")
        compose.onNode(hasSetTextAction() and hasText("Tag cannot be empty")).performTextInput("Ideas")
        editor.clickText("Add")
        editor.settle { compose.onAllNodes(hasText("Ideas") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        // Adding the label refreshes the chips, and the unsaved title edit must still be in the
        // field.
        editor.title().assert(hasText("Groceries list"))
    }

    @Test
    fun shareSendsTheNoteThroughTheChooser() {
        editor.newNote()
        editor.title().performTextInput("Trip")
        editor.text().performTextInput("Pack bags")
        editor.click("More")
        editor.clickText("Share Note")
        // Robolectric records the started chooser instead of showing it, so the test reads it back
        // here.
        val chooser = shadowOf(editor.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share Note via", chooser.getStringExtra(Intent.EXTRA_TITLE))
        // The chooser carries the actual send intent in EXTRA_INTENT; that intent's text begins
        // with a "Title: " line.
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith("Title: Trip\n") && "Pack bags" in text)
    }

    @Test
    fun fifthNoteOpensTheReviewPrompt() {
        loginPromptDismissed()
        // Four notes are already counted, so this save is the fifth, which opens the review prompt
        // and brings the saved count to 5.
        repeat(4) { PreferenceManager(editor.activity).incrementNotesCreatedCount() }
        editor.newNote()
        editor.title().performTextInput("Fifth")
        editor.text().performTextInput("note")
        editor.click("Save")
        editor.settle { compose.onAllNodes(hasText("Enjoying Notes Keeper?")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(5, PreferenceManager(editor.activity).getTotalNotesSaved())
    }

    @Test
    fun secondNewNoteShowsTheInterstitialBeforeTheLoginPrompt() {
        // A returning user whose first note is already counted (AdManager as MyApplication starts it).
        val app = editor.activity.application
        // Starts the ad manager as a returning user and counts one created note with a null
        // argument, so the save that follows is the second note.
        TestSupport.startReturningUserAds().onNoteCreated(null)
        editor.newNote()
        editor.title().performTextInput("Second")
        editor.text().performTextInput("note")
        editor.click("Save")
        // Waits until an interstitial is showing. The login prompt must stay hidden while the ad
        // is up and appear only after the ad is dismissed.
        editor.settle { InterstitialAd.lastShown?.isShowing == true }
        compose.onNode(hasText("Keep your notes safe")).assertDoesNotExist()
        InterstitialAd.lastShown!!.dismiss()
        editor.settle { compose.onAllNodes(hasText("Keep your notes safe")).fetchSemanticsNodes().isNotEmpty() }
    }
}
