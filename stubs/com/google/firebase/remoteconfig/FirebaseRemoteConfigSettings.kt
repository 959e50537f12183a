// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served here): the
// fetch settings. The stand-in has no server, so they are kept but change nothing.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    /**
     * No fetchTimeoutInSeconds here; Firebase's Builder also has it, defaulting to 60 seconds.
     */
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

/** Builds FirebaseRemoteConfigSettings with a Builder block, as the KTX helper does. */
fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
