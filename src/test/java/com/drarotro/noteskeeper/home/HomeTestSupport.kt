/*
 * Shared helpers for the home tests: an app context, a rule that resets app state around each
 * test, synchronous note inserts into the local or account store, waits on visible texts, and a
 * way to mount the navigation graph. The context comes from ApplicationProvider, so the helpers
 * work before the activity starts as well as after.
 */
package com.drarotro.noteskeeper.home

import com.drarotro.noteskeeper.TestSupport
import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.runtime.key
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.theme.ThemeSwitch
import app.ui.SetupNavGraph
import com.drarotro.noteskeeper.MainActivity
import com.drarotro.noteskeeper.data.repository.FirebaseDB
import com.drarotro.noteskeeper.data.repository.LocalNotesRepository
import com.drarotro.noteskeeper.model.firebase.NoteModel
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * A compose test rule whose activity is MainActivity, whatever its rule type.
 */
typealias AppRule = AndroidComposeTestRule<*, MainActivity>

val app: Application get() = ApplicationProvider.getApplicationContext()

/** Around each test (and before its activity starts): TestSupport.resetApp. */
class FreshApp : ExternalResource() {
    override fun before() = TestSupport.resetApp()

    override fun after() = TestSupport.resetApp()
}

/**
 * Runs every task queued on Robolectric's main looper.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** A note dated [daysAgo] days before now. */
fun note(title: String, daysAgo: Long = 0, text: String = "Text of $title") =
    NoteModel(title = title, description = text, date = System.currentTimeMillis() / 1000 - daysAgo * 86_400)

/**
 * Each insert uses a new LocalNotesRepository and blocks until the write ends.
 */
fun addLocalNotes(vararg notes: NoteModel) = runBlocking { notes.forEach { LocalNotesRepository(app).insertNote(it) } }

fun addAccountNotes(vararg notes: NoteModel) = runBlocking { notes.forEach { FirebaseDB(app).insertNote(it) } }

fun localNotes() = runBlocking { LocalNotesRepository(app).getAllNotesList() }

/**
 * With present false, it waits until the text is gone instead.
 */
fun AppRule.waitForText(text: String, present: Boolean = true) = waitForTexts(if (present) listOf(text) else emptyList(), if (present) emptyList() else listOf(text))

/** Waits until every text of [shown] is on the screen and none of [hidden]. */
fun AppRule.waitForTexts(shown: List<String>, hidden: List<String> = emptyList()) = waitUntil(5_000) {
    // A text counts as present if any node contains it as a substring.
    fun present(text: String) = onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    shown.all { present(it) } && hidden.none { present(it) }
}

/** The profile picture in the top bar, which opens the account menu. */
fun AppRule.avatar(initial: String) = onNode(hasText(initial) and hasClickAction())

/** Shows the app's navigation graph from [start] under a controller that the test can read. */
fun AppRule.showGraph(start: String = "home_screen"): NavHostController {
    // Assigned during composition, and read only after waitForIdle has run that composition.
    lateinit var navController: NavHostController
    // A new key each time, so nothing that an earlier content remembered is reused.
    val fresh = Any()
    activity.setContent {
        key(fresh) {
            navController = rememberNavController()
            // The graph runs in the light theme, with the activity's own userPref and viewModel,
            // so it shares the activity's state.
            ThemeSwitch(false) { SetupNavGraph(start, navController, activity.userPref, activity.viewModel) }
        }
    }
    waitForIdle()
    return navController
}

/**
 * Null when the back stack is empty.
 */
val NavHostController.route: String? get() = currentBackStackEntry?.destination?.route
