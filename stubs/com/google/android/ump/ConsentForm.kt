// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform is not
// served here): holds the callback of UserMessagingPlatform.loadAndShowConsentFormIfRequired. The
// stand-in never needs a form, so there is no form to show.
package com.google.android.ump

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}
