/*
 * Runs one of several no-argument UI actions chosen by kind, casting scope, state and argument
 * differently for each kind. The kinds toggle a label filter, flip and persist a preference flag,
 * launch database cleanup tasks on the IO dispatcher, drive a bottom sheet, show a reset toast,
 * run an action according to connectivity, and open the store page. Coroutine launches return at
 * once, so a callback invoked right after a launch runs before the launched work finishes.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import dialogs.openStorePage
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleCoroutineScope
import app.connectivity.ConnectivityStatus
import app.di.DeleteCleanupTask
import app.di.UploadCleanupTask
import app.preferences.UserPreferences
import com.drarotro.noteskeeper.R
import com.drarotro.noteskeeper.data.database.ImageToDeleteDao
import com.drarotro.noteskeeper.data.database.ImageToUploadDao
import com.drarotro.noteskeeper.data.database.entity.ImageToDelete
import com.drarotro.noteskeeper.data.database.entity.ImageToUpload
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import com.drarotro.noteskeeper.model.firebase.Label
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class TaskRunner(
    val scope: Any?,
    val state: Any?,
    val argument: Any?,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val current = state as Label?
            val currentValue = current?.value
            val selected = argument as Label
            // Selecting the label whose value matches the current one clears the choice. With
            // current value A, selecting A passes null, while selecting B passes B.
            val newValue = if (currentValue != selected.value) selected else null
            (scope as Function1<Any?, Any?>).invoke(newValue)
            Unit
        }
        1 -> {
            val flag = state as MutableState<Boolean>
            // The flag is flipped before the launch, so the persisting lambda receives state that
            // already holds the new value.
            flag.value = !flag.value
            val userPreferences = argument as UserPreferences
            (scope as CoroutineScope).launch(block = PersistFlagSuspendLambda(userPreferences, flag))
            Unit
        }
        2 -> {
            (scope as Function1<Any?, Any?>).invoke(state as Label)
            (argument as MutableState<Boolean>).value = false
            Unit
        }
        9 -> {
            val dao = state as ImageToUploadDao
            val upload = argument as ImageToUpload
            (scope as LifecycleCoroutineScope).launch(Dispatchers.IO) { UploadCleanupTask(dao, upload).run() }
            Unit
        }
        10 -> {
            val dao = state as ImageToDeleteDao
            val delete = argument as ImageToDelete
            (scope as LifecycleCoroutineScope).launch(Dispatchers.IO) { DeleteCleanupTask(dao, delete).run() }
            Unit
        }
        11 -> {
            val sheetState = argument as SheetState
            (scope as CoroutineScope).launch { sheetState.hide() }
            (state as () -> Unit).invoke()
            Unit
        }
        12 -> {
            val sheetState = argument as SheetState
            (scope as CoroutineScope).launch { sheetState.hide() }
            (state as () -> Unit).invoke()
            Unit
        }
        13 -> {
            val sheetState = argument as SheetState
            (scope as CoroutineScope).launch { sheetState.partialExpand() }
            (state as () -> Unit).invoke()
            Unit
        }
        14 -> {
            val context = scope as Context
            Toast.makeText(context, context.getString(R.string.resetting_notes), Toast.LENGTH_SHORT).show()
            val sheetState = argument as SheetState
            (state as CoroutineScope).launch { sheetState.hide() }
            Unit
        }
        15 -> {
            val sheetState = state as SheetState
            (scope as CoroutineScope).launch { sheetState.show() }
            (argument as MutableState<Boolean>).value = true
            Unit
        }
        16 -> {
            val action = argument as () -> Unit
            // When connectivity is Available, the action runs on the IO dispatcher. When it is
            // anything else or null, the action runs synchronously on the calling thread.
            if ((scope as ConnectivityStatus?) == ConnectivityStatus.Available) {
                (state as CoroutineScope).launch(Dispatchers.IO) { action() }
            } else {
                action.invoke()
            }
            Unit
        }
        18 -> {
            // Opens the store page, records that the user has reviewed, then runs the callback, in
            // that order. Kinds not listed, such as 3 to 8 and 17, throw an AssertionError
            // carrying the kind.
            openStorePage(scope as Context)
            (state as PreferenceManager).setIsUserReviewed(true)
            (argument as Function0<*>).invoke()
            Unit
        }
        else -> throw AssertionError(kind)
    }
}
