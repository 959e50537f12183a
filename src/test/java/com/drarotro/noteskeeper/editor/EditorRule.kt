/*
 * A JUnit rule that wraps the Compose activity rule and calls TestSupport.resetApp before and
 * after each test. A test then calls newNote or openNote. Both replace MainActivity's content with
 * the app's nav graph started at home and navigate to the editor. The remaining helpers find the
 * editor's text fields by position, read what a field holds, click by description or text, and
 * read notes back from the local store and from the user's Firebase store. nav is only assigned
 * inside start, so route() needs newNote or openNote to have run first.
 */
package com.drarotro.noteskeeper.editor

import com.drarotro.noteskeeper.TestSupport
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import app.account.NavigationAction
import app.account.RouteNavigationAction
import app.theme.ThemeSwitch
import app.ui.SetupNavGraph
import com.drarotro.noteskeeper.MainActivity
import com.drarotro.noteskeeper.data.repository.FirebaseDB
import com.drarotro.noteskeeper.data.repository.LocalNotesRepository
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.NoteModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * The app's activity with its navigation graph started at home. The home screen is built by
 * another issue, so the editor is opened with the navigation actions that home's add button
 * (NavigationAction kind 2) and a note's click (RouteNavigationAction kind 0) run. The device
 * notes store, the FirebaseApp (which the Firebase stand-ins store under) and AdManager are
 * process-wide singletons, so each test starts and ends without them.
 */
class EditorRule : TestRule {
    val compose: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> = createAndroidComposeRule<MainActivity>()
    /**
     * Assigned during composition in start; reading it before start throws.
     */
    lateinit var nav: NavHostController

    /**
     * reset runs around the whole Compose rule, so the activity launches into a cleared state and
     * nothing is left behind, even when the test fails.
     */
    override fun apply(base: Statement, description: Description): Statement = object : Statement() {
        override fun evaluate() {
            reset()
            try {
                compose.apply(base, description).evaluate()
            } finally {
                reset()
            }
        }
    }

    private fun reset() = TestSupport.resetApp()

    val activity: MainActivity get() = compose.activity
    /**
     * A getter, so each access builds a new repository over the current activity.
     */
    val local: LocalNotesRepository get() = LocalNotesRepository(activity)

    private fun start() {
        // Lets the activity's own start-up content settle before it is replaced.
        compose.waitForIdle()
        activity.setContent {
            nav = rememberNavController()
            // The graph starts at home_screen, with the activity's own preferences and view model.
            ThemeSwitch(false) { SetupNavGraph("home_screen", nav, activity.userPref, activity.viewModel) }
        }
        compose.waitForIdle()
    }

    /** What home's add button does. */
    fun newNote() {
        start()
        // runOnIdle performs the navigation on the main thread once Compose is idle.
        compose.runOnIdle { NavigationAction(nav, 2).invoke() }
        compose.waitForIdle()
    }

    /** What a click on a note on home does. */
    fun openNote(id: String) {
        start()
        // Kind 0 takes the note's id and opens that note in the editor.
        compose.runOnIdle { RouteNavigationAction(nav, 0).invoke(id) }
        compose.waitForIdle()
    }

    fun idle() {
        // Drains the main looper first, then waits for Compose to be idle.
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
    }

    /** Waits for work done off the main thread (repositories, image queues) to land. */
    fun settle(until: () -> Boolean) = compose.waitUntil(5_000) { idle(); until() }

    /** The editor's text fields in order: title, subtitle, the note's text. */
    fun title(): SemanticsNodeInteraction = compose.onAllNodes(hasSetTextAction())[0]
    /**
     * Positions depend on field order; another editable field placed before these would shift
     * every index.
     */
    fun subtitle(): SemanticsNodeInteraction = compose.onAllNodes(hasSetTextAction())[1]
    fun text(): SemanticsNodeInteraction = compose.onAllNodes(hasSetTextAction())[2]

    /** What a text field holds. */
    fun typed(field: SemanticsNodeInteraction): String = field.fetchSemanticsNode().config[SemanticsProperties.EditableText].text

    /** Clicks a node even when the small test screen has it scrolled out of sight. */
    fun tap(node: SemanticsNodeInteraction) = node.performSemanticsAction(SemanticsActions.OnClick)

    /**
     * onNode fails if more than one node has this description.
     */
    fun click(description: String) = compose.onNode(hasContentDescription(description)).performClick()

    fun clickText(text: String) = compose.onNode(hasText(text)).performClick()

    /**
     * Blocks the calling thread until the local store returns its list.
     */
    fun notes(): List<NoteModel> = runBlocking { local.getAllNotesList() }

    /** The signed-in user's notes in Firebase. */
    fun remoteNotes(): List<NoteModel> {
        // The Firestore stand-in answers on the main looper, so it is idled while waiting.
        var notes: List<NoteModel>? = null
        // Unconfined starts collecting on the calling thread; after a suspension it continues on
        // whatever thread resumes the flow, and it writes the result into the local variable.
        CoroutineScope(Dispatchers.Unconfined).launch {
            notes = (FirebaseDB(activity).getAllNotes().first { it is RequestState.Success } as RequestState.Success).data.values.flatten()
        }
        // settle idles the main looper on each poll and gives up after 5 seconds.
        settle { notes != null }
        // The !! holds because settle returns only after notes has been set.
        return notes!!
    }

    /**
     * Null when the controller has no current destination.
     */
    fun route(): String? = nav.currentDestination?.route
}
