package app.account

import onetap.OneTapState
import kotlinx.coroutines.CoroutineScope

/**
 * Effect that touches the one-tap flag without acting on it.
 */
class FlagObserver(
    private val oneTapState: OneTapState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the flag; the value itself is not used.
        oneTapState.flag
    }
}
