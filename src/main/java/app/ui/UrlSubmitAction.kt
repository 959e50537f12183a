/*
 * Clears or submits a URL text field, depending on which public constructor built it: (onResult,
 * searching, urlText) gives case 0 and (searching, urlText, onResult) gives case 1. Both cases set
 * searching to false and empty urlText, and case 0 reports an empty string to onResult directly.
 */
package app.ui

import app.media.UrlLoadTask
import app.notes.editor.ResultCallbacks
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UrlSubmitAction private constructor(
    val caseIndex: Int,
    val searching: MutableState<Boolean>,
    val urlText: MutableState<String>,
    val onResult: Function1<String, Unit>
) : Function0<Unit> {

    constructor(
        onResult: Function1<String, Unit>,
        searching: MutableState<Boolean>,
        urlText: MutableState<String>
    ) : this(0, searching, urlText, onResult)

    constructor(
        searching: MutableState<Boolean>,
        urlText: MutableState<String>,
        onResult: Function1<String, Unit>
    ) : this(1, searching, urlText, onResult)

    override fun invoke() {
        when (this.caseIndex) {
            0 -> {
                this.searching.value = false
                this.urlText.value = ""
                this.onResult.invoke("")
            }

            else -> {
                this.searching.value = false
                // Trimmed text that starts with http, for example " httpabc " becoming "httpabc",
                // starts a UrlLoadTask on a new IO-dispatcher scope without waiting for it; any
                // other text loads nothing.
                val text = this.urlText.value.trim()

                val urlOrNull = if (text.startsWith("http")) text else null

                urlOrNull?.let { url ->
                    val onResultWrapper = ResultCallbacks(0, this.onResult)
                    CoroutineScope(Dispatchers.IO).launch(
                        block = UrlLoadTask(url, onResultWrapper)
                    )
                }

                // Cleared after the launch call, whether or not a load started.
                this.urlText.value = ""
            }
        }
    }
}
