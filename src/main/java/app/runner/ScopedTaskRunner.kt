/*
 * Runs one request at a time under a MutatorMutex, publishing its SignalChannelCloser in current
 * until it closes; renderContent draws the scope only while one is active.
 */
package app.runner

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.closing.Closer

class ScopedTaskRunner(
    private val scope: @Composable (Closer, RunRequest, () -> Unit) -> Unit,
) : TaskRunner {
    private val lock = MutatorMutex()
    val current: MutableState<SignalChannelCloser?> = mutableStateOf(null)

    override suspend fun run(action: RunRequest) {
        val signal = SignalChannelCloser(action)
        // An equal-priority run cancels the running one, whose finally resets current to null.
        lock.mutate(MutatePriority.Default) {
            ReceiveAndSetLambda(this@ScopedTaskRunner, signal).invoke()
        }
    }

    @Composable
    fun renderContent(content: () -> Unit) {
        // Draws nothing while no request is active.
        val value = current.value ?: return
        scope(value, value.source, content)
    }
}
