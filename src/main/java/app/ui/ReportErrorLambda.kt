/*
 * Passes the wrapped error's error value to the callback when run as a suspend block; the scope is
 * unused.
 */
package app.ui

import com.drarotro.noteskeeper.data.repository.RequestState
import kotlinx.coroutines.CoroutineScope

class ReportErrorLambda(
    val onError: CallbackLambda,
    val error: RequestState.Error,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        onError.invoke(error.error)
    }

}
