/*
 * Uploads every locally stored note and then every label to the remote database, and clears local
 * data only when no note failed. Notes go out one at a time as copies with a blank id; each
 * success deletes that local note at once, while failures are only counted and logged. Labels are
 * sent afterwards whatever the note results were. The Boolean result is true when there was
 * nothing to send or when no note failed.
 */
package app.media

import android.util.Log
import com.drarotro.noteskeeper.data.repository.FirebaseDB
import com.drarotro.noteskeeper.data.repository.LocalNotesRepository
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager

class SyncNotesAction(
    private val localNotes: LocalNotesRepository,
    private val preferences: PreferenceManager,
    private val firebaseDb: FirebaseDB
) {

    suspend fun sync(): Boolean {
        val localNotesList = localNotes.getAllNotesList()
        // An empty list returns success straight away, so labels are not uploaded and no
        // preferences are reset in that case.
        if (localNotesList.isEmpty()) {
            Log.d("SyncUtil", "No local notes to sync")
            return true
        }

        Log.d("SyncUtil", "Syncing ${localNotesList.size} notes to Firebase")

        var successCount = 0
        var errorCount = 0

        localNotesList.forEach { localNote ->
            val noteForFirebase = localNote.copy(id = "")

            val result = firebaseDb.insertNote(noteForFirebase)

            when (result) {
                is RequestState.Success -> {
                    successCount++
                    // A sent note leaves the device, so a later sync does not send it again.
                    localNotes.deleteNote(localNote.id)
                    Log.d("SyncUtil", "Synced note: ${result.data.title}")
                }
                is RequestState.Error -> {
                    errorCount++
                    Log.w("SyncUtil", "Error syncing note: " + result.error.message)
                }
                else -> {
                    errorCount++
                }
            }
        }

        // Label insert results are not checked, so a failed label never changes errorCount or the
        // return value.
        val labels = localNotes.getAllLabelsSync()
        labels.forEach { label ->
            firebaseDb.insertLabel(label)
        }

        Log.d("SyncUtil", "Sync completed: $successCount successful, $errorCount errors")

        // Only if every note synced are the local notes cleared and the guest preferences reset;
        // after a failure the notes that were not sent stay.
        if (errorCount == 0) {
            localNotes.clearAllNotes()
            preferences.resetGuestNoteCount()
            preferences.setLoginPromptShown(false)
            Log.d("SyncUtil", "Local notes cleared after successful sync")
        }

        return errorCount == 0
    }
}
