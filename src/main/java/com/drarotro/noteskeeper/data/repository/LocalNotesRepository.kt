/*
 * Gives a signed-out user the same calls as FirebaseDB, backed by LocalNotesDao, with every
 * outcome wrapped in RequestState. Notes are written as Gson JSON and parsed back on read. The
 * note lists observe the table, so they emit again after every insert, update or delete, and
 * filtering by day and text runs in memory through filterAndGroupNotes. A label rename or delete
 * first changes the labels table, then rewrites only the notes whose label list actually changed.
 * The steps run one after another, not in one transaction.
 */
package com.drarotro.noteskeeper.data.repository

import android.content.Context
import app.notes.editor.EmitNotFoundError
import com.drarotro.noteskeeper.data.database.LocalLabel
import com.drarotro.noteskeeper.data.database.LocalNote
import com.drarotro.noteskeeper.data.database.LocalNotesDatabase
import com.drarotro.noteskeeper.model.firebase.Label
import com.drarotro.noteskeeper.model.firebase.NoteModel
import com.google.gson.Gson
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform

/**
 * A signed-out user's notes and labels, kept on the device (Room, "local_notes_db").
 */
class LocalNotesRepository(context: Context) {
    /**
     * getInstance ties the database to the application, so repositories built from any context
     * share one instance.
     */
    private val dao = LocalNotesDatabase.getInstance(context).localNotesDao()
    private val gson = Gson()

    /**
     * The JSON carries the full note, id and date included, so the row's separate columns are not
     * needed to rebuild it.
     */
    private fun LocalNote.toNote(): NoteModel = gson.fromJson(json, NoteModel::class.java)
    /**
     * id and date are copied into their own columns so Room can key and sort by them.
     */
    private fun NoteModel.toLocal(): LocalNote = LocalNote(id, date, gson.toJson(this))

    fun getAllNotes(): Flow<RequestState<Map<LocalDate, List<NoteModel>>>> = getFilteredNotes(null, null)

    /**
     * The explicit type arguments on map let onStart and catch emit Loading and Error into the
     * same Flow type. Because catch sits after map, a Gson parse failure also becomes an Error,
     * after which the flow ends.
     */
    fun getFilteredNotes(zonedDateTime: ZonedDateTime?, query: String?): Flow<RequestState<Map<LocalDate, List<NoteModel>>>> =
        dao.observeNotes()
            .map<List<LocalNote>, RequestState<Map<LocalDate, List<NoteModel>>>> { notes ->
                RequestState.Success(filterAndGroupNotes(notes.map { it.toNote() }, zonedDateTime, query))
            }
            .onStart { emit(RequestState.Loading) }
            .catch { emit(RequestState.Error(it)) }

    /**
     * When the row disappears, observeNote emits null and EmitNotFoundError reports it. No Loading
     * is emitted first.
     */
    fun getSelectedNote(noteId: String): Flow<RequestState<NoteModel>> =
        dao.observeNote(noteId).transform { note ->
            if (note == null) EmitNotFoundError(this)() else emit(RequestState.Success(note.toNote()))
        }

    /** Stores a new note under a fresh id, or replaces the note with the same id. */
    suspend fun insertNote(note: NoteModel): RequestState<NoteModel> = try {
        // A blank id gets a random UUID string, for example 36 characters with hyphens. Any other
        // id overwrites the row with that id, which is how updateNote works.
        val stored = if (note.id.isBlank()) note.copy(id = UUID.randomUUID().toString()) else note
        dao.upsertNote(stored.toLocal())
        RequestState.Success(stored)
    } catch (e: Exception) {
        RequestState.Error(e)
    }

    suspend fun updateNote(note: NoteModel): RequestState<NoteModel> = insertNote(note)

    suspend fun deleteNote(id: String): RequestState<Boolean> = try {
        // Room's count of deleted rows is checked, so deleting an id a second time gives an Error
        // instead of Success.
        if (dao.deleteNote(id) > 0) RequestState.Success(true) else RequestState.Error(Exception("Note is already deleted."))
    } catch (e: Exception) {
        RequestState.Error(e)
    }

    /** The labels as they are now; callers load again after a change (refresh, loadNote). */
    fun getAllLabels(): Flow<RequestState<List<Label>>> = flow {
        emit(RequestState.Loading)
        // The labels come sorted by value, as the DAO query orders them.
        emit(RequestState.Success(getAllLabelsSync()))
    }.catch { emit(RequestState.Error(it)) }

    /** A label with the same name replaces the stored one, so a label is never listed twice. */
    suspend fun insertLabel(label: Label): RequestState<Label> = try {
        dao.upsertLabel(LocalLabel(label.value))
        RequestState.Success(label)
    } catch (e: Exception) {
        RequestState.Error(e)
    }

    suspend fun updateLabelAndUpdateInAllAssociatedNotes(oldLabel: Label, newLabel: Label): RequestState<Label> = try {
        // Old name removed before the new one is added, so renaming a label to its own name still
        // leaves it stored.
        dao.deleteLabel(oldLabel.value)
        dao.upsertLabel(LocalLabel(newLabel.value))
        rewriteLabels { it.renamed(oldLabel, newLabel) }
        RequestState.Success(newLabel)
    } catch (e: Exception) {
        RequestState.Error(e)
    }

    suspend fun deleteLabelAndRemoveFromAllAssociatedNotes(label: Label): RequestState<Boolean> = try {
        dao.deleteLabel(label.value)
        rewriteLabels { it.without(label) }
        RequestState.Success(true)
    } catch (e: Exception) {
        RequestState.Error(e)
    }

    private suspend fun rewriteLabels(change: (List<Label>) -> List<Label>) {
        // Every note is loaded and given the changed label list, and only notes whose list differs
        // are kept. Renaming a to b turns [a, c] into [b, c], which is written, while [c] is
        // skipped.
        val changed = dao.getNotes().map { it.toNote() }.mapNotNull { note ->
            val labels = change(note.labels)
            if (labels != note.labels) note.copy(labels = labels) else null
        }
        // An empty list writes nothing.
        dao.upsertNotes(changed.map { it.toLocal() })
    }

    /**
     * One-shot read, newest first, without the RequestState wrapper.
     */
    suspend fun getAllNotesList(): List<NoteModel> = dao.getNotes().map { it.toNote() }

    suspend fun getAllLabelsSync(): List<Label> = dao.getLabels().map { Label(it.value) }

    /**
     * Only notes are removed; stored labels stay.
     */
    suspend fun clearAllNotes() {
        dao.deleteAllNotes()
    }
}
