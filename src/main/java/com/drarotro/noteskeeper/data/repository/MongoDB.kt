/*
 * Opens the existing local notes database ahead of first use; when no instance has been created
 * yet, the call does nothing.
 */
package com.drarotro.noteskeeper.data.repository

import com.drarotro.noteskeeper.data.database.LocalNotesDatabase

/**
 * Sets up the device store that LocalNotesRepository reads (the code's Realm setup call).
 */
object MongoDB {
    fun configureTheRealm() {
        // Opens the local database, running its creation or migrations before the first read.
        LocalNotesDatabase.instance?.openHelper?.writableDatabase
    }
}
