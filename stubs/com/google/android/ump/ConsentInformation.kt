// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform is not
// served here): the app's consent state. It starts UNKNOWN with canRequestAds() false (unless a
// previous run already got consent); requestConsentInfoUpdate finds that no consent is required
// (NOT_REQUIRED), so afterwards canRequestAds() is true. The state is kept in the SharedPreferences
// file "ump_standin". Listeners are called on the main thread.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

interface ConsentInformation {
    val consentStatus: Int

    fun canRequestAds(): Boolean

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onConsentInfoUpdateSuccessListener: OnConsentInfoUpdateSuccessListener,
        onConsentInfoUpdateFailureListener: OnConsentInfoUpdateFailureListener,
    )

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }
}

internal class LocalConsentInformation(context: Context) : ConsentInformation {
    private val prefs = context.applicationContext.getSharedPreferences("ump_standin", Context.MODE_PRIVATE)

    override val consentStatus: Int
        get() = prefs.getInt(KEY_STATUS, ConsentInformation.ConsentStatus.UNKNOWN)

    override fun canRequestAds(): Boolean = consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
        consentStatus == ConsentInformation.ConsentStatus.OBTAINED

    /**
     * activity and params are never read, and the failure listener never runs. The real SDK asks a
     * server and can report REQUIRED or a failure.
     */
    override fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onConsentInfoUpdateSuccessListener: ConsentInformation.OnConsentInfoUpdateSuccessListener,
        onConsentInfoUpdateFailureListener: ConsentInformation.OnConsentInfoUpdateFailureListener,
    ) {
        prefs.edit().putInt(KEY_STATUS, ConsentInformation.ConsentStatus.NOT_REQUIRED).apply()
        Handler(Looper.getMainLooper()).post { onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess() }
    }

    private companion object {
        const val KEY_STATUS = "consent_status"
    }
}
