/*
 * Wraps the User Messaging Platform consent flow in one process-wide manager built on the
 * application context. gatherConsent first refreshes the consent information. On success it loads
 * and shows the form only when one is required; on failure it goes straight to the listener. On
 * each path the listener is called with a FormError, or null when no error occurred. canRequestAds
 * reads the live consent state, so it is meaningful once gathering has completed.
 */
package com.drarotro.noteskeeper.admob

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Gathers the user's ad consent through the User Messaging Platform: updates the consent
 * information, then shows the consent form when one is required.
 */
class GoogleMobileAdsConsentManager private constructor(context: Context) {
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }

    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    fun gatherConsent(activity: Activity, onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener) {
        // Default parameters are used, with no debug geography or under-age tag set.
        val params = ConsentRequestParameters.Builder().build()
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // Runs only after the info update succeeded, so the form decision uses fresh
                // consent status.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    onConsentGatheringCompleteListener.consentGatheringComplete(formError)
                }
            },
            { requestConsentError -> onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError) },
        )
    }

    companion object {
        /**
         * Volatile plus the second null check inside synchronized make this double-checked
         * locking, so concurrent first calls still build only one manager.
         */
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        fun getInstance(context: Context): GoogleMobileAdsConsentManager =
            instance ?: synchronized(this) {
                // The application context is kept rather than the caller's, so the singleton never
                // holds on to an Activity.
                instance ?: GoogleMobileAdsConsentManager(context.applicationContext).also { instance = it }
            }
    }
}
