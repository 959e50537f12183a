package app.ui

import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import app.preferences.UserPreferences
import app.preferences.UserPreferences.Companion.dataStore
import kotlinx.coroutines.CoroutineScope

// Writes the current value of the enabled state into the settings data store.
class PersistFlagSuspendLambda(
    val store: UserPreferences,
    val enabledState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The flag is read when the coroutine runs, not when the lambda is created, so the latest
     * value is persisted.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val enabled = enabledState.value as Boolean
        val datastore = store.context.dataStore
        datastore.edit { it[UserPreferences.DARK_THEME] = enabled }
    }
}
