/*
 * Exercises AdManager's app-open, interstitial and banner ads, and the update dialog shown at
 * start, under Robolectric. Each ad test restarts AdManager for a returning user with a chosen
 * previous session through startAds. The @After hook drops the instance again so that the next
 * test starts a new one. App-open and interstitial ads are detected by comparing the lastShown
 * instance before and after an action. The update dialog is read from ShadowAlertDialog after
 * Remote Config values have been set.
 */
package com.drarotro.noteskeeper.admob

import com.drarotro.noteskeeper.TestSupport
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.drarotro.noteskeeper.MainActivity
import com.drarotro.noteskeeper.R
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.remoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Runs every task queued on the main looper, so posted work completes before the next step or
     * assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A returning user at the start of the session after [lastSession]. AdManager is a process
     * singleton that Robolectric keeps from test to test while each test gets a new application,
     * so the instance is dropped and started again as MyApplication starts it.
     */
    private fun startAds(lastSession: Int): AdManager {
        idle()
        return TestSupport.startReturningUserAds(lastSession)
    }

    @After
    fun dropAdManager() = TestSupport.dropAdManager()

    private fun appOpenAdShownAtStart(): Boolean {
        // The instance shown before launch; a different instance that is still showing afterwards
        // means that a new app-open ad appeared at start.
        val before = AppOpenAd.lastShown
        ActivityScenario.launch(MainActivity::class.java).use {
            idle()
            // The identity check comes first: if nothing new was shown, both sides are the same,
            // possibly null, so && stops before the !!.
            return AppOpenAd.lastShown !== before && AppOpenAd.lastShown!!.isShowing
        }
    }

    @Test
    fun appOpenAdOnSecondSession() {
        // The previous session is 1, so this start is session 2, and
        // AdLogic.shouldShowAppOpenAd(2) is true.
        startAds(lastSession = 1)
        assertTrue(appOpenAdShownAtStart())
    }

    @Test
    fun noAppOpenAdOnThirdSession() {
        // Session 3 follows; shouldShowAppOpenAd(3) is false.
        startAds(lastSession = 2)
        assertFalse(appOpenAdShownAtStart())
    }

    @Test
    fun interstitialEverySecondNote() {
        val ads = startAds(lastSession = 0)
        idle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val before = InterstitialAd.lastShown
        ads.onNoteCreated(activity)
        // After one note, lastShown is the same instance, so no interstitial was shown.
        assertSame(before, InterstitialAd.lastShown)
        ads.onNoteCreated(activity)
        // The second note makes two notes since the last interstitial, so a new one is shown.
        assertNotSame(before, InterstitialAd.lastShown)
        assertTrue(InterstitialAd.lastShown!!.isShowing)
    }

    @Test
    fun bannerLoads() {
        startAds(lastSession = 0)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AdMobBanner() }
        idle()
        // Walks the view tree depth-first and returns the first AdView found, or null.
        fun adView(v: View): AdView? = v as? AdView ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { adView(it) }
        // One child view inside the AdView is taken as the loaded banner.
        assertEquals(1, adView(activity.window.decorView)!!.childCount)
    }

    /**
     * Launches MainActivity with the given Remote Config values and passes the latest alert dialog
     * to `then` only if it is still showing, otherwise null.
     */
    private fun updateDialogAtStart(remote: Map<String, Any>, then: (AlertDialog?) -> Unit = {}) {
        // Each test has a new application, so FirebaseApp is initialized on it before Remote
        // Config is used.
        FirebaseApp.initializeApp(app)
        Firebase.remoteConfig.setRemoteValuesForTesting(remote)
        // Clears dialogs from earlier launches, so only a dialog opened by this launch can be
        // returned.
        ShadowAlertDialog.reset()
        ActivityScenario.launch(MainActivity::class.java).use {
            idle()
            then(ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing })
        }
    }

    @Test
    fun updateDialogWhenRemoteVersionIsAbove() {
        // A remote value of 61 and a missing key both give no dialog; only 62 below does.
        updateDialogAtStart(mapOf("new_version_Code" to 61)) { assertEquals(null, it) }
        updateDialogAtStart(emptyMap()) { assertEquals(null, it) }
        updateDialogAtStart(mapOf("new_version_Code" to 62)) { dialog ->
            assertEquals(app.getString(R.string.app_update), shadowOf(dialog!!).title)
            // The positive button starts an activity with the market details URI for this app's
            // package.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
        }
    }
}
