/*
 * Room storage for the notes and labels kept on the device. Each note row holds the whole note as
 * JSON, plus copies of its id and date, so only those two columns can be keyed, sorted or queried.
 * LocalNotesDao offers observed Flows, which emit again after every change to the table, beside
 * one-shot suspend reads and writes. The companion keeps one database per application object and
 * builds a new one when a different application asks.
 */
package com.drarotro.noteskeeper.data.database

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow

/** A signed-out user's note: the NoteModel as JSON, with its id and date for queries. */
@Entity(tableName = "local_notes_table")
data class LocalNote(@PrimaryKey val id: String, val date: Long, val json: String)

/** A signed-out user's label. */
@Entity(tableName = "local_labels_table")
data class LocalLabel(@PrimaryKey val value: String)

@Dao
interface LocalNotesDao {
    /**
     * Newest first, and the Flow emits a fresh list after any insert or delete on the table.
     */
    @Query("SELECT * FROM local_notes_table ORDER BY date DESC")
    fun observeNotes(): Flow<List<LocalNote>>

    @Query("SELECT * FROM local_notes_table ORDER BY date DESC")
    suspend fun getNotes(): List<LocalNote>

    /**
     * Emits null when no row has this id, including after the row is deleted.
     */
    @Query("SELECT * FROM local_notes_table WHERE id = :id")
    fun observeNote(id: String): Flow<LocalNote?>

    /**
     * REPLACE turns insert into an upsert: an existing row with the same primary key is removed
     * and the new one inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertNote(note: LocalNote)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertNotes(notes: List<LocalNote>)

    /**
     * Returns the number of rows removed, so 0 means the id was unknown; LocalNotesRepository
     * relies on that count.
     */
    @Query("DELETE FROM local_notes_table WHERE id = :id")
    suspend fun deleteNote(id: String): Int

    @Query("DELETE FROM local_notes_table")
    suspend fun deleteAllNotes()

    /**
     * The value is the whole row and its key, so saving the same name twice leaves a single label.
     */
    @Query("SELECT * FROM local_labels_table ORDER BY value")
    suspend fun getLabels(): List<LocalLabel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertLabel(label: LocalLabel)

    @Query("DELETE FROM local_labels_table WHERE value = :value")
    suspend fun deleteLabel(value: String)
}

/**
 * The device store for a signed-out user's notes and labels ("local_notes_db").
 */
@Database(entities = [LocalNote::class, LocalLabel::class], version = 1, exportSchema = false)
abstract class LocalNotesDatabase : RoomDatabase() {
    abstract fun localNotesDao(): LocalNotesDao

    companion object {
        @Volatile
        var instance: LocalNotesDatabase? = null
            /**
             * Only getInstance assigns it; TestSupport clears the static field by reflection.
             */
            private set

        @Volatile
        private var application: Context? = null

        /** One database per application (a new application, as in a test, opens its own). */
        fun getInstance(context: Context): LocalNotesDatabase = synchronized(this) {
            // Comparing the application context lets a test's fresh application get its own
            // database instead of one tied to a dead application.
            val app = context.applicationContext
            // takeIf keeps the cached instance only when it was built for this same application
            // object; otherwise a new one is built and both fields are replaced together under the
            // lock.
            instance?.takeIf { application === app }
                ?: Room.databaseBuilder(app, LocalNotesDatabase::class.java, "local_notes_db").build()
                    .also { instance = it; application = app }
        }
    }
}
