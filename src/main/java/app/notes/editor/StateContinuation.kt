/*
 * Holds the suspended state of NoteEditorViewModel.insertNote and, when resumed, calls insertNote
 * again with itself as the continuation and null for the other three arguments.
 */
package app.notes.editor

/**
 * Continuation state of [NoteEditorViewModel.insertNote].
 */
class StateContinuation(
    private val owner: NoteEditorViewModel,
    bc: kotlin.coroutines.Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.ContinuationImpl(bc) {

    var result: Any? = null
    var labelBits: Int = 0

    var viewModel: NoteEditorViewModel? = null
    var onComplete: (() -> Unit)? = null
    var onError: ((String?) -> Unit)? = null


    override fun invokeSuspend(obj: Any?): Any? {
        result = obj
        // Sets the sign bit of labelBits and keeps its lower bits before insertNote is re-entered.
        labelBits = labelBits or Integer.MIN_VALUE
        return owner.insertNote(null, null, null, this)
    }
}
