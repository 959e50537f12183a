/*
 * A navigation callback whose label picks the destination. Labels 0 and 1 open the write screen
 * for a note id string, with label 1 adding NavOptionsConfig(12). Label 2 and any other label open
 * the label screen with NavOptionsConfig 11 or 9.
 */
package app.account

import androidx.navigation.NavHostController
import app.navigation.NavOptionsConfig
import com.drarotro.noteskeeper.model.firebase.Label
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class RouteNavigationAction(
    private val navigator: NavHostController,
    private val label: Int
) : (Any) -> Unit {
    override fun invoke(argument: Any) {
        // The argument must match the label's type, a String for 0 and 1 and a Label otherwise, or
        // the cast throws ClassCastException.
        when (label) {
            0 -> {
                val noteId = argument as String
                navigator.navigate("write_screen?noteId=$noteId")
            }
            1 -> {
                val noteId = argument as String
                navigator.navigate("write_screen?noteId=$noteId", NavOptionsConfig(12))
            }
            2 -> {
                val noteLabel = argument as Label
                // The label is URL-encoded as UTF-8 so reserved characters stay in the query
                // value; a space becomes '+', so "to do" becomes "to+do".
                val encodedLabel = URLEncoder.encode(noteLabel.value, StandardCharsets.UTF_8.name())
                navigator.navigate("note_by_label_screen?label=$encodedLabel", NavOptionsConfig(11))
            }
            else -> {
                val noteLabel = argument as Label
                val encodedLabel = URLEncoder.encode(noteLabel.value, StandardCharsets.UTF_8.name())
                navigator.navigate("note_by_label_screen?label=$encodedLabel", NavOptionsConfig(9))
            }
        }
    }
}
