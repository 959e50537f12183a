// Stand-in for Firebase Storage (com.google.firebase:firebase-storage is not served here): the
// listener of a running upload's progress.
package com.google.firebase.storage

fun interface OnProgressListener<ProgressT> {
    fun onProgress(snapshot: ProgressT)
}
