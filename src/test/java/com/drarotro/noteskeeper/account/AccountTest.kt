/*
 * Drives the app's account flows end to end under Robolectric: signing in from the home menu, the
 * authentication screen and the logout screen, signing out, deleting all notes, and calling
 * SyncNotesAction directly. FreshApp runs first to reset the app, and then the compose rule
 * launches MainActivity. Tests seed local or account notes, tap through the UI, and then compare
 * the local store, the signed-in user's Firestore documents, toasts and preferences. Firestore
 * writes apply at once and their Tasks are already complete, so most checks can read results
 * without awaiting.
 */
package com.drarotro.noteskeeper.account

import com.drarotro.noteskeeper.TestSupport
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.media.SyncNotesAction
import com.drarotro.noteskeeper.MainActivity
import com.drarotro.noteskeeper.data.repository.FirebaseDB
import com.drarotro.noteskeeper.data.repository.LocalNotesRepository
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import com.drarotro.noteskeeper.home.AppRule
import com.drarotro.noteskeeper.home.FreshApp
import com.drarotro.noteskeeper.home.addAccountNotes
import com.drarotro.noteskeeper.home.addLocalNotes
import com.drarotro.noteskeeper.home.app
import com.drarotro.noteskeeper.home.avatar
import com.drarotro.noteskeeper.home.localNotes
import com.drarotro.noteskeeper.home.note
import com.drarotro.noteskeeper.home.route
import com.drarotro.noteskeeper.home.showGraph
import com.drarotro.noteskeeper.home.waitForText
import com.drarotro.noteskeeper.home.waitForTexts
import com.google.firebase.auth.FirebaseAuth
import com.drarotro.noteskeeper.model.firebase.NoteModel
import com.google.firebase.Firebase
import com.google.firebase.firestore.firestore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// A phone-tall screen, so the sign-in screens fit. (With a screen 360 dp wide or more, Robolectric
// never reports idle while an AlertDialog holding a text field is shown, such as the One Tap one.)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class AccountTest {
    /**
     * Order 0 makes this the outer rule, so FreshApp's setup runs before the order 1 rule launches
     * MainActivity.
     */
    @get:Rule(order = 0)
    val fresh = FreshApp()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so each use builds a new PreferenceManager over the current app rather than
     * keeping one instance for the whole class.
     */
    private val prefs get() = PreferenceManager(app)

    /** The signed-in account's notes in the Firestore stand-in (its get() completes at once). */
    private fun accountNoteTitles() = Firebase.firestore.collection("notes")
        .whereEqualTo("owner_id", FirebaseAuth.getInstance().currentUser!!.uid).get().result
        .toObjects(NoteModel::class.java).map { it.title }.sorted()

    /** Fills in the One Tap stand-in's dialog with a Google account. */
    private fun AppRule.oneTap(email: String) {
        // The matcher needs an editable node that also carries the text "Email", so it finds the
        // dialog's email field and skips any plain label.
        onNode(hasSetTextAction() and hasText("Email")).performTextInput(email)
        onNodeWithText("Continue").performClick()
        // Each poll calls waitForIdle so posted main-thread work can run. The wait ends once
        // FirebaseAuth has a user, or it throws after 5,000 ms.
        waitUntil(5_000) { waitForIdle(); FirebaseAuth.getInstance().currentUser != null }
    }

    @Test
    fun signInFromHomeMenuSyncsTheGuestNotes() {
        // The guest count is raised once and the prompt flag is set, so the checks at the end show
        // that signing in and syncing reset both, to 0 and false.
        addLocalNotes(note("Guest note 1"), note("Guest note 2", daysAgo = 1))
        prefs.incrementGuestNoteCount()
        prefs.setLoginPromptShown(true)
        rule.waitForTexts(listOf("Guest note 1", "Guest note 2"))
        // The avatar shows "U" while signed out, and after this sign-in it shows "A".
        rule.avatar("U").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Sign in").performClick()
        rule.onNodeWithText("Login").performClick()
        rule.oneTap("ada@example.com")
        // The sync empties the local store first; the toast and the reload follow it.
        rule.waitUntil(5_000) { rule.waitForIdle(); localNotes().isEmpty() && ShadowToast.getTextOfLatestToast() != null }
        rule.waitForTexts(listOf("Guest note 1", "Guest note 2"))
        rule.avatar("A").assertExists()
        // accountNoteTitles sorts the titles, so this compares them alphabetically, not in display
        // order.
        assertEquals(listOf("Guest note 1", "Guest note 2"), accountNoteTitles())
        assertEquals("Successfully logged in!", ShadowToast.getTextOfLatestToast())
        assertEquals(0, prefs.getGuestNoteCount())
        assertFalse(prefs.isLoginPromptShown())
    }

    @Test
    fun syncKeepsTheLocalNotesWhenAPushFails() = runBlocking {
        addLocalNotes(note("Kept note"))
        prefs.incrementGuestNoteCount()
        // Signed out, the account store refuses the note.
        assertFalse(SyncNotesAction(LocalNotesRepository(app), prefs, FirebaseDB(app)).sync())
        assertEquals(listOf("Kept note"), localNotes().map { it.title })
        assertEquals(1, prefs.getGuestNoteCount())
        TestSupport.signIn("ada@example.com", "Ada")
        // After signing in, the same call returns true, moves the note to the account, empties the
        // local store and zeroes the count.
        assertTrue(SyncNotesAction(LocalNotesRepository(app), prefs, FirebaseDB(app)).sync())
        assertEquals(emptyList<String>(), localNotes().map { it.title })
        assertEquals(listOf("Kept note"), accountNoteTitles())
        assertEquals(0, prefs.getGuestNoteCount())
    }

    @Test
    fun syncAgainAfterAPartialFailureSendsNoNoteTwice() = runBlocking {
        TestSupport.signIn("ada@example.com", "Ada")
        // Firestore refuses a document over 1 MiB: the long note fails, the short one is sent.
        addLocalNotes(note("Short note"), note("Long note", text = "x".repeat(1_100_000)))
        // Both runs return false because the long note fails each time. The account then holds
        // "Short note" only once, so the second run did not push it again.
        repeat(2) { assertFalse(SyncNotesAction(LocalNotesRepository(app), prefs, FirebaseDB(app)).sync()) }
        assertEquals(listOf("Short note"), accountNoteTitles())
        assertEquals(listOf("Long note"), localNotes().map { it.title })
    }

    @Test
    fun signOutShowsTheLocalNotes() {
        TestSupport.signIn("ada@example.com", "Ada")
        addAccountNotes(note("Account note"))
        // The returned controller is kept so the test can read the current route after signing
        // out.
        val nav = rule.showGraph()
        rule.waitForText("Account note")
        rule.avatar("A").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Sign out").performClick()
        rule.onNodeWithText("Yes").performClick()
        rule.waitForText("Use without login")
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals("logout_screen", nav.route)
        rule.onNodeWithText("Use without login").performClick()
        // hidden makes the wait also require that "Account note" is no longer shown.
        rule.waitForTexts(listOf("No notes yet"), hidden = listOf("Account note"))
        assertEquals("home_screen", nav.route)
        rule.avatar("U").assertExists()
    }

    @Test
    fun deleteAllNotesEmptiesTheAccount() {
        TestSupport.signIn("ada@example.com", "Ada")
        addAccountNotes(note("First"), note("Second", daysAgo = 1))
        rule.showGraph()
        rule.waitForTexts(listOf("First", "Second"))
        rule.avatar("A").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Delete all notes").performClick()
        rule.onNodeWithText("Yes").performClick()
        rule.waitForTexts(listOf("No notes yet"), hidden = listOf("First", "Second"))
        assertEquals(emptyList<String>(), accountNoteTitles())
        assertEquals("All notes deleted.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signInOnTheAuthenticationAndLogoutScreens() {
        // authentication_screen: the Google button, then home with the message.
        addLocalNotes(note("Guest note"))
        // The graph starts at authentication_screen instead of home.
        var nav = rule.showGraph("authentication_screen")
        rule.onNodeWithText("Sign in with google").performClick()
        // Cancelling the dialog shows "Sign in canceled", and the Google button then works a
        // second time.
        rule.onNodeWithText("Cancel").performClick()
        rule.waitForText("Sign in canceled")
        rule.onNodeWithText("Sign in with google").performClick()
        rule.oneTap("ada@example.com")
        rule.waitUntil(5_000) { rule.waitForIdle(); nav.route == "home_screen" }
        rule.waitForText("Guest note")
        // The guest note is still listed after sign-in, but the local store is empty, so the note
        // now comes from the account.
        assertEquals(emptyList<String>(), localNotes().map { it.title })
        // logout_screen: Login signs in again, syncs and goes home.
        FirebaseAuth.getInstance().signOut()
        addLocalNotes(note("Second guest note"))
        nav = rule.showGraph("logout_screen")
        rule.waitForText("Login")
        rule.onNodeWithText("Login").performClick()
        rule.oneTap("ada@example.com")
        rule.waitUntil(5_000) { rule.waitForIdle(); nav.route == "home_screen" }
        // Both notes show because the account already holds the first note and this sync adds the
        // second.
        rule.waitForTexts(listOf("Guest note", "Second guest note"))
        assertEquals(emptyList<String>(), localNotes().map { it.title })
    }
}
