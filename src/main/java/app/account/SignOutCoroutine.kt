/*
 * Signs out the current Firebase user and then runs the action; does nothing when nobody is signed
 * in.
 */
package app.account

import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignOutCoroutine(private val action: NavigationAction) {
    suspend operator fun invoke() {
        val firebaseAuth = Firebase.auth
        if (firebaseAuth.currentUser != null) {
            firebaseAuth.signOut()
            // The action runs on the main dispatcher, whichever dispatcher invoked this.
            withContext(Dispatchers.Main) {
                action.invoke()
            }
        }
    }
}
