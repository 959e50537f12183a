/*
 * Holds the Compose state for the notes screen and feeds it from the remote store when a user is
 * signed in, or from the local repository otherwise. loadNotes and loadLabels each start a
 * collector in viewModelScope that writes notesState or labelsState, cancelling the collector it
 * replaces. Notes arrive grouped by day and are re-sorted before being stored. Other actions go to
 * helper objects that receive the view model itself, so they read and write these same fields.
 */
package app.ui

import com.drarotro.noteskeeper.data.database.ImageToDeleteDao
import com.drarotro.noteskeeper.data.database.entity.ImageToDelete
import com.drarotro.noteskeeper.data.repository.FirebaseDB
import com.drarotro.noteskeeper.data.repository.LocalNotesRepository
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import com.drarotro.noteskeeper.model.firebase.Label
import com.drarotro.noteskeeper.model.firebase.NoteModel
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import androidx.compose.runtime.mutableStateOf
import android.content.Context
import android.widget.Toast
import com.google.firebase.storage.FirebaseStorage
import app.account.RefreshCoroutine
import app.account.SelectionHandler
import app.account.ToggleGridAction
import app.connectivity.Connectivity
import app.connectivity.ConnectivityStatus
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class NotesViewModel(
    val connectivity: Connectivity,
    val imageToDeleteDao: ImageToDeleteDao,
    @JvmField val preferenceManager: PreferenceManager,
    val firebaseDB: FirebaseDB,
    val localNotesRepository: LocalNotesRepository,
    ) : ViewModel() {

    /**
     * These are public so helper objects can cancel or replace them. loadNotes starts collecting
     * with a new notes collector only after the other kind has been cancelled and joined.
     */
    var allNotesJob: Job? = null
    var filteredNotesJob: Job? = null
    private var labelsJob: Job? = null

    val connectivityState = mutableStateOf<ConnectivityStatus>(ConnectivityStatus.Unavailable)
    val notesState = mutableStateOf<RequestState<Map<LocalDate, List<NoteModel>>>>(RequestState.Idle)
    val labelsState = mutableStateOf<RequestState<List<Label>>>(RequestState.Idle)
    val isFiltering = mutableStateOf(false)
    val isGridView = mutableStateOf(false)

    /** The dark theme flag as the home top bar shows and toggles it (the code's ModeViewModel.mode). */
    val mode = mutableStateOf(false)

    /** Newest day first, and newest note first within a day. */
    private val comparatorDate = DateComparator(0) as Comparator<LocalDate>
    private val comparatorId = DateComparator(1) as Comparator<NoteModel>

    /**
     * init must stay below the comparator and state fields. Property initializers run in
     * declaration order, so moving init above them would launch collectors while those fields are
     * still null.
     */
    init {
        loadNotes()
        loadLabels()
        viewModelScope.launch(block = ObserveStateLambda(this))
        isGridView.value = preferenceManager.getIsGridView()
    }

    val isUserLoggedIn: Boolean
        get() {
            // Any exception thrown while reading the current user counts as signed out, so callers
            // fall back to the local repository instead of failing.
            return try {
                Firebase.auth.currentUser != null
            } catch (e: Exception) {
                false
            }
        }

    fun loadNotes(
        dateTime: ZonedDateTime? = null,
        query: String? = null,
    ) {
        isFiltering.value = dateTime != null

        notesState.value = RequestState.Loading

        if (isFiltering.value && dateTime != null) {
            filteredNotesJob?.cancel()
            filteredNotesJob = viewModelScope.launch {
                // The all-notes collector is stopped first so its emissions cannot overwrite the
                // filtered results in notesState. A previous filteredNotesJob is cancelled
                // before this launch, so only one filtered collector writes notesState.
                allNotesJob?.cancelAndJoin()

                // The store is picked once per launch. Signing in or out during collection changes
                // nothing until loadNotes runs again.
                val filteredFlow = if (isUserLoggedIn) {
                    firebaseDB.getFilteredNotes(dateTime, query)
                } else {
                    localNotesRepository.getFilteredNotes(dateTime, query)
                }
                filteredFlow.collect { result ->
                    notesState.value = if (result is RequestState.Success) {
                        // toSortedMap copies the day map into one ordered by comparatorDate, and
                        // each day's list is re-sorted. A store that emits days in any order still
                        // yields newest first: two days arriving oldest first are swapped. Loading
                        // and Error pass through unchanged.
                        RequestState.Success(
                            result.data.toSortedMap(comparatorDate)
                                .mapValues { (_, list) -> list.sortedWith(comparatorId) }
                        )
                    } else {
                        result
                    }
                }
            }
        } else if (!query.isNullOrBlank()) {
            // This branch handles a query without a date. dateTime is null and is passed on as
            // null, and isFiltering stays false. A null or blank query skips this branch and
            // reloads all notes.
            filteredNotesJob?.cancel()
            filteredNotesJob = viewModelScope.launch {
                // The all-notes collector must stop before filtered results are written, for the
                // same reason as in the date branch.
                allNotesJob?.cancelAndJoin()

                val filteredFlow = if (isUserLoggedIn) {
                    firebaseDB.getFilteredNotes(dateTime, query)
                } else {
                    localNotesRepository.getFilteredNotes(dateTime, query)
                }

                filteredFlow.collect { result ->
                    notesState.value = if (result is RequestState.Success) {
                        RequestState.Success(
                            result.data.toSortedMap(comparatorDate)
                                .mapValues { (_, list) -> list.sortedWith(comparatorId) }
                        )
                    } else {
                        result
                    }
                }
            }
        } else {
            // An earlier all-notes collector is cancelled before the new one starts, so only one
            // all-notes collector writes notesState.
            allNotesJob?.cancel()
            allNotesJob = viewModelScope.launch {
                // Waits for any filtered collector to stop, so a late filtered emission cannot
                // replace the full list after a search is cleared.
                filteredNotesJob?.cancelAndJoin()

                val allNotesFlow = if (isUserLoggedIn) {
                    firebaseDB.getAllNotes()
                } else {
                    localNotesRepository.getAllNotes()
                }

                allNotesFlow.collect { result ->
                    notesState.value = if (result is RequestState.Success) {
                        RequestState.Success(
                            result.data.toSortedMap(comparatorDate)
                                .mapValues { (_, list) -> list.sortedWith(comparatorId) }
                        )
                    } else {
                        result
                    }
                }
            }
        }
    }

    fun loadLabels() {
        // Cancelling first keeps a single labels collector. Loading is written inside the new
        // coroutine, and the store is chosen by the sign-in state at that moment.
        labelsJob?.cancel()
        labelsJob = viewModelScope.launch {
            labelsState.value = RequestState.Loading

            if (isUserLoggedIn) {
                firebaseDB.getAllLabels().collect { result: RequestState<List<Label>> ->
                    labelsState.value = result
                }
            } else {
                localNotesRepository.getAllLabels().collect { result: RequestState<List<Label>> ->
                    labelsState.value = result
                }
            }
        }
    }

    /** Reloads notes and labels from the store of whoever is signed in now. */
    suspend fun refreshUser() = RefreshCoroutine(this)()

    fun onToggleGridList() = ToggleGridAction(this, 0).invoke()

    /**
     * Date and text selection share SelectionHandler and differ only in the number passed: 0 for a
     * date, 1 for a query. Each call builds a new handler.
     */
    fun onSearchQueryChange(query: String) = SelectionHandler(this, 1).invoke(query)

    fun onDateSelected(dateTime: ZonedDateTime) = SelectionHandler(this, 0).invoke(dateTime)

    suspend fun insertLabel(label: Label) = insertLabelCoroutine(this, label)

    /**
     * Deletes every note of the signed-in account (DispatchingLambda kind 0): the account's stored
     * images first, queueing each one whose delete fails, then the notes; a toast tells the result.
     */
    fun deleteAllNotes(context: Context) {
        // Images sit under a path built from the account email, so the email is read once and
        // shared with the dispatch lambda.
        val email = Firebase.auth.currentUser?.email
        val rootRef = FirebaseStorage.getInstance().reference
        // Both callbacks capture context. The toasts can be shown directly because Task listeners
        // added without an executor run on the main thread.
        val onSuccess = { Toast.makeText(context, "All notes deleted.", Toast.LENGTH_SHORT).show() }
        val onError = { error: RequestState.Error -> Toast.makeText(context, error.error.message, Toast.LENGTH_SHORT).show() }
        // The listing result goes to SuccessDispatcher. If the listing itself fails, onError shows
        // the message and no note delete starts from here.
        rootRef.child("images/$email").listAll()
            .addOnSuccessListener(SuccessDispatcher(DispatchingLambda(this, email, rootRef, onSuccess, onError, 0), 0))
            .addOnFailureListener(FailureDispatcher({ e: Exception -> onError(RequestState.Error(e)) }, 1))
    }

    /** Queues a stored image whose remote delete failed, for PendingImageSyncTask to retry. */
    fun addImageToDelete(imageToDelete: ImageToDelete) {
        // Only the remote path is handed to the lambda, which runs on the IO dispatcher so its
        // work stays off the main thread.
        viewModelScope.launch(Dispatchers.IO, block = AddImageToDeleteLambda(this, imageToDelete.remoteImagePath))
    }
}
