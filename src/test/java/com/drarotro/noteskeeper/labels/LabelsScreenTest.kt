/*
 * Drives the labels screen and a label's notes screen through Compose under Robolectric, and
 * checks both what is shown and what ends up in the stores. Tests seed labels and notes directly
 * into the local repository or the Firebase database taken from the app's singleton component.
 * They then open the graph at the labels route and act on nodes found by text or content
 * description. Store calls are suspend functions, so run pumps the main looper until a call ends.
 * Loading happens off the main thread, so waitFor polls the semantics tree instead of checking
 * once.
 */
package com.drarotro.noteskeeper.labels

import com.drarotro.noteskeeper.TestSupport
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.di.HiltApplicationBase
import app.di.SingletonComponentImpl
import app.ui.SetupNavGraph
import com.drarotro.noteskeeper.MainActivity
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.Label
import com.drarotro.noteskeeper.model.firebase.NoteModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The labels screen and a label's notes screen, for a signed-out user (local store) and a signed-in one (Firebase). */
@RunWith(RobolectricTestRunner::class)
class LabelsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    /**
     * Set inside the composition that openLabels starts; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nav: NavHostController
    private val component get() = (rule.activity.application as HiltApplicationBase).generatedComponent() as SingletonComponentImpl
    private val local get() = component.localNotesRepositoryProvider.get()
    private val remote get() = component.firebaseDbProvider.get()

    /** Runs [block] on the main thread, letting the main looper and the stores' threads run until it ends. */
    private fun <T> run(block: suspend () -> T): T {
        // Stays null until block ends. runCatching also wraps a thrown exception, so the loop ends
        // on a failure as well.
        var result: Result<T>? = null
        MainScope().launch { result = runCatching { block() } }
        // Each pass runs what is queued on the main looper, where the coroutine resumes, then
        // sleeps 5 ms so other threads can post their results back.
        while (result == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        // A failure inside block is rethrown here, so the test fails on its own thread.
        return result!!.getOrThrow()
    }

    /** The local store is a process-wide database and the signed-in user is kept, so each test starts from none. */
    @Before
    fun startSignedOutWithNoLocalData() {
        FirebaseAuth.getInstance().signOut()
        // Both steps share one run call, so the test starts only after both have finished.
        run { local.clearAllNotes(); local.getAllLabelsSync().forEach { local.deleteLabelAndRemoveFromAllAssociatedNotes(it) } }
    }

    /** Shows the app's navigation graph at the labels screen. */
    private fun openLabels() {
        rule.runOnUiThread {
            // nav is kept so that tests can read the current destination after navigating.
            rule.activity.setContent { nav = rememberNavController(); SetupNavGraph("labels", nav, rule.activity.userPref, rule.activity.viewModel) }
        }
        // The list and its buttons show once the labels have loaded, off the main thread.
        rule.waitUntil(5000) { rule.onAllNodesWithContentDescription("Add Label").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * With present false, it waits until no node has the text. hasText needs the whole text, so
     * "Work" does not match "Homework". waitUntil throws after 5000 ms.
     */
    private fun waitFor(text: String, present: Boolean = true) = rule.waitUntil(5000) {
        rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() == present
    }

    /**
     * Matches the button whose direct parent carries the label's text, which picks out one row's
     * button among identical ones.
     */
    private fun button(description: String, label: String) = rule.onNode(hasContentDescription(description) and hasParent(hasText(label)))

    /**
     * For example, localNote("c", "Home", "Work") stores a note titled "Note c" with labels
     * [Label("Home"), Label("Work")].
     */
    private fun localNote(id: String, vararg labels: String) = run { local.insertNote(NoteModel(id = id, title = "Note $id", labels = labels.map(::Label))) }

    @Test
    fun listsTheSignedInUsersLabels() {
        // Stored while signed out, so it must not be listed once a user has signed in.
        run { local.insertLabel(Label("Guest")) }
        TestSupport.signIn("lister@example.com")
        run { remote.insertLabel(Label("Work")); remote.insertLabel(Label("Home")) }
        openLabels()
        waitFor("Work")
        rule.onNodeWithText("Manage Tags").assertExists()
        rule.onNodeWithText("Home").assertExists()
        rule.onNodeWithText("Guest").assertDoesNotExist()
    }

    @Test
    fun searchKeepsTheLabelsHoldingTheQuery() {
        run { listOf("Work", "Homework", "Travel").forEach { local.insertLabel(Label(it)) } }
        openLabels()
        waitFor("Travel")
        rule.onNodeWithContentDescription("Search Labels").performClick()
        // Once search is open, the search field must be the only node that takes text, or onNode
        // throws.
        rule.onNode(hasSetTextAction()).performTextInput("ork")
        waitFor("Travel", present = false)
        rule.onNodeWithText("Work").assertExists()
        rule.onNodeWithText("Homework").assertExists()
    }

    @Test
    fun addsALabelAndRefusesAnEmptyName() {
        openLabels()
        rule.onNodeWithContentDescription("Add Label").performClick()
        rule.onNodeWithText("Add New Tag").assertExists()
        rule.onNodeWithText("Save").performClick()
        rule.onNodeWithText("Add New Tag").assertExists()
        rule.onNode(hasSetTextAction()).performTextInput("Ideas")
        rule.onNodeWithText("Save").performClick()
        waitFor("Ideas")
        rule.onNodeWithText("Add New Tag").assertDoesNotExist()
        // Setup emptied the local store and no one is signed in, so this must be the only label
        // stored.
        assertEquals(listOf(Label("Ideas")), run { local.getAllLabelsSync() })
    }

    @Test
    fun renameReplacesTheLabelOnItsNotes() {
        TestSupport.signIn("renamer@example.com")
        run { remote.insertLabel(Label("Work")); remote.insertNote(NoteModel(id = "n1", title = "Plan", labels = listOf(Label("Work")))) }
        openLabels()
        waitFor("Work")
        button("Edit Label", "Work").performClick()
        rule.onNodeWithText("Edit Tag").assertExists()
        // The edit field starts out holding the current name. Requiring the set-text action as
        // well skips the list's own "Work" text.
        rule.onNode(hasSetTextAction() and hasText("Work")).performTextReplacement("Job")
        rule.onNodeWithText("Save").performClick()
        waitFor("Work", present = false)
        waitFor("Job")
        // first with a predicate skips every emission that is not a Success and returns the first
        // one that is.
        assertEquals(listOf(Label("Job")), (run { remote.getAllLabels().first { it is RequestState.Success } } as RequestState.Success<*>).data)
        assertEquals(listOf(Label("Job")), (run { remote.getSelectedNote("n1").first { it is RequestState.Success } } as RequestState.Success<NoteModel>).data.labels)
    }

    @Test
    fun deleteAfterConfirmingTakesTheLabelOffItsNotes() {
        run { local.insertLabel(Label("Work")); local.insertLabel(Label("Home")) }
        localNote("n1", "Work", "Home")
        openLabels()
        waitFor("Work")
        button("Delete Label", "Work").performClick()
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("Work").assertExists()
        button("Delete Label", "Work").performClick()
        rule.onNodeWithText("Delete").performClick()
        waitFor("Work", present = false)
        // Polls because taking the label off notes may finish after the list has changed. single()
        // throws unless exactly one note exists.
        rule.waitUntil(5000) { run { local.getAllNotesList() }.single().labels == listOf(Label("Home")) }
    }

    @Test
    fun aLabelsNotesScreenListsTheNotesThatCarryIt() {
        run { local.insertLabel(Label("Work")); local.insertLabel(Label("Home")) }
        // Note a carries Work, b only Home and c both, so Work's notes screen should show a and c
        // but not b.
        localNote("a", "Work"); localNote("b", "Home"); localNote("c", "Home", "Work")
        openLabels()
        waitFor("Work")
        button("Open Label", "Work").performClick()
        waitFor("Note a")
        rule.onNodeWithText("Note c").assertExists()
        rule.onNodeWithText("Note b").assertDoesNotExist()
        rule.onNodeWithText("Note a").performClick()
        rule.waitForIdle()
        // The destination holds the route pattern, and the clicked note's id arrives as its noteId
        // argument.
        assertEquals("write_screen?noteId={noteId}", nav.currentDestination?.route)
        assertEquals("a", nav.currentBackStackEntry?.arguments?.getString("noteId"))
    }

    @Test
    fun deletingFromALabelsNotesScreenGoesBackWithoutIt() {
        run { local.insertLabel(Label("Work")) }
        localNote("a", "Work")
        openLabels()
        waitFor("Work")
        button("Open Label", "Work").performClick()
        waitFor("Note a")
        // This screen has a single Delete Label button, so the description alone finds it. No
        // confirmation is asked before the screen goes back.
        rule.onNodeWithContentDescription("Delete Label").performClick()
        waitFor("Manage Tags")
        waitFor("Work", present = false)
        rule.waitUntil(5000) { run { local.getAllNotesList() }.single().labels.isEmpty() }
    }
}
