/*
 * A suspend block that navigates the given controller to the home_screen route, using options from
 * NavOptionsConfig(17).
 */
package app.account

import androidx.navigation.NavHostController
import app.navigation.NavOptionsConfig
import kotlinx.coroutines.CoroutineScope

class NavigateHomeCoroutine(
    val navigator: NavHostController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        navigator.navigate("home_screen", NavOptionsConfig(17))
    }
}
