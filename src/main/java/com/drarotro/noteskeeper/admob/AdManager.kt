/*
 * Decides when banner, interstitial and App Open ads load and appear, gating every path on
 * AdLogic.shouldShowAds, which is fed counters kept in SharedPreferences. A single process-wide
 * instance comes from getInstance. initialize is meant to run first: it registers activity
 * tracking, classifies the user on first launch, increments the session count and starts the
 * Mobile Ads SDK, whose completion preloads ads. Each created note raises a stored count that
 * decides interstitial eligibility. App Open ads are shown either from their load callback or from
 * showAppOpenAdIfEligible, and a stored session marker stops a second showing in one session.
 * Dismissal or a failed show clears the cached ad and requests a new one, and isAppOpenAdShowing
 * blocks interstitials while an App Open ad is up.
 */
package com.drarotro.noteskeeper.admob

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.core.content.edit
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * AdManager – handles banner, interstitial and App Open ads.
 *
 *  - `isAppOpenAdShowing` mutual-exclusion flag checked before interstitials.
 *  - App Open Ad is preloaded on init and re-loaded after every dismissal.
 *  - App Open Ad tracks which session it was *shown* in to prevent double-shows
 *    when `showAppOpenAdIfEligible` is called repeatedly.
 *  - Preferences are opened lazily on first use.
 */
class AdManager private constructor(private val context: Context) {

    // ── singleton ──────────────────────────────────────────────────────────────

    companion object {
        private const val TAG = "AdManager"
        const val PREFS_NAME = "ad_manager_prefs"

        // SharedPreferences keys
        const val KEY_IS_NEW_USER = "is_new_user"
        /**
         * Epoch milliseconds from System.currentTimeMillis. A value of 0 means no date was ever
         * stored, which handleFirstLaunch uses to tell old users from new ones.
         */
        const val KEY_INSTALL_DATE = "install_date"
        const val KEY_NOTES_COUNT = "notes_count"
        /**
         * Note count at which the last interstitial became eligible; passed to
         * AdLogic.shouldShowInterstitial as lastShownAt.
         */
        const val KEY_LAST_INTERSTITIAL_NOTE_COUNT = "last_interstitial_note_count"
        /**
         * Incremented once per initialize call and used as the session number for the App Open
         * interval gate.
         */
        const val KEY_SESSION_COUNT = "session_count"
        /**
         * Session number in which an App Open ad was last shown; equality with the current session
         * blocks another showing.
         */
        private const val KEY_LAST_APP_OPEN_SESSION_SHOWN = "last_app_open_session_shown"

        // Prevents MobileAds.initialize() from running more than once.
        @Volatile private var mobileAdsInitialized = false

        @Volatile
        private var INSTANCE: AdManager? = null

        fun getInstance(context: Context): AdManager =
            INSTANCE ?: synchronized(this) {
                // The application context is stored so the singleton holds no Activity. Once the
                // instance exists, the context passed to later calls is ignored.
                INSTANCE ?: AdManager(context.applicationContext).also { INSTANCE = it }
            }
    }

    // ── cached prefs delegate ──────────────────────────────────────────────────

