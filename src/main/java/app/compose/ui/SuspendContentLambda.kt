package app.compose.ui

import app.coroutines.SuspendBlock

// Runs [block] with the state's scope for each value it receives.
class SuspendContentLambda(
    val block: SuspendBlock,
    val state: LazyListMeasureState
) {
    /**
     * The scope is read at each call, so a replaced state scope is picked up.
     */
    suspend fun invoke(value: StateSnapshot) {
        val scope: LazyListMeasureScope = this.state.scope
        this.block.invoke(scope, value)
    }
}
