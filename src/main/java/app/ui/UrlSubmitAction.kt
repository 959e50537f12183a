package app.ui

import app.media.UrlLoadTask
import app.notes.editor.ResultCallbacks
import app.state.f0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Case 0 clears the input and reports an empty result; case 1 submits the typed text. The two
 * public constructors differ only in argument order, which is what picks the case.
 */
class UrlSubmitAction private constructor(
    val caseIndex: Int,
    val searching: f0_2,
    val urlText: f0_2,
    val onResult: Function1<String, Unit>
) : Function0<Unit> {

    constructor(
        onResult: Function1<String, Unit>,
        searching: f0_2,
        urlText: f0_2
    ) : this(0, searching, urlText, onResult)

    constructor(
        searching: f0_2,
        urlText: f0_2,
        onResult: Function1<String, Unit>
    ) : this(1, searching, urlText, onResult)

    override fun invoke() {
        when (this.caseIndex) {
            0 -> {
                this.searching.setValue(false)
                // The text state is reset to an empty text field value here but to a plain String
                // in case 1, so readers of the state must accept both.
                this.urlText.setValue(f1.y_2("", 0L, 6))
                this.onResult.invoke("")
            }

            else -> {
                this.searching.setValue(false)
                // Surrounding spaces are removed first so a URL pasted with spaces still passes
                // the prefix check.
                val obj = (this.urlText.getValue() as String).trim().toString()

                // Text that fails the check is dropped without starting a load or calling the
                // callback.
                val urlOrNull = if (obj.Q("http")) obj else null

                urlOrNull?.let { url ->
                    val onResultWrapper = ResultCallbacks(0, this.onResult)
                    // The load runs on the IO dispatcher in a new scope that nothing here keeps or
                    // cancels.
                    CoroutineScope(Dispatchers.IO).launch(
                        block = UrlLoadTask(url, onResultWrapper, null) as suspend CoroutineScope.() -> Unit
                    )
                }

                // The field is cleared whether or not a load was started.
                this.urlText.setValue("")
            }
        }
    }
}
