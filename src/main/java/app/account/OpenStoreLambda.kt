/*
 * Applies the Open store action to the repository's own local store through one suspending call.
 */
package app.account

import content.StoreAction
import app.ui.content.SyncRepository

class OpenStoreLambda(private val syncManagerSfs: SyncRepository) {
    suspend fun run() = syncManagerSfs.applyOperation(StoreAction.Open, syncManagerSfs.localStore)
}
