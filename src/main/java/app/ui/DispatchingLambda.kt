/*
 * Bundles several unrelated callbacks behind one function type. The kind value selects the branch,
 * and each branch casts the five captures and the single argument to the types it needs. Kind 0
 * takes a storage listing and clears an account's images and then its notes. Kind 1 fills a lazy
 * list with label rows. Kind 5 signs in to Firebase with a Google token. Kinds 6 and 7 collect PIN
 * digits. The captures must be passed in the order each branch reads them, or a cast fails at call
 * time.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.account.RouteNavigationAction
import app.account.SignInCompleteListener
import app.sequence.SignInViewModel
import app.labels.LabelItemContent
import app.password.PasswordStore
import com.drarotro.noteskeeper.data.database.entity.ImageToDelete
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import com.drarotro.noteskeeper.model.firebase.Label
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.storage.ListResult
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DispatchingLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val fifthCapture: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /** Every branch returns Unit. */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Each listed image is deleted at images/<email>/<name> under the root reference. A path
        // is queued through addImageToDelete only when its delete fails.
        0 -> {
                val viewModel = firstCapture as NotesViewModel
                val rootRef = thirdCapture as StorageReference
                val email = secondCapture as String
                val onSuccess = fourthCapture as () -> Any?
            val onError = fifthCapture as (RequestState.Error) -> Any?
                (p1 as ListResult).items.forEach { imageRef ->
                val imagePath = "images/$email/${imageRef.name}"
                rootRef.child(imagePath).delete().addOnFailureListener {
                    viewModel.addImageToDelete(ImageToDelete(remoteImagePath = imagePath))
                }
            }
            // The account's notes are deleted on the IO dispatcher after the image deletes are only
            // started, not awaited.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                deleteAllNotesCoroutine(viewModel, onSuccess, onError)
            }
            Unit
        }
        // Rows are keyed by each label's value, and lazy-list keys must be unique, so two labels
        // with the same value cannot both be shown. Every row receives the whole list plus its
        // index.
        1 -> {
                val labels = firstCapture as List<*>
                val onLabelClick = secondCapture as (Any?) -> Unit
            val onDeleteLabel = thirdCapture as (Any?) -> Unit
                val onEditLabel = fourthCapture as (Any?) -> Unit
            val onOpenLabel = fifthCapture as RouteNavigationAction
                (p1 as LazyListScope).items(labels.size, key = { index -> (labels[index] as Label).value }) { index ->
                    LabelItemContent(labels, onLabelClick, onDeleteLabel, onEditLabel, onOpenLabel, index)
                }
            Unit
        }
        5 -> {
                val token = p1 as String

                // The argument is used as a Google ID token with no access token. The sign-in
                // result goes to SignInCompleteListener with the token and four captures, and the
                // navigation controller among them may be null.
                GoogleAuthProvider.getCredential(token, null)
                    .also { credential ->
                        FirebaseAuth.getInstance().signInWithCredential(credential)
                            .addOnCompleteListener(
                                SignInCompleteListener(
                                    firstCapture as SignInViewModel,
                                    token,
                                    secondCapture as kotlinx.coroutines.CoroutineScope,
                                    thirdCapture as Context,
                                    fourthCapture as PreferenceManager,
                                    fifthCapture as NavHostController?
                                )
                            )
                    }
                Unit
        }
        6 -> {
                val digit = p1 as Int
                val pin = firstCapture as MutableList<Int>

                // Digits past the fourth are ignored. Every branch that reaches four digits clears
                // the list, so taps 1, 2, 3 and 4 trigger a check on the fourth tap, and the fifth
                // tap starts a new entry.
                if (pin.size < 4) {
                    pin.add(digit)
                }
                if (pin.size == 4) {
                    val askForNewPin = fourthCapture as MutableState<Boolean>
                    // When askForNewPin is true the entered PIN is written to preferences,
                    // replacing any stored one.
                    if (askForNewPin.value) {
                        val preferences = PasswordStore.preferences
                            ?: throw IllegalStateException("Do you forget to call initialize() first?")
                        preferences.edit().putString("pin_lock", PasswordStore.encodePin(pin)).apply()
                        (secondCapture as () -> Unit)()
                        pin.clear()
                    } else {
                        // A correct current PIN only clears the entry and sets askForNewPin, so
                        // the next four digits are stored as the new PIN.
                        if (PasswordStore.isPinCorrect(pin)) {
                            pin.clear()
                            askForNewPin.value = true
                        } else {
                            // showError is toggled, not set to true, so its value changes on every
                            // wrong attempt, even when the previous attempt was also wrong.
                            val showError = fifthCapture as MutableState<Boolean>
                            showError.value = !showError.value
                            (thirdCapture as () -> Unit)()
                            pin.clear()
                        }
                    }
                }
                Unit
        }
        // When no PIN is stored, the first four digits become the PIN and fourthCapture runs.
        // Otherwise a correct PIN runs secondCapture, and a wrong one toggles showError and runs
        // thirdCapture.
        7 -> {
                val digit = p1 as Int
                val pin = firstCapture as MutableList<Int>
                if (pin.size < 4) {
                    pin.add(digit)
                }
                if (pin.size == 4) {
                    if (PasswordStore.isPinStored()) {
                        if (PasswordStore.isPinCorrect(pin)) {
                            (secondCapture as () -> Unit)()
                            pin.clear()
                        } else {
                            val showError = fifthCapture as MutableState<Boolean>
                            showError.value = !showError.value
                            (thirdCapture as () -> Unit)()
                            pin.clear()
                        }
                    } else {
                        // Storing needs PasswordStore.preferences to be set first; if it is null,
                        // the entry throws instead of being saved.
                        val preferences = PasswordStore.preferences
                            ?: throw IllegalStateException("Do you forget to call initialize() first?")
                        preferences.edit().putString("pin_lock", PasswordStore.encodePin(pin)).apply()
                        (fourthCapture as () -> Unit)()
                        pin.clear()
                    }
                }
                Unit
        }
        else -> throw AssertionError(kind)
    }
}
