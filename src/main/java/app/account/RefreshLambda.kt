/*
 * Delegates to the repository's refresh, suspending until it returns and yielding its result.
 */
package app.account

import app.ui.content.SyncRepository

class RefreshLambda(private val syncManagerRd: SyncRepository) {
    suspend fun run() = syncManagerRd.refresh()
}
