/*
 * Runs MongoDB.configureTheRealm as an argument-free suspending call.
 */
package app.account

import com.drarotro.noteskeeper.data.repository.MongoDB

class RealmSetupCoroutine {
    suspend operator fun invoke() {
        MongoDB.configureTheRealm()
    }
}
