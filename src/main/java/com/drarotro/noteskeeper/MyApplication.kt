/*
 * Lets Hilt build the application component. Then, once per process, it creates the password store
 * and initializes the ad manager before any activity starts.
 */
package com.drarotro.noteskeeper

import app.di.HiltApplicationBase
import app.password.PasswordStore
import com.drarotro.noteskeeper.admob.AdManager
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MyApplication : HiltApplicationBase() {

    override fun onCreate() {
        super.onCreate()
        PasswordStore.getInstance(this) // triggers safe initialization
        AdManager.getInstance(this).initialize(this)
    }
}
