/*
 * Assembles the home screen from a modal drawer, a scaffold and a column of search field, label
 * chips and notes, passing most of its arguments straight through to those children. The state it
 * owns is small: a coroutine scope for closing the drawer, the top bar's pinned scroll behavior
 * and the search field's value. Search edits flow up through onSearch as plain strings. Notes and
 * labels arrive as RequestState values that NotesContent and LabelChipsRow unpack. The current
 * account is read from FirebaseAuth and shapes only the drawer's menu.
 */
package app.ui.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.preferences.UserPreferences
import app.support.homeTopBar
import app.ui.LabelChipsRow
import app.ui.NotesContent
import app.ui.NotesViewModel
import app.ui.SearchFieldContent
import app.ui2.UserMenuDialog
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.Label
import com.drarotro.noteskeeper.model.firebase.NoteModel
import com.google.firebase.auth.FirebaseAuth
import java.time.LocalDate
import java.time.ZonedDateTime
import kotlinx.coroutines.launch

/**
 * The home screen (NoteEditor.editorScreen in compiled form, whose 21 arguments ScreenParamsLambda
 * holds; AccountScreen names it wrapCommands). The drawer holds the account menu, which the
 * profile picture in the top bar opens; below the top bar come the search field, the label chips
 * and the notes under their dates, as a list or a grid; the add button opens a new note.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun wrapCommands(
    notes: RequestState<Map<LocalDate, List<NoteModel>>>,
    labels: RequestState<List<Label>>,
    drawerState: DrawerState,
    onSignOutClicked: () -> Unit,
    onDeleteAllClicked: () -> Unit,
    onMenuClicked: () -> Unit,
    dateIsSelected: Boolean,
    onDateReset: () -> Unit,
    isGridView: Boolean,
    onDateSelected: (ZonedDateTime) -> Unit,
    onToggleGridList: () -> Unit,
    navigateToWrite: () -> Unit,
    navigateToLabels: () -> Unit,
    navigateToWriteWithArgs: (String) -> Unit,
    navigateToLabel: (Label) -> Unit,
    userPref: UserPreferences,
    modeViewModel: NotesViewModel,
    navigateToSettings: () -> Unit,
    onSearch: (String) -> Unit,
    onAddLabel: (Label) -> Unit,
    onSignInClicked: () -> Unit,
) {
    // Tied to this composition. drawerState.close() is a suspend call, so the menu's dismiss
    // launches it in this scope instead of calling it directly.
    val scope = rememberCoroutineScope()
    // The pinned behavior keeps the top bar in place while content scrolls. The nestedScroll
    // modifier on the Scaffold feeds it the scroll events.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Holds the whole TextFieldValue, so cursor and selection persist between edits. remember
    // keeps it across recompositions but not across a configuration change.
    val searchText = remember { mutableStateOf(TextFieldValue("")) }
    // Read on every pass, like the top bar, so the menu follows the account after a recomposition.
    val user = FirebaseAuth.getInstance().currentUser
    // The menu is always composed as visible inside the drawer, and drawerState alone decides
    // whether it shows. Home gets an empty action, so choosing it only closes the drawer.
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            UserMenuDialog(
                visible = true,
                onDismiss = { scope.launch { drawerState.close() } },
                userName = user?.displayName ?: "Guest",
                email = user?.email,
                photoUrl = user?.photoUrl?.toString(),
                isSignedIn = user != null,
                onHomeClick = {},
                onTagsClick = navigateToLabels,
                onSettingsClick = navigateToSettings,
                onDeleteAllClick = onDeleteAllClicked,
                onSignInClick = onSignInClicked,
                onSignOutClick = onSignOutClicked,
                modifier = Modifier.padding(16.dp),
            )
        },
    ) {
        // The Scaffold's content padding is applied to the column below, so the search field
        // starts under the top bar instead of behind it.
        Scaffold(
            modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                homeTopBar(
                    scrollBehavior, onMenuClicked, isGridView, onToggleGridList, dateIsSelected, onDateSelected,
                    onDateReset, userPref, modeViewModel,
                )
            },
            floatingActionButton = {
                FloatingActionButton(onClick = navigateToWrite) {
                    Icon(Icons.Default.Add, contentDescription = "Add Note", modifier = Modifier.size(24.dp))
                }
            },
        ) { padding ->
            Column(modifier = Modifier.padding(padding).fillMaxSize()) {
                // Each edit stores the full value but reports only its text. Clearing resets the
                // value and reports an empty query, so the caller's filter is dropped too.
                SearchFieldContent(
                    value = searchText.value,
                    onValueChange = {
                        searchText.value = it
                        onSearch(it.text)
                    },
                    onClear = {
                        searchText.value = TextFieldValue("")
                        onSearch("")
                    },
                )
                LabelChipsRow(labels, navigateToLabel, onAddLabel)
                NotesContent(notes, isGridView, navigateToWriteWithArgs)
            }
        }
    }
}
