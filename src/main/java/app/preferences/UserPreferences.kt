/*
 * Holds the DataStore file for user settings and the dark theme key, and turns the stored
 * preferences into a flow of the dark theme flag.
 */
package app.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The user's settings in DataStore (the code also names it UserPref, SettingsStore and
 * ToggleHandler): the dark theme flag that the theme reads and the top bar's toggle writes.
 */
class UserPreferences(val context: Context) {
    companion object {
        /**
         * The delegate gives one DataStore per process for this file name, whatever Context it is
         * read through.
         */
        val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user_preferences")

        val DARK_THEME = booleanPreferencesKey("dark_theme")
    }
}

/**
 * The dark theme flag as a flow: the stored value, or [default] while none is stored.
 */
class PreferenceProducer(data: Flow<Preferences>, default: Boolean) :
    Flow<Boolean> by data.map({ it[UserPreferences.DARK_THEME] ?: default })
