/*
 * Suspending wrapper that triggers a single repository sync per call.
 */
package app.account

import app.ui.content.SyncRepository

class ReloadCoroutine(private val repository: SyncRepository) {
    suspend operator fun invoke() {
        repository.sync()
    }
}
