/*
 * Tests the PIN lock and the settings screen. start() launches MainActivity through
 * ActivityScenario as a fresh app start, and an empty compose rule works with that activity's
 * Compose content. A PIN is set through the UI or written straight into PasswordStore's
 * preferences as encodePin text. The keypad is pressed by digit text, and outcomes are read from
 * toasts through ShadowToast. Every test calls start() first, because openSettings acts on the
 * scenario's activity and storePin's preferences!! throws while the preferences are null.
 */
package com.drarotro.noteskeeper.lock

import com.drarotro.noteskeeper.TestSupport
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import app.password.PasswordStore
import app.theme.ThemeSwitch
import app.ui.SetupNavGraph
import com.drarotro.noteskeeper.MainActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The PIN lock: set from settings, asked at start, changed, disabled; the settings screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PinLockTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * Null until start() first runs. It is replaced on each start and closed after each test.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    /** A start of the app: MainActivity launched afresh, as the launcher does. */
    private fun start() {
        scenario?.close()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitForIdle()
    }

    private fun activity(): MainActivity {
        var activity: MainActivity? = null
        // onActivity runs the block on the main thread before returning, so activity is set by
        // then. The !! fails if start() was never called.
        scenario!!.onActivity { activity = it }
        return activity!!
    }

    /** The home screen's drawer is not in this branch: the app's navigation host opens at settings. */
    private fun openSettings() {
        // Replaces whatever the activity was showing, such as the lock screen, with the graph
        // starting at settings.
        scenario!!.onActivity {
            it.setContent { ThemeSwitch(false) { SetupNavGraph("settings_screen", rememberNavController(), it.userPref, it.viewModel) } }
        }
        rule.waitForIdle()
    }

    /**
     * Taps keypad keys by their text, so "1234" taps 1, 2, 3, then 4. The exact text match keeps
     * "1" from hitting other text.
     */
    private fun type(pin: String) = pin.forEach { rule.onNodeWithText(it.toString()).performClick() }

    /**
     * it - '0' gives each digit's value, so "1234" becomes [1, 2, 3, 4]. commit() writes
     * synchronously, so the PIN is stored before this returns.
     */
    private fun storePin(pin: String) =
        PasswordStore.preferences!!.edit().putString("pin_lock", PasswordStore.encodePin(pin.map { it - '0' })).commit()

    @After
    fun close() {
        scenario?.close()
    }

    @Test
    fun setPinFromSettingsStoresItEncoded() {
        start()
        openSettings()
        rule.onNodeWithText("Set PIN").performClick()
        rule.onNodeWithText("Create pin").assertExists()
        // The fourth digit saves the PIN with no confirming entry and goes back to settings.
        type("1234")
        assertEquals("Pin Successfully Setup.", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("Settings").assertExists()
        val stored = PasswordStore.preferences!!.getString("pin_lock", null)
        // The stored form is not the plain digits, yet it equals a fresh encodePin of them, so
        // encoding the same digits twice gives the same text.
        assertNotEquals("1234", stored)
        assertEquals(PasswordStore.encodePin(listOf(1, 2, 3, 4)), stored)
        assertTrue(PasswordStore.isPinCorrect(listOf(1, 2, 3, 4)))
        assertFalse(PasswordStore.isPinCorrect(listOf(4, 3, 2, 1)))
    }

    @Test
    fun startAsksForThePinAndOpensHomeOnTheRightOne() {
        start()
        storePin("1234")
        // The second start finds the stored PIN and opens on the lock screen.
        start()
        rule.onNodeWithText("Enter your pin").assertExists()
        // There is no back button, so the lock can't be left without the PIN.
        rule.onNodeWithContentDescription("Back Button").assertDoesNotExist()
        type("1111")
        assertEquals("Incorrect Pin", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("Enter your pin").assertExists()
        type("1234")
        rule.onNodeWithText("Enter your pin").assertDoesNotExist()
        rule.onNodeWithText("1").assertDoesNotExist()
    }

    @Test
    fun changePinAsksForTheOldOneThenTheNewOne() {
        start()
        storePin("1234")
        openSettings()
        rule.onNodeWithText("Change PIN").performClick()
        rule.onNodeWithText("Enter your pin").assertExists()
        type("9999")
        // Changing the PIN reports a wrong old PIN as "Incorrect Password", not as the lock's
        // "Incorrect Pin".
        assertEquals("Incorrect Password", ShadowToast.getTextOfLatestToast())
        type("1234")
        rule.onNodeWithText("Enter new pin").assertExists()
        type("5678")
        assertEquals("Pin Successfully Changed", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("Settings").assertExists()
        assertTrue(PasswordStore.isPinCorrect(listOf(5, 6, 7, 8)))
    }

    @Test
    fun settingsShowsTheUserAndDisablesThePin() {
        start()
        TestSupport.signIn("ann@example.com", "Ann Lee")
        openSettings()
        rule.onNodeWithText("Ann Lee").assertExists()
        rule.onNodeWithText("ann@example.com").assertExists()
        rule.onNodeWithText("Version 6.1").assertExists()
        // No PIN is stored yet, so both entries start out disabled.
        rule.onNodeWithText("Change PIN").assertIsNotEnabled()
        rule.onNodeWithText("Disable PIN").assertIsNotEnabled()

        rule.onNodeWithText("More Apps").performClick()
        // nextStartedActivity removes and returns the oldest started intent, so each check sees
        // the next one.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity()).nextStartedActivity.action)
        rule.onNodeWithText("Contact Us").performClick()
        val mail = shadowOf(activity()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("Contact Us - Notes Keeper", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        storePin("1234")
        // With a PIN now stored, Set PIN refuses and points to changing it instead.
        rule.onNodeWithText("Set PIN").performClick()
        assertEquals("Password already set. Use 'Change Password' to modify it.", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("Disable PIN").performClick()
        rule.onNodeWithText("Disable").performClick()
        assertEquals("Password Disabled", ShadowToast.getTextOfLatestToast())
        assertFalse(PasswordStore.isPinStored())
        rule.onNodeWithText("Change PIN").assertIsNotEnabled()
        FirebaseAuth.getInstance().signOut()

        start()
        rule.onNodeWithText("Enter your pin").assertDoesNotExist()
    }
}
