/*
 * Keeps the bookkeeping for one scope: owner, anchor, recompute callback, pending count,
 * dependencies, snapshot reader and bit flags. A scope is valid only with an owner and a valid
 * anchor. Invalidation is passed on to the owner. After dispose the owner is released and cleared,
 * so later invalidate calls return IGNORED.
 */
package app.state

import app.collection.DependencySet
import app.collection.SnapshotReader

class ScopeState(owner: ScopeOwner?) {
    var flags: Int = 0
    var anchor: ScrollAnchor? = null
    var recompute: ((Any?, Any?) -> Any?)? = null
    var pendingCount: Int = 0
    var dependencies: DependencySet? = null
    var reader: SnapshotReader? = null
    var owner: ScopeOwner? = owner

    fun isValid(): Boolean = owner != null && anchor?.isValid() == true
    fun invalidate(data: Any?): InvalidationResult = owner?.invalidate(this, data) ?: InvalidationResult.IGNORED

    fun dispose() {
        owner?.release()
        owner = null
        dependencies = null
        reader = null
        recompute = null
    }

    companion object {
        @JvmStatic
        fun isStale(state: ComposeState, reader: SnapshotReader): Boolean {
            // Without an own policy the structural policy is used.
            val policy = state.policy ?: run {
                StateIdentity.onMissingPolicy()
                Policies.structural
            }
            val previous = state.currentRecord().value
            val current = reader.valueOf(state)
            // The state is stale when its recorded value and the reader's value are not equivalent
            // under the policy.
            return !policy.equivalent(previous, current)
        }
    }

    fun setPending(pending: Boolean) {
        // Changes only bit 0x20 and keeps the others: clearing it on 0x21 gives 0x01.
        flags = if (pending) flags or 0x20 else flags and 0x20.inv()
    }
}
