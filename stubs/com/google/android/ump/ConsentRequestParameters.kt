// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform is not
// served here): the parameters of ConsentInformation.requestConsentInfoUpdate.
package com.google.android.ump

class ConsentRequestParameters private constructor() {
    /**
     * This Builder has no setters, unlike the UMP Builder, which offers
     * setTagForUnderAgeOfConsent.
     */
    class Builder {
        fun build() = ConsentRequestParameters()
    }
}
