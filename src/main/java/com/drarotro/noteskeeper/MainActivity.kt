/*
 * Sets up the app's single activity. On create, it starts Firebase and auth, slides the splash
 * screen away, and builds the network observer and preferences before handing the activity to the
 * Compose content. After that it starts ad consent gathering, a remote config fetch followed by an
 * update check, and a background sync of queued image uploads and deletions. Each time the
 * activity starts, it asks the ad manager for an app open ad.
 */
package com.drarotro.noteskeeper

import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.drarotro.noteskeeper.admob.AdManager
import com.drarotro.noteskeeper.admob.GoogleMobileAdsConsentManager
import com.drarotro.noteskeeper.data.database.ImageToDeleteDao
import com.drarotro.noteskeeper.data.database.ImageToUploadDao
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.firestore.core.UpdateCheckListener
import com.google.firebase.auth.auth
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import app.di.AnimatorEndListener
import app.di.ContentLambda
import app.di.HiltComponentActivity
import app.di.PendingImageSyncTask
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.NetworkObserver
import app.preferences.UserPreferences
import app.ui.NotesViewModel

@AndroidEntryPoint
class MainActivity : HiltComponentActivity() {


    /**
     * viewModels() creates the model lazily on first access, scoped to this activity, so it
     * survives configuration changes.
     */
    val viewModel: NotesViewModel by viewModels()

    /**
     * Hilt fills these fields inside super.onCreate, so they are ready for the sync launched later
     * in onCreate.
     */
    @Inject
    lateinit var imageToUploadDao: ImageToUploadDao
    @Inject
    lateinit var imageToDeleteDao: ImageToDeleteDao
    /**
     * This field is assigned by hand in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var networkObserver: NetworkObserver

    /** The settings store that the theme and the navigation host read; set before setContent. */
    lateinit var userPref: UserPreferences

    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    companion object {
        private const val TAG = "MyActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The default app is initialized before Firebase.auth is touched; that access creates the
        // auth instance for it.
        FirebaseApp.initializeApp(this)
        Firebase.auth

        installSplashScreen().setOnExitAnimationListener { splashScreenView ->
            // Slides the splash view left by its full width, then removes it.
            val slide = ObjectAnimator.ofFloat(splashScreenView.view, View.TRANSLATION_X, 0f, -splashScreenView.view.width.toFloat())
            slide.interpolator = DecelerateInterpolator()
            slide.duration = 800
            slide.addListener(AnimatorEndListener(splashScreenView))
            slide.start()
        }
        // Passing false lets content draw behind the system bars, so the Compose layout must apply
        // window insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        networkObserver = NetworkObserver(applicationContext)
        userPref = UserPreferences(applicationContext)
        // The system night-mode bits are read once here. For example, a uiMode with
        // UI_MODE_NIGHT_YES in the masked bits gives true.
        val isDarkTheme = (resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        setContent(
            content = { ContentLambda(activity = this, isDarkTheme = isDarkTheme) }
        )

        googleMobileAdsConsentManager =
            GoogleMobileAdsConsentManager.getInstance(applicationContext)

        // The callback gets null on success. Errors are logged only in debug builds and never stop
        // startup.
        googleMobileAdsConsentManager.gatherConsent(this) { consentError ->
            if (consentError != null) {
                if (BuildConfig.DEBUG) {
                    Log.w(TAG, "Consent error: ${consentError.errorCode}: ${consentError.message}")
                }
            }
        }

        val firebaseRemoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Fetches may reach the server as often as every 5 seconds; within that window the
            // cached values are used.
            minimumFetchIntervalInSeconds = 5
        }
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        // Listeners registered with the activity are removed when it stops.
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "Config fetched and activated: ${task.result}")
                } else {
                    Log.e(TAG, "Config fetch failed")
                }
            }
            // Then the update check: a remote "new_version_Code" above this build's opens the update dialog.
            .addOnCompleteListener(this, UpdateCheckListener(2, firebaseRemoteConfig, this) as OnCompleteListener<Boolean>)

        // Sync images still queued for upload or deletion
        val scope = lifecycleScope
        // The DAOs are copied to locals so the coroutine holds them directly.
        val uploadDao = imageToUploadDao
        val deleteDao = imageToDeleteDao
        // The sync runs off the main thread on the IO dispatcher and is cancelled when the
        // activity's lifecycle is destroyed.
        scope.launch(Dispatchers.IO) {
            PendingImageSyncTask(
                uploadDao,
                deleteDao,
                scope
            ).run()
        }
    }

    override fun onStart() {
        super.onStart()
        // Show the app open ad when eligible.
        if (!isFinishing && !isDestroyed) {
            AdManager.getInstance(this).showAppOpenAdIfEligible(this)
        }
    }

}
