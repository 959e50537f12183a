// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served here): one
// document as read at one moment. Values are as stored: strings, Booleans, Longs (whole numbers),
// Doubles, Lists, Maps and nulls. toObject builds a class back from the fields with Gson.
package com.google.firebase.firestore

class DocumentSnapshot internal constructor(
    val id: String,
    /** This snapshot's own copy of the stored fields; null if the document does not exist. */
    private val fields: Map<String, Any?>?,
) {
    fun exists(): Boolean = fields != null

    /** The fields, or null if the document does not exist. */
    val data: Map<String, Any?>?
        get() = fields

    fun <T> toObject(valueType: Class<T>): T? = fields?.let { Values.toObject(it, valueType) }

    override fun toString() = "DocumentSnapshot(id=$id, data=$fields)"
}
