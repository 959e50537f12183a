// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served here).
// There is no server. In its place, setRemoteValuesForTesting(map) publishes a set of remote values
// (as a console change would); fetchAndActivate() then makes them active and completes with true,
// or with false when they were already active. A getter returns the active value, else the
// default from setDefaultsAsync, else the type's static default ("", 0, 0.0, false); a value that
// does not convert to the asked type falls through the same way. Values live in memory only.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {
    private val defaults = HashMap<String, String>()
    private var active: Map<String, String> = emptyMap()
    private var published: Map<String, String>? = null

    @Volatile
    private var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    @Synchronized
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults.clear()
        for ((k, v) in defaults) this.defaults[k] = v.toString()
        return Tasks.forResult(null)
    }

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

    fun getString(key: String): String = value(key, "") { it }

    fun getLong(key: String): Long = value(key, 0L) { it.trim().toLongOrNull() }

    fun getDouble(key: String): Double = value(key, 0.0) { it.trim().toDoubleOrNull() }

    fun getBoolean(key: String): Boolean = value(key, false) {
        when (it.trim().lowercase()) {
            "1", "true", "t", "yes", "y", "on" -> true
            "0", "false", "f", "no", "n", "off", "" -> false
            else -> null
        }
    }

    @Synchronized
    private fun <T> value(key: String, static: T, convert: (String) -> T?): T =
        active[key]?.let(convert) ?: defaults[key]?.let(convert) ?: static

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        /** One instance per FirebaseApp; a new default app (as in tests) gets a new instance. */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            return instance?.takeIf { it.app === app } ?: FirebaseRemoteConfig(app).also { instance = it }
        }
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
