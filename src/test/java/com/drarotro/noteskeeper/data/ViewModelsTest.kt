/*
 * Builds NotesViewModel and LabelViewModel on the local and Firebase repositories and checks what
 * their state flows expose. The checks cover day groups sorted newest first, search filtering, the
 * switch from the guest's local store to the signed-in user's Firebase store, and label inserts.
 * The view models deliver results asynchronously, so each check polls with TestSupport.idleUntil
 * until the expected state appears.
 */
package com.drarotro.noteskeeper.data

import android.os.Looper
import androidx.room.Room
import app.account.SelectionHandler
import app.label.screens.InsertLabelAction
import app.label.screens.LabelViewModel
import app.network.NetworkObserver
import app.ui.NotesViewModel
import com.drarotro.noteskeeper.TestSupport
import com.drarotro.noteskeeper.TestSupport.awaitFirst
import com.drarotro.noteskeeper.data.database.ImagesDatabase
import com.drarotro.noteskeeper.data.repository.FirebaseDB
import com.drarotro.noteskeeper.data.repository.LocalNotesRepository
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import com.drarotro.noteskeeper.model.firebase.Label
import com.drarotro.noteskeeper.model.firebase.NoteModel
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The view models load, sort, filter and change notes and labels through the signed-in user's store. */
@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    private val context get() = TestSupport.context
    /**
     * Set in setUp after Firebase is initialized, so both repositories are built on the same
     * context.
     */
    private lateinit var local: LocalNotesRepository
    private lateinit var firebase: FirebaseDB

    @Before
    fun setUp() {
        TestSupport.initFirebase()
        local = LocalNotesRepository(context)
        firebase = FirebaseDB(context)
    }

    /**
     * Each call builds a new view model with its own in-memory images database, so no image state
     * carries across view models.
     */
    private fun notesViewModel() = NotesViewModel(
        NetworkObserver(context),
        Room.inMemoryDatabaseBuilder(context, ImagesDatabase::class.java).build().imageToDeleteDao(),
        PreferenceManager(context), firebase, local,
    )

    /**
     * A day in April 2026 at the given hour, as epoch seconds in the system zone.
     */
    private fun at(day: Int, hour: Int) = LocalDate.of(2026, 4, day).atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond()

    /**
     * Waits for Success, then flattens the map into (day of month, titles) pairs in iteration
     * order, so the assertions also check the sort.
     */
    private fun NotesViewModel.shown(): List<Pair<Int, List<String>>> {
        TestSupport.idleUntil { notesState.value is RequestState.Success }
        return (notesState.value as RequestState.Success).data.map { (day, notes) -> day.dayOfMonth to notes.map { it.title } }
    }

    @Test
    fun notesAreSortedNewestFirstAndFilteredForGuestsAndUsers() = runBlocking {
        local.insertNote(NoteModel(title = "older", date = at(1, 8)))
        local.insertNote(NoteModel(title = "newest", date = at(3, 9)))
        // "newer" is inserted last but at 20:00, so its place shows that sorting inside a day
        // follows time, not insertion order.
        local.insertNote(NoteModel(title = "newer", date = at(1, 20)))
        val guest = notesViewModel()
        // Day 3 comes before day 1; within day 1, 20:00 comes before 08:00.
        assertEquals(listOf(3 to listOf("newest"), 1 to listOf("newer", "older")), guest.shown())
        guest.onSearchQueryChange("old")
        // Waits until the search has cut the map down to one day before reading it.
        TestSupport.idleUntil { (guest.notesState.value as? RequestState.Success)?.data?.size == 1 }
        assertEquals(listOf(1 to listOf("older")), guest.shown())

        TestSupport.signIn("cat@example.com")
        firebase.insertNote(NoteModel(title = "mine", date = at(2, 7)))
        firebase.insertNote(NoteModel(title = "latest", date = at(4, 7)))
        // A view model built after sign-in reads the user's Firebase notes and not the guest's.
        val user = notesViewModel()
        assertEquals(listOf(4 to listOf("latest"), 2 to listOf("mine")), user.shown())
        // As the home screen's "+ Add" chip does it (SelectionHandler kind 2, off the main thread).
        SelectionHandler(user, 2).invoke(Label("ideas"))
        // The label reaches labelsState asynchronously, so the test polls until it is the only
        // label.
        TestSupport.idleUntil { (user.labelsState.value as? RequestState.Success)?.data == listOf(Label("ideas")) }
    }

    @Test
    fun refreshAfterSignInStopsTheGuestsCollector() = runBlocking {
        local.insertNote(NoteModel(title = "guest", date = at(1, 8)))
        val viewModel = notesViewModel()
        assertEquals(listOf(1 to listOf("guest")), viewModel.shown())
        TestSupport.signIn("cat@example.com")
        firebase.insertNote(NoteModel(title = "mine", date = at(2, 7)))
        // refreshUser switches the existing view model over to the signed-in user's store.
        viewModel.refreshUser()
        assertEquals(listOf(2 to listOf("mine")), viewModel.shown())
        // A later change in the guest's store must not reach the signed-in user's list.
        local.insertNote(NoteModel(title = "later", date = at(3, 8)))
        // Waits until the local store itself holds the later note, so a guest collector would have
        // a change to react to.
        local.getAllNotes().awaitFirst { (it as? RequestState.Success)?.data?.size == 2 }
        // Forty rounds of idling with 5 ms sleeps, about 200 ms, give any guest collector that is
        // still running time to post.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertEquals(listOf(2 to listOf("mine")), viewModel.shown())
    }

    @Test
    fun labelsScreenViewModelLoadsAndAddsLabels() = runBlocking {
        local.insertLabel(Label("b"))
        val viewModel = LabelViewModel(PreferenceManager(context), firebase, local)
        // Polls until the preloaded label "b" is the view model's whole list.
        TestSupport.idleUntil { (viewModel.requestState.value as? RequestState.Success)?.data == listOf(Label("b")) }
        InsertLabelAction(viewModel, Label("a"))()
        // The new label "a" appears ahead of "b" in the list.
        TestSupport.idleUntil { (viewModel.requestState.value as? RequestState.Success)?.data == listOf(Label("a"), Label("b")) }
    }
}
