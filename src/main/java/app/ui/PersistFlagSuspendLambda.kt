package app.ui

import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import app.preferences.UserPreferences
import app.preferences.UserPreferences.Companion.dataStore
import kotlinx.coroutines.CoroutineScope

// Writes the current value of the dark theme state into the settings data store.
class PersistFlagSuspendLambda(
    val store: UserPreferences,
    val darkThemeState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The flag is read when the coroutine runs, not when the lambda is created, so the latest
     * value is persisted.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val isDarkTheme = darkThemeState.value
        store.context.dataStore.edit { it[UserPreferences.DARK_THEME] = isDarkTheme }
    }
}
