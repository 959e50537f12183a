/*
 * Adapts a link-preview fetch result to the note's add-link callback.
 */
package app.notes.editor

import com.drarotro.noteskeeper.model.firebase.UrlMetadata

/** Gets a link's preview once it is fetched, or null when it could not be. */
typealias UrlResultHandler = (UrlMetadata?) -> Unit

/**
 * Kind 0 (the only one the code builds): hands a fetched preview on to [onResult] (the note's
 * add-link handler); a link that could not be fetched adds nothing.
 */
class ResultCallbacks(private val kind: Int, private val onResult: Function1<*, *>) : UrlResultHandler {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(metadata: UrlMetadata?) {
        // Any kind other than 0 throws AssertionError carrying that kind.
        when (kind) {
            // A null preview is dropped without calling onResult.
            0 -> if (metadata != null) (onResult as (UrlMetadata) -> Unit)(metadata)
            else -> throw AssertionError(kind)
        }
    }
}
