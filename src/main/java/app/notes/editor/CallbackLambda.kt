/*
 * Adapts a stored one-argument function to a String callback, chosen by kind.
 */
package app.notes.editor

/**
 * Kind 2 (the only one the code builds): the editor's text callback (EditorState.onText), which
 * hands each new text of the note on to [onText].
 */
class CallbackLambda(private val kind: Int, private val onText: Function1<*, *>) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(text: String) {
        when (kind) {
            // The cast is unchecked: generics are erased, so a callback that takes another type
            // fails only when called, with a ClassCastException.
            2 -> (onText as (String) -> Any?)(text)
            else -> throw AssertionError(kind)
        }
    }
}
