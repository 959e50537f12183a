/*
 * Runs the same scenarios against LocalNotesRepository and FirebaseDB. Notes come back as a map
 * from local date to that day's notes. They can be filtered by a date-time, by text or by both,
 * and renaming or deleting a label changes every note that holds it. Flows are read through
 * awaitFirst with a predicate on the emitted RequestState. The Firebase case also checks that
 * writes fail while signed out, and that a second user sees none of the first user's notes.
 */
package com.drarotro.noteskeeper.data

import com.drarotro.noteskeeper.TestSupport
import com.drarotro.noteskeeper.TestSupport.awaitFirst
import com.drarotro.noteskeeper.data.repository.FirebaseDB
import com.drarotro.noteskeeper.data.repository.LocalNotesRepository
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.Label
import com.drarotro.noteskeeper.model.firebase.NoteModel
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules both repositories share: day groups, date and text filters, not-found, label changes reaching notes. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    /**
     * Two different days, so the notes fall into two separate groups.
     */
    private val day1 = LocalDate.of(2026, 3, 2)
    private val day2 = LocalDate.of(2026, 3, 5)

    /**
     * Notes store epoch seconds; the system default zone is used so that the given hour falls on
     * the intended local day.
     */
    private fun at(day: LocalDate, hour: Int) = day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond()

    private val work = Label("work")

    private fun notes() = listOf(
        NoteModel(title = "Groceries", description = "milk and bread", date = at(day1, 9)),
        NoteModel(title = "Standup", description = "Sprint review", date = at(day1, 18), labels = listOf(work)),
        NoteModel(title = "Trip", description = "pack the tent", date = at(day2, 8), labels = listOf(work, Label("home"))),
    )

    @Before
    fun setUp() = TestSupport.initFirebase()

    /**
     * Reduces each day's notes to a set of titles, so the order inside a day does not affect
     * equality.
     */
    private fun Map<LocalDate, List<NoteModel>>.titles() = mapValues { (_, list) -> list.map { it.title }.toSet() }

    @Test
    fun localStoreGroupsFiltersAndReportsDeletedNotes() = runBlocking {
        val repository = LocalNotesRepository(TestSupport.context)
        // insertNote returns Success carrying the stored note; these copies supply the ids used
        // further down.
        val stored = notes().map { (repository.insertNote(it) as RequestState.Success).data }

        val all = repository.getAllNotes().awaitFirst { it is RequestState.Success } as RequestState.Success
        assertEquals(mapOf(day1 to setOf("Groceries", "Standup"), day2 to setOf("Trip")), all.data.titles())

        // A date-time at noon on day1 returns both of that day's notes, at 9:00 and 18:00, and
        // nothing from day2.
        val byDay = repository.getFilteredNotes(day1.atTime(12, 0).atZone(ZoneId.systemDefault()), null).awaitFirst { it is RequestState.Success }
        assertEquals(mapOf(day1 to setOf("Groceries", "Standup")), (byDay as RequestState.Success).data.titles())

        // "REVIEW" matches "Sprint review" in a description, so the text filter ignores case and
        // looks at descriptions as well.
        val byText = repository.getFilteredNotes(null, "REVIEW").awaitFirst { it is RequestState.Success }
        assertEquals(mapOf(day1 to setOf("Standup")), (byText as RequestState.Success).data.titles())

        // Saving a stored note again replaces it.
        repository.updateNote(stored[0].copy(title = "Groceries!"))
        // Still 3 notes: the update replaced the first note instead of adding one.
        assertEquals(3, repository.getAllNotesList().size)

        repository.deleteNote(stored[2].id)
        // `{ true }` takes the first emission whatever it is, which is expected to be the Error.
        val gone = repository.getSelectedNote(stored[2].id).awaitFirst { true }
        assertEquals("Note is already deleted.", (gone as RequestState.Error).error.message)
    }

    @Test
    fun localLabelRenameAndDeleteReachTheirNotes() = runBlocking {
        val repository = LocalNotesRepository(TestSupport.context)
        notes().forEach { repository.insertNote(it) }
        repository.insertLabel(work)
        // The label is inserted twice but listed once.
        repository.insertLabel(work)
        assertEquals(listOf(work), repository.getAllLabelsSync())

        repository.updateLabelAndUpdateInAllAssociatedNotes(work, Label("office"))
        assertEquals(listOf(Label("office")), repository.getAllLabelsSync())
        // Standup and Trip both had "work", so both now carry "office".
        assertEquals(2, repository.getAllNotesList().count { note -> note.labels.contains(Label("office")) })
        assertTrue(repository.getAllNotesList().none { it.labels.contains(work) })

        repository.deleteLabelAndRemoveFromAllAssociatedNotes(Label("office"))
        assertTrue(repository.getAllLabelsSync().isEmpty())
        // After "office" is deleted, only Trip keeps a label, "home".
        assertEquals(listOf(listOf(Label("home"))), repository.getAllNotesList().filter { it.labels.isNotEmpty() }.map { it.labels })
    }

    @Test
    fun firebaseKeepsEachUsersNotesAndFiltersThem() = runBlocking {
        val firebase = FirebaseDB(TestSupport.context)
        // With no user signed in, the insert returns Error.
        assertTrue(firebase.insertNote(NoteModel(title = "x")) is RequestState.Error)

        TestSupport.signIn("ann@example.com")
        // configureFirebase is called after sign-in and before the first signed-in write.
        firebase.configureFirebase()
        val stored = notes().map { (firebase.insertNote(it) as RequestState.Success).data }
        // Inserting a stored note again with a new title replaces it; the groups below show
        // "Groceries!" and no fourth note.
        firebase.insertNote(stored[0].copy(title = "Groceries!"))

        val all = firebase.getAllNotes().awaitFirst { it is RequestState.Success } as RequestState.Success
        assertEquals(mapOf(day1 to setOf("Groceries!", "Standup"), day2 to setOf("Trip")), all.data.titles())
        // Both filters apply together: day1 and "milk" leave only "Groceries!".
        val filtered = firebase.getFilteredNotes(day1.atStartOfDay(ZoneId.systemDefault()), "milk").awaitFirst { it is RequestState.Success }
        assertEquals(mapOf(day1 to setOf("Groceries!")), (filtered as RequestState.Success).data.titles())

        firebase.insertLabel(work)
        firebase.updateLabelAndUpdateInAllAssociatedNotes(work, Label("office"))
        val renamed = firebase.getAllNotes().awaitFirst { it is RequestState.Success } as RequestState.Success
        assertEquals(2, renamed.data.values.flatten().count { it.labels.contains(Label("office")) })
        firebase.deleteLabelAndRemoveFromAllAssociatedNotes(Label("office"))
        val labels = firebase.getAllLabels().awaitFirst { it is RequestState.Success } as RequestState.Success
        assertTrue(labels.data.isEmpty())

        TestSupport.signIn("bob@example.com")
        val other = firebase.getAllNotes().awaitFirst { it is RequestState.Success } as RequestState.Success
        // The second user gets an empty map, so each user's notes are kept apart.
        assertTrue(other.data.isEmpty())
    }
}
