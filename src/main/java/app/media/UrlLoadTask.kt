/*
 * Adapts the link-preview fetch to a coroutine block; the scope it receives is not used, and the
 * block suspends until fetchLinkPreview returns.
 */
package app.media

import app.notes.editor.UrlResultHandler
import kotlinx.coroutines.CoroutineScope

/** Fetches the preview of [url] and hands it to [onResult] (on the main thread). */
class UrlLoadTask(private val url: String, private val onResult: UrlResultHandler) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fetchLinkPreview(url, onResult)
    }
}
