/*
 * Tests the home screen of MainActivity, which createAndroidComposeRule starts only after FreshApp
 * has reset app state; the rule order 0 then 1 fixes that sequence. Notes go straight into the
 * local repository, and the tests wait for their titles to appear, since the list updates
 * asynchronously. When a test must observe navigation, showGraph replaces the activity's content
 * with the navigation graph under a controller it can read. The checks cover date grouping, list
 * and grid layouts and the saved choice between them, search and date filtering, label chips, the
 * avatar menu, the theme toggle and the returning-user flag.
 */
package com.drarotro.noteskeeper.home

import com.drarotro.noteskeeper.TestSupport
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import app.connectivity.ConnectivityStatus
import app.preferences.UserPreferences
import app.preferences.UserPreferences.Companion.dataStore
import app.ui.NotesViewModel
import com.drarotro.noteskeeper.MainActivity
import com.drarotro.noteskeeper.admob.AdManager
import com.drarotro.noteskeeper.data.repository.LocalNotesRepository
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)

class HomeScreenTest {
    /**
     * Order 0 runs the reset before the activity rule launches MainActivity.
     */
    @get:Rule(order = 0)
    val fresh = FreshApp()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnHome() {
        rule.onNodeWithText("Search in notes...").assertExists()
        rule.onNodeWithText("+ Add").assertExists()
        rule.onNodeWithContentDescription("Add Note").assertExists()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun notesUnderTheirDatesAsListOrGrid() {
        // Today's date header, with weekday, day, month name and year, is later found by
        // substring.
        val today = LocalDate.now().format(DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy"))
        addLocalNotes(note("Older note", daysAgo = 2), note("Newer note"), note("Second note"))
        rule.waitForText("Second note")
        fun top(text: String) = rule.onNodeWithText(text, substring = true).fetchSemanticsNode().boundsInRoot.top
        // Today's header sits above today's notes, and newer notes come first, so "Second note" is
        // above the note from two days ago.
        assertTrue(top(today) < top("Newer note") && top("Second note") < top("Older note"))
        // In the list layout, each note has a row of its own.
        assertTrue(top("Newer note") != top("Second note"))
        // In the grid, the two notes of today sit side by side; the choice is kept for the next start.
        rule.onNodeWithContentDescription("View Type").performClick()
        rule.waitForIdle()
        // In the grid, today's two notes share one row, so their tops are equal.
        assertEquals(top("Newer note"), top("Second note"))
        assertTrue(PreferenceManager(app).getIsGridView())
        // showGraph builds the content again with freshly remembered state. The grid layout must
        // still hold, so it comes from the saved preference.
        val nav = rule.showGraph()
        rule.waitForText("Newer note")
        assertEquals(top("Newer note"), top("Second note"))
        rule.onNodeWithText("Newer note").performClick()
        rule.waitForIdle()
        // The route is the pattern with its placeholder; the actual id is in the back stack
        // entry's arguments.
        assertEquals("write_screen?noteId={noteId}", nav.route)
        val id = localNotes().first { it.title == "Newer note" }.id
        assertEquals(id, nav.currentBackStackEntry!!.arguments!!.getString("noteId"))
    }

    @Test
    fun searchAndDateFilterAndReset() {
        addLocalNotes(note("Shopping list"), note("Meeting notes", daysAgo = 3))
        rule.waitForText("Meeting notes")
        rule.onNodeWithText("Search in notes...").performTextInput("Shop")
        // Search matches part of a title: "Shop" keeps "Shopping list" and hides the other note.
        rule.waitForTexts(listOf("Shopping list"), hidden = listOf("Meeting notes"))
        rule.onNodeWithContentDescription("Clear").performClick()
        rule.waitForTexts(listOf("Shopping list", "Meeting notes"))
        // The calendar opens on today; picking it leaves only today's notes.
        rule.onNodeWithContentDescription("Calendar Icon").performClick()
        // Accepts the calendar as it opens, on today's date.
        rule.onNodeWithText("OK").performClick()
        rule.waitForTexts(listOf("Shopping list"), hidden = listOf("Meeting notes"))
        rule.onNodeWithContentDescription("Close Icon").performClick()
        rule.waitForTexts(listOf("Shopping list", "Meeting notes"))
        rule.onNodeWithContentDescription("Calendar Icon").assertExists()
    }

    @Test
    fun addLabelChip() {
        rule.onNodeWithText("+ Add").performClick()
        rule.onNodeWithText("Save").performClick()
        // Saving an empty label shows the error and keeps the "Add New Tag" dialog open.
        rule.onNodeWithText("Label can't be empty").assertExists()
        rule.onNodeWithText("Add New Tag").assertExists()
        // The text field is looked up inside the dialog, so the home search field is not matched.
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextReplacement("Work")
        rule.onNodeWithText("Save").performClick()
        rule.waitForText("Work")
        assertEquals(listOf("Work"), runBlocking { LocalNotesRepository(app).getAllLabelsSync() }.map { it.value })
    }

    @Test
    fun addNoteButtonOpensEditor() {
        val nav = rule.showGraph()
        rule.onNodeWithContentDescription("Add Note").performClick()
        rule.waitForIdle()
        assertEquals("write_screen?noteId={noteId}", nav.route)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun topBarProfilePictureAndThemeToggle() {
        // Clearing the DataStore removes any saved theme, so the app starts in light mode.
        // Recreating the activity picks up the signed-in account.
        runBlocking { app.dataStore.edit { it.clear() } }
        TestSupport.signIn("ada@example.com", "Ada")
        rule.activityRule.scenario.recreate()
        rule.waitForIdle()
        // The avatar shows the first letter of the account's name.
        rule.avatar("A").assertExists()
        // Draws the window into a bitmap and samples one pixel at the horizontal centre, three
        // quarters of the way down. A luminance below 0.5 counts as dark. On a 1080 by 2340
        // window, that pixel is (540, 1755). NATIVE graphics mode makes the drawing produce real
        // pixels.
        fun darkScreen(): Boolean {
            rule.waitForIdle()
            val view = rule.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return Color.luminance(bitmap.getPixel(view.width / 2, view.height * 3 / 4)) < 0.5f
        }
        assertFalse(darkScreen())
        rule.onNodeWithContentDescription("Mode Icon").performClick()
        rule.waitUntil(5_000) { darkScreen() }
        // The toggle is saved under DARK_THEME, and recreating the activity must restore the dark
        // theme from that value.
        assertEquals(true, runBlocking { app.dataStore.data.first()[UserPreferences.DARK_THEME] })
        rule.activityRule.scenario.recreate()
        rule.waitUntil(5_000) { darkScreen() }
        rule.onNodeWithContentDescription("Mode Icon").performClick()
        rule.waitUntil(5_000) { !darkScreen() }
    }

    @Test
    fun menuItemsNavigateOrOpenTheirDialogs() {
        val nav = rule.showGraph()
        fun menu(item: String) {
            // A guest's avatar shows "U".
            rule.avatar("U").performClick()
            rule.waitForIdle()
            rule.onNodeWithText(item).performClick()
            rule.waitForIdle()
        }
        menu("Labels")
        assertEquals("labels", nav.route)
        nav.popBackStack()
        menu("Settings")
        assertEquals("settings_screen", nav.route)
        nav.popBackStack()
        // For a guest, Sign in opens the login prompt instead of navigating.
        menu("Sign in")
        rule.onNodeWithText("Keep your notes safe").assertExists()
        rule.onNodeWithText("Dismiss").performClick()
        menu("Home")
        assertEquals("home_screen", nav.route)
        // A signed-in account has Delete all notes and Sign out, each asking first.
        TestSupport.signIn("ada@example.com", "Ada")
        // The graph is shown again after signing in, so the menu reflects the account.
        val signedIn = rule.showGraph()
        rule.avatar("A").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Delete all notes").performClick()
        rule.onNodeWithText("Delete All Notes").assertExists()
        rule.onNodeWithText("No").performClick()
        rule.avatar("A").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Sign out").performClick()
        rule.onNodeWithText("Sign Out").assertExists()
        rule.onNodeWithText("No").performClick()
        // Answering No to both dialogs leaves the user on home.
        assertEquals("home_screen", signedIn.route)
    }

    @Test
    fun connectivityAndReturningUserCheck() {
        // Marks the user as new before the home screen counts notes.
        app.getSharedPreferences(AdManager.PREFS_NAME, 0).edit().putBoolean(AdManager.KEY_IS_NEW_USER, true).commit()
        val nav = rule.showGraph()
        // More than five notes make a new user a returning one.
        addLocalNotes(*Array(6) { note("Note $it") })
        // Each poll idles the UI first, so the note count can be processed before the flag is
        // read.
        rule.waitUntil(5_000) {
            rule.waitForIdle()
            !app.getSharedPreferences(AdManager.PREFS_NAME, 0).getBoolean(AdManager.KEY_IS_NEW_USER, true)
        }
        val homeViewModel = ViewModelProvider(nav.currentBackStackEntry!!)[NotesViewModel::class.java]
        // The home screen's NotesViewModel, taken from the current back stack entry, must report
        // the connection as available.
        assertEquals(ConnectivityStatus.Available, homeViewModel.connectivityState.value)
    }
}
