// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served here).
// There is no server. In its place, setRemoteValuesForTesting(map) publishes a set of remote values
// (as a console change would); fetchAndActivate() then makes them active and completes with true,
// or with false when they were already active. getString returns the active value, else "".
// The fetch settings change nothing. Values live in memory only.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.PerAppInstance

class FirebaseRemoteConfig private constructor() {
    private var active: Map<String, String> = emptyMap()
    private var published: Map<String, String>? = null

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /** The stand-in's console: these become the remote values the next fetchAndActivate activates. */
    @Synchronized
    fun setRemoteValuesForTesting(values: Map<String, Any>) {
        published = values.mapValues { it.value.toString() }
    }

    /** Completes with true if activating the published values changed the active ones. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val fetched = published ?: return Tasks.forResult(false)
        val changed = fetched != active
        active = fetched
        return Tasks.forResult(changed)
    }

    @Synchronized
    fun getString(key: String): String = active[key] ?: ""

    companion object {
        private val instances = PerAppInstance { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instances.get()
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
