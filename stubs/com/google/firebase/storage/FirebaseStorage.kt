// Stand-in for Firebase Storage (com.google.firebase:firebase-storage is not served here): a file
// store on the device. The object at path "a/b.jpg" is the file filesDir/storage-standin/a/b.jpg.
// The Context comes from FirebaseApp.getInstance(), so FirebaseApp.initializeApp must run first.
package com.google.firebase.storage

import com.google.firebase.FirebaseApp
import com.google.firebase.PerAppInstance
import java.io.File

class FirebaseStorage private constructor(app: FirebaseApp) {
    internal val context = app.applicationContext
    internal val root = File(context.filesDir, "storage-standin")

    /** The root of the store. */
    val reference: StorageReference
        get() = StorageReference(this, emptyList())

    companion object {
        private val instances = PerAppInstance { FirebaseStorage(it) }

        @JvmStatic
        fun getInstance(): FirebaseStorage = instances.get()
    }
}
