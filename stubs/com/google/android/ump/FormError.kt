// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform is not
// served here): why a consent request or form failed.
package com.google.android.ump

class FormError(val errorCode: Int, val message: String) {
    /**
     * Only INVALID_OPERATION is defined here, unlike UMP's ErrorCode, which also has
     * INTERNAL_ERROR, INTERNET_ERROR and TIME_OUT.
     */
    object ErrorCode {
        const val INVALID_OPERATION = 3
    }

    override fun toString() = "FormError($errorCode: $message)"
}
