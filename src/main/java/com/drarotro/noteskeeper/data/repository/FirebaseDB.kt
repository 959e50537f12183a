/*
 * Reads and writes the signed-in user's notes and labels in Firestore, and hands every outcome
 * back as a RequestState instead of throwing. Note reads are snapshot listeners wrapped in
 * callbackFlow, so they emit again on each remote change until the collector stops. Label reads
 * are one-time gets. Writes are suspend calls that await the Firestore task. A label rename or
 * delete uses one write batch, so the label document and every note carrying it change together or
 * not at all. uid() throws when nobody is signed in, and each caller's try or catch turns that
 * into an Error.
 */
package com.drarotro.noteskeeper.data.repository

import android.content.Context
import app.notes.editor.EmitNotFoundError
import com.drarotro.noteskeeper.model.firebase.Label
import com.drarotro.noteskeeper.model.firebase.NoteModel
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.firestore
import java.net.URLEncoder
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * The signed-in user's notes and labels in Firestore: notes in "notes" (owner_id = the user's
 * uid), labels in "users/{uid}/labels".
 */
class FirebaseDB(private val context: Context) {
    /**
     * Cached instance. store() fills it lazily, so the other calls work even if configureFirebase
     * was never called.
     */
    private var firestore: FirebaseFirestore? = null

    /** Binds to Firestore; the user is read at each call, so a later sign-in is picked up. */
    fun configureFirebase() {
        firestore = Firebase.firestore
    }

    private fun store(): FirebaseFirestore = firestore ?: Firebase.firestore.also { firestore = it }

    /**
     * Read fresh on every call, so after a sign-out the next call fails here instead of using an
     * old uid.
     */
    private fun uid(): String = Firebase.auth.currentUser?.uid ?: throw IllegalStateException("User not authenticated.")

    private fun notes(): CollectionReference = store().collection("notes")

    private fun labels(): CollectionReference = store().collection("users/${uid()}/labels")

    /**
     * URL encoding makes any name a valid document id: for example "work/home" becomes
     * "work%2Fhome", so the slash is not taken as a path separator, and "a b" becomes "a+b".
     */
    private fun labelId(label: Label): String = URLEncoder.encode(label.value, "UTF-8")

    fun getAllNotes(): Flow<RequestState<Map<LocalDate, List<NoteModel>>>> = getFilteredNotes(null, null)

    /** A date is queried on the store (that day's seconds); the text match is done here. */
    fun getFilteredNotes(zonedDateTime: ZonedDateTime?, query: String?): Flow<RequestState<Map<LocalDate, List<NoteModel>>>> = callbackFlow {
        // Loading goes out before the listener's first snapshot arrives.
        trySend(RequestState.Loading)
        val registration = try {
            // uid() sits inside the try, so a signed-out user gets an Error emission and no
            // listener is registered.
            var notesQuery: Query = notes().whereEqualTo("owner_id", uid())
            if (zonedDateTime != null) {
                val day = zonedDateTime.withZoneSameInstant(ZoneId.systemDefault()).toLocalDate()
                val start = day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
                // plusDays(1).atStartOfDay is used instead of start + 86,400, so a day with a
                // daylight-saving shift (23 or 25 hours) is still covered exactly, end excluded.
                val end = day.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
                notesQuery = notesQuery.whereGreaterThanOrEqualTo("date", start).whereLessThan("date", end)
            }
            notesQuery.orderBy("date", Query.Direction.DESCENDING).addSnapshotListener { snapshot, error ->
                if (error != null) {
                    trySend(RequestState.Error(error))
                } else if (snapshot != null) {
                    // The date is already filtered on the server, so null is passed for it and
                    // only the text query is applied here.
                    trySend(RequestState.Success(filterAndGroupNotes(snapshot.toObjects(NoteModel::class.java), null, query)))
                }
            }
        } catch (e: Exception) {
            trySend(RequestState.Error(e))
            // With no registration, awaitClose has nothing to remove.
            null
        }
        // Keeps the flow open until the collector cancels, then detaches the listener.
        awaitClose { registration?.remove() }
    }

