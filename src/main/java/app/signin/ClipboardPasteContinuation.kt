/*
 * Resume state for pasteFromClipboard: each invokeSuspend call stores the incoming Result, sets
 * the top bit of labelBits, then re-enters pasteFromClipboard with this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.signin

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that resumes PasteViewModel.pasteFromClipboard.
class ClipboardPasteContinuation(
    val owner: PasteViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var viewModel: PasteViewModel? = null
    var result: Any? = null
    var labelBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        labelBits = labelBits or Int.MIN_VALUE
        return owner.pasteFromClipboard(this)
    }
}
