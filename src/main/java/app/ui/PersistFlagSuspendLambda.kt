package app.ui

import app.settings.SaveEnabledLambda
import app.settings.SettingsStore
import app.state.f0_2
import kotlinx.coroutines.CoroutineScope

// Writes the current value of the enabled state into the settings data store.
class PersistFlagSuspendLambda(
    val store: SettingsStore,
    val enabledState: f0_2,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The flag is read when the coroutine runs, not when the lambda is created, so the latest
     * value is persisted.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val enabled = enabledState.value as Boolean
        val datastore = with(SettingsStore) { store.context.dataStore }
        datastore.a(Z1.j_2(SaveEnabledLambda(enabled, null), null))
    }
}