    fun getSelectedNote(noteId: String): Flow<RequestState<NoteModel>> = callbackFlow {
        // No Loading is sent here, so the first emission is the first snapshot's result.
        val registration = notes().document(noteId).addSnapshotListener { snapshot, error ->
            when {
                error != null -> trySend(RequestState.Error(error))
                // A missing document goes through EmitNotFoundError. launch runs it as a coroutine
                // in the flow's scope, because the listener callback itself cannot suspend.
                snapshot == null || !snapshot.exists() -> launch { EmitNotFoundError(FlowCollector { trySend(it) })() }
                else -> snapshot.toObject(NoteModel::class.java)?.let { trySend(RequestState.Success(it)) }
            }
        }
        awaitClose { registration.remove() }
    }

    /** A note without an id is stored under a new one; the stored copy is returned. */
    suspend fun insertNote(note: NoteModel): RequestState<NoteModel> = try {
        val document = if (note.id.isBlank()) notes().document() else notes().document(note.id)
        // owner_id is always set from the current user, which is the field every note query
        // filters on.
        val stored = note.copy(id = document.id, owner_id = uid())
        // set replaces the whole document; it does not merge with the stored fields.
        document.set(stored).await()
        RequestState.Success(stored)
    } catch (e: Exception) {
        RequestState.Error(e)
    }

    suspend fun updateNote(note: NoteModel): RequestState<NoteModel> = insertNote(note)

    suspend fun deleteNote(id: String): RequestState<Boolean> = try {
        // Called only for its exception, so a signed-out user gets an Error before any delete is
        // attempted.
        uid()
        // Firestore completes a delete of a missing document without error, so an unknown id still
        // returns Success(true).
        notes().document(id).delete().await()
        RequestState.Success(true)
    } catch (e: Exception) {
        RequestState.Error(e)
    }

    suspend fun deleteAllNotes(): RequestState<Boolean> = try {
        val batch = store().batch()
        // All of the user's notes are read first, then each is queued for deletion in the batch.
        // Nothing is removed until commit.
        notes().whereEqualTo("owner_id", uid()).get().await().documents.forEach { batch.delete(notes().document(it.id)) }
        batch.commit().await()
        RequestState.Success(true)
    } catch (e: Exception) {
        RequestState.Error(e)
    }

    /** The labels as they are now; callers load again after a change (refresh, loadNote). */
    fun getAllLabels(): Flow<RequestState<List<Label>>> = flow {
        emit(RequestState.Loading)
        // Sorted by label name. The catch below turns a failed get, or a missing user, into an
        // Error emitted after Loading.
        emit(RequestState.Success(labels().orderBy("value").get().await().toObjects(Label::class.java)))
    }.catch { emit(RequestState.Error(it)) }

    /** Labels are stored under their name, so the same label is never listed twice. */
    suspend fun insertLabel(label: Label): RequestState<Label> = try {
        // set on an existing id overwrites that document, which keeps each name to one document.
        labels().document(labelId(label)).set(label).await()
        RequestState.Success(label)
    } catch (e: Exception) {
        RequestState.Error(e)
    }

    suspend fun updateLabelAndUpdateInAllAssociatedNotes(oldLabel: Label, newLabel: Label): RequestState<Label> = try {
        val batch = store().batch()
        // Delete comes before set in the same batch, so renaming a label to a name that encodes to
        // the same id leaves the new label in place.
        batch.delete(labels().document(labelId(oldLabel)))
        batch.set(labels().document(labelId(newLabel)), newLabel)
        // Matching notes are read before the batch commits. Each gets its labels array replaced
        // with the renamed list.
        notesWith(oldLabel).forEach { note ->
            batch.update(notes().document(note.id), "labels", note.labels.renamed(oldLabel, newLabel))
        }
        batch.commit().await()
        RequestState.Success(newLabel)
    } catch (e: Exception) {
        RequestState.Error(e)
    }

    suspend fun deleteLabelAndRemoveFromAllAssociatedNotes(label: Label): RequestState<Boolean> = try {
        val batch = store().batch()
        batch.delete(labels().document(labelId(label)))
        // Each matching note's labels array is replaced with the list minus this label, in the
        // same batch as the label delete.
        notesWith(label).forEach { note ->
            batch.update(notes().document(note.id), "labels", note.labels.without(label))
        }
        batch.commit().await()
        RequestState.Success(true)
    } catch (e: Exception) {
        RequestState.Error(e)
    }

    /**
     * whereArrayContains compares whole Label elements as stored, so a note matches only when an
     * element equals this label in every field.
     */
    private suspend fun notesWith(label: Label): List<NoteModel> =
        notes().whereEqualTo("owner_id", uid()).whereArrayContains("labels", label).get().await()
            .toObjects(NoteModel::class.java)
}
