// Stand-in for Firebase Storage (com.google.firebase:firebase-storage is not served here): the error
// of a failed Storage Task; errorCode is ERROR_OBJECT_NOT_FOUND when nothing is stored at the path.
package com.google.firebase.storage

import com.google.firebase.FirebaseException

/**
 * Defines only two error codes, where Firebase's StorageException defines many more, such as
 * ERROR_QUOTA_EXCEEDED.
 */
class StorageException internal constructor(message: String, val errorCode: Int, cause: Throwable? = null) :
    FirebaseException(message, cause ?: Exception(message)) {
    companion object {
        const val ERROR_UNKNOWN = -13000
        const val ERROR_OBJECT_NOT_FOUND = -13010
    }
}