    private val prefsDelegate = lazy {
        // The file is opened on first access. Kotlin's default lazy is synchronized, so concurrent
        // first calls still open it only once.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
    /**
     * Every helper below reads through this. The androidx edit extension applies writes
     * asynchronously by default, so later reads in the same process see the new values at once.
     */
    private val prefs: SharedPreferences get() = prefsDelegate.value

    // ── pref helpers ───────────────────────────────────────────────────────────

    private fun getBoolean(key: String, default: Boolean = false) = prefs.getBoolean(key, default)
    private fun putBoolean(key: String, value: Boolean) = prefs.edit { putBoolean(key, value) }
    private fun getInt(key: String, default: Int = 0) = prefs.getInt(key, default)
    private fun putInt(key: String, value: Int) = prefs.edit { putInt(key, value) }
    private fun getLong(key: String, default: Long = 0L) = prefs.getLong(key, default)
    private fun putLong(key: String, value: Long) = prefs.edit { putLong(key, value) }

    /**
     * A non-null ad means it is loaded and ready; the load methods return early while one is
     * cached.
     */
    private var interstitialAd: InterstitialAd? = null
    private var appOpenAd: AppOpenAd? = null
    /**
     * Prevent overlapping load requests for the same ad type.
     */
    private var isInterstitialLoading = false
    private var isAppOpenAdLoading = false

    /**
     * Mutual-exclusion flag: true while an App Open Ad is on screen.
     * Interstitials are blocked while this is true.
     */
    var isAppOpenAdShowing: Boolean = false
        /**
         * Only showAppOpenAdOnActivity and its content callbacks change this flag.
         */
        private set

    // ── current activity tracking ─────────────────────────────────────────────

    @Volatile
    private var currentActivity: Activity? = null

    /**
     * Tracks the resumed activity so the App Open load callback, which receives no activity, has
     * one to show on.
     */
    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) { currentActivity = activity }
        override fun onActivityStopped(activity: Activity) {
            // Cleared only when the stopping activity is the tracked one. When activity B resumes
            // before A stops, A's stop leaves B in place.
            if (currentActivity == activity) currentActivity = null
        }
        override fun onActivityDestroyed(activity: Activity) {
            if (currentActivity == activity) currentActivity = null
        }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityStarted(activity: Activity) {}
    }

    // ── first-launch initialisation ────────────────────────────────────────────

    private fun handleFirstLaunch() {
        // One-time marker key. Once it is set, the classification below never runs again for this
        // preferences file.
        val migrationFlag = "migrated_to_v61"
        if (!getBoolean(migrationFlag)) {
            // If install_date existed before, user has been around – mark as old.
            if (getLong(KEY_INSTALL_DATE) != 0L) {
                putBoolean(KEY_IS_NEW_USER, false)
                Log.d(TAG, "Old user detected (install_date pre-existed)")
            } else {
                putBoolean(KEY_IS_NEW_USER, true)
                putLong(KEY_INSTALL_DATE, System.currentTimeMillis())
                Log.d(TAG, "New user detected")
            }
            putBoolean(migrationFlag, true)
        }
    }

    // ── public API ─────────────────────────────────────────────────────────────

    fun initialize(ctx: Context) {
        // Register lifecycle callbacks so we always track the resumed activity.
        (ctx.applicationContext as? Application)
            ?.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)

        // Runs before the session and ads checks so the new-user flag and install date exist when
        // shouldShowAds reads them.
        handleFirstLaunch()

        // Example: a stored value of 4 gives session 5, which is persisted for the App Open gates.
        val session = getInt(KEY_SESSION_COUNT) + 1
        putInt(KEY_SESSION_COUNT, session)
        Log.d(TAG, "Session #$session | shouldShowAds=${shouldShowAds()}")

        // The flag lives in the companion and is set before the SDK call, so a second initialize
        // while the SDK is still starting does not initialize it again.
        if (!mobileAdsInitialized) {
            mobileAdsInitialized = true
            // The completion listener runs once the SDK is ready and preloads only if ads are
            // enabled at that moment.
            MobileAds.initialize(ctx) {
                Log.i(TAG, "MobileAds initialized")
                // Preload interstitial AND app open once the SDK is ready.
                if (shouldShowAds()) {
                    loadInterstitial(ctx)
                    loadAppOpenAd()
                }
            }
        } else {
            Log.d(TAG, "MobileAds already initialized – skipping duplicate call")
            // When the SDK was already started, preloading happens immediately instead of waiting
            // for a listener.
            if (shouldShowAds()) {
                loadInterstitial(ctx)
                loadAppOpenAd()
            }
        }
    }

    /**
     * Load (or reload) a banner ad into the provided [AdView].
     */
    fun loadBanner(adView: AdView) {
        if (!shouldShowAds()) {
            Log.d(TAG, "loadBanner skipped – ads not yet enabled")
            return
        }
        adView.adUnitId = AdConfig.BANNER_ID
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() { Log.d(TAG, "Banner loaded") }
            override fun onAdFailedToLoad(e: LoadAdError) {
                Log.w(TAG, "Banner failed: ${e.message}")
            }
        }
        adView.loadAd(AdRequest.Builder().build())
        Log.d(TAG, "Banner load requested")
    }

    fun loadInterstitial(ctx: Context) {
        // At most one interstitial is loading or cached at a time.
        if (isInterstitialLoading || interstitialAd != null) return
        isInterstitialLoading = true
        InterstitialAd.load(
            ctx, AdConfig.INTERSTITIAL_ID, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.w(TAG, "Interstitial failed: ${error.message}")
                    interstitialAd = null
                    // Resetting the flag without caching an ad lets the next loadInterstitial call
                    // retry.
                    isInterstitialLoading = false
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d(TAG, "Interstitial loaded")
                    interstitialAd = ad
                    isInterstitialLoading = false
                }
            },
        )
    }

    /**
     * Call every time a new note is successfully inserted.
     * Shows interstitial when [AdLogic] says it is eligible, then calls [onAfterAd].
     */
    fun onNoteCreated(activity: Activity? = null, onAfterAd: (() -> Unit)? = null) {
        // The note count is persisted before eligibility is checked, so the check sees this note.
        val count = getInt(KEY_NOTES_COUNT) + 1
        putInt(KEY_NOTES_COUNT, count)
        Log.d(TAG, "onNoteCreated – notes_count=$count")

        val lastShownAt = getInt(KEY_LAST_INTERSTITIAL_NOTE_COUNT)
        if (AdLogic.shouldShowInterstitial(count, lastShownAt)) {
            // Persist before the ad is shown.
            putInt(KEY_LAST_INTERSTITIAL_NOTE_COUNT, count)
            Log.d(TAG, "Interstitial eligible at note $count")
            // The marker was already saved, so eligibility resets even when no activity is given
            // or no ad is ready.
            if (activity != null) {
                showInterstitialIfEligible(activity, onDismissed = onAfterAd)
            } else {
                // onAfterAd is reached on every branch, either directly or through
                // showInterstitialIfEligible's callbacks.
                onAfterAd?.invoke()
            }
        } else {
            onAfterAd?.invoke()
        }
    }

    /** If the user is still marked new but has more than 5 notes, marks them as
     *  returning, raises the stored note count if needed and preloads ads. */
    fun checkReturningUser(actualNoteCount: Int) {
        // Applies only while the user is still flagged new.
        if (getBoolean(KEY_IS_NEW_USER)) {
            // Example: 6 synced notes with a stored count of 2 clears the new flag and stores 6.
            // With 5 notes nothing changes.
            if (actualNoteCount > 5) {
                putBoolean(KEY_IS_NEW_USER, false)
                if (actualNoteCount > getInt(KEY_NOTES_COUNT)) {
                    putInt(KEY_NOTES_COUNT, actualNoteCount)
                }
                Log.d(TAG, "Returning user detected via synced notes ($actualNoteCount). Ads enabled.")
                // Uses the stored application context, because no caller context is available
                // here.
                loadInterstitial(context)
                loadAppOpenAd()
            }
        }
    }

    fun shouldShowAds(): Boolean {
        // Reads the flag, install date and note count fresh on every call; the decision itself is
        // AdLogic's.
        val result = AdLogic.shouldShowAds(
            isNewUser = getBoolean(KEY_IS_NEW_USER),
            installDateMs = getLong(KEY_INSTALL_DATE),
            notesCount = getInt(KEY_NOTES_COUNT),
            nowMs = System.currentTimeMillis(),
        )
        Log.d(TAG, "shouldShowAds=$result | isNewUser=${getBoolean(KEY_IS_NEW_USER)} notes=${getInt(KEY_NOTES_COUNT)} installDate=${getLong(KEY_INSTALL_DATE)}")
        return result
    }

    fun getSessionCount(): Int = getInt(KEY_SESSION_COUNT)

    private fun loadAppOpenAd() {
        // Same single-load guard as interstitials, plus the ads gate, so no request is made for
        // users without ads.
        if (isAppOpenAdLoading || appOpenAd != null) return
        if (!shouldShowAds()) return
        isAppOpenAdLoading = true
        AppOpenAd.load(
            context, AdConfig.APP_OPEN_ID, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.w(TAG, "App Open Ad failed: ${error.message}")
                    // appOpenAd stays null, so the next call can retry.
                    isAppOpenAdLoading = false
                }

                override fun onAdLoaded(ad: AppOpenAd) {
                    Log.d(TAG, "App Open Ad loaded")
                    appOpenAd = ad
                    isAppOpenAdLoading = false

                    // Show immediately if eligible and an activity is resumed.
                    val session = getInt(KEY_SESSION_COUNT)
                    // Read once so the null check and the later show use the same activity even if
                    // lifecycle callbacks change the field.
                    val activity = currentActivity            // @Volatile snapshot
                    val alreadyShownThisSession = getInt(KEY_LAST_APP_OPEN_SESSION_SHOWN) == session

                    // Mirrors the gates in showAppOpenAdIfEligible, and also requires a resumed
                    // activity and no App Open ad already on screen.
                    if (shouldShowAds() && AdLogic.shouldShowAppOpenAd(session)
                        && !alreadyShownThisSession && activity != null && !isAppOpenAdShowing
                    ) {
                        // Show on the UI thread.
                        activity.runOnUiThread { showAppOpenAdOnActivity(activity, ad) }
                    }
                }
            },
        )
    }

    private fun showAppOpenAdOnActivity(activity: Activity, ad: AppOpenAd) {
        // Mark shown for this session before showing.
        val session = getInt(KEY_SESSION_COUNT)
        // Because the marker is written before show, a failed show still counts as shown for this
        // session.
        putInt(KEY_LAST_APP_OPEN_SESSION_SHOWN, session)

        isAppOpenAdShowing = true
        // Clearing the cache lets loadAppOpenAd's guard pass when the callbacks reload; the ad
        // parameter remains the only reference.
        appOpenAd = null

        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                isAppOpenAdShowing = false
                appOpenAd = null
                // The reload may be skipped by the ads gate. If it loads within the same session,
                // the stored marker prevents an automatic second showing.
                loadAppOpenAd()
                Log.d(TAG, "App Open Ad dismissed")
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                Log.w(TAG, "App Open Ad failed to show: ${error.message}")
                isAppOpenAdShowing = false
                appOpenAd = null
                loadAppOpenAd()
            }
        }

        ad.show(activity)
        Log.d(TAG, "App Open Ad shown (session=$session)")
    }

    /**
     * Preloaded ad is shown only when:
     *  - Ads are enabled for this user.
     *  - The session-interval gate passes.
     *  - Not already shown this session.
     *  - An App Open Ad is loaded; otherwise one is preloaded.
     */
    fun showAppOpenAdIfEligible(activity: Activity) {
        // Checks run from cheapest to the cached ad: ads enabled, session interval, already shown,
        // then ad availability.
        if (!shouldShowAds()) {
            Log.d(TAG, "showAppOpenAdIfEligible: ads not enabled")
            return
        }

        val session = getInt(KEY_SESSION_COUNT)
        if (!AdLogic.shouldShowAppOpenAd(session)) {
            Log.d(TAG, "App Open skipped – session $session not on interval")
            return
        }

        // Guard: don't show AppOpen twice in the same session.
        if (getInt(KEY_LAST_APP_OPEN_SESSION_SHOWN) == session) {
            Log.d(TAG, "App Open skipped – already shown this session ($session)")
            return
        }

        val ad = appOpenAd
        if (ad == null) {
            Log.d(TAG, "App Open Ad not ready – preloading")
            // If an activity is resumed when this load finishes, the load callback may show the ad
            // without another call here.
            loadAppOpenAd()
            return
        }

        showAppOpenAdOnActivity(activity, ad)
    }

    /**
     * Each early return invokes onDismissed right away. When an ad is shown, it is invoked from
     * the dismissal or show-failure callback.
     */
    fun showInterstitialIfEligible(activity: Activity, onDismissed: (() -> Unit)? = null) {
        if (!shouldShowAds()) {
            onDismissed?.invoke()
            return
        }

        // Never show interstitial while App Open is on screen.
        if (isAppOpenAdShowing) {
            Log.d(TAG, "Interstitial skipped – App Open Ad showing")
            onDismissed?.invoke()
            return
        }

        val ad = interstitialAd
        if (ad == null) {
            Log.d(TAG, "Interstitial not ready – preloading")
            // The load serves a later call; the caller continues at once without an ad.
            loadInterstitial(context)
            onDismissed?.invoke()
            return
        }


        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d(TAG, "Interstitial dismissed")
                interstitialAd = null
                // interstitialAd is already null here, so loadInterstitial's guard lets the new
                // request through.
                loadInterstitial(context)   // preload next immediately
                onDismissed?.invoke()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                Log.w(TAG, "Interstitial failed to show: ${error.message}")
                interstitialAd = null
                loadInterstitial(context)
                onDismissed?.invoke()
            }

            override fun onAdShowedFullScreenContent() {
                Log.d(TAG, "Interstitial shown")
                // Clearing on show means the cached ad is never shown twice and the reload after
                // dismissal is not blocked.
                interstitialAd = null       // must null out before next preload
            }
        }
        ad.show(activity)
    }

    /**
     * Variant of [loadBanner] that accepts an explicit [adUnitId].
     */
    fun loadBanner(adView: AdView, adUnitId: String) {
        // Same ads gate as the other overload; when ads are off, the AdView keeps no listener and
        // no unit id set here.
        if (!shouldShowAds()) {
            Log.d(TAG, "loadBanner skipped – ads not yet enabled")
            return
        }
        adView.adUnitId = adUnitId
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                Log.d(TAG, "Banner loaded [$adUnitId]")
            }

            override fun onAdFailedToLoad(e: LoadAdError) {
                Log.e(TAG, "Banner failed [$adUnitId]: ${e.message}")
            }
        }
        adView.loadAd(AdRequest.Builder().build())
    }
}
