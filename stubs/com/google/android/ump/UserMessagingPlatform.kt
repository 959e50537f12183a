// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform is not
// served here): gives the ConsentInformation and "shows" the consent form when one is required.
// The stand-in never requires a form, so loadAndShowConsentFormIfRequired reports null (no error)
// on the main thread, or a FormError if consent information was never requested.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {
    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = LocalConsentInformation(context)

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener,
    ) {
        // No form is ever loaded or shown here, unlike UMP, which shows one when consent is
        // required; the listener only learns whether the status is UNKNOWN.
        val error = if (getConsentInformation(activity).consentStatus == ConsentInformation.ConsentStatus.UNKNOWN) {
            FormError(FormError.ErrorCode.INVALID_OPERATION, "Consent information has not been requested yet.")
        } else {
            null
        }
        Handler(Looper.getMainLooper()).post { onConsentFormDismissedListener.onConsentFormDismissed(error) }
    }
}
