// Part of the Firebase stand-ins in stubs/ (Auth, Firestore, Remote Config, Storage): the one
// instance of a service per FirebaseApp that its getInstance() hands out; a new default app (as in
// tests) gets a new instance.
package com.google.firebase

internal class PerAppInstance<T : Any>(private val create: (FirebaseApp) -> T) {
    private var app: FirebaseApp? = null
    private lateinit var instance: T

    @Synchronized
    fun get(): T {
        val current = FirebaseApp.getInstance()
        if (current !== app) {
            instance = create(current)
            app = current
        }
        return instance
    }
}
