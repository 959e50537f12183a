/*
 * Builds the app's navigation. HomeScreenContent reads the stored preferences to choose the first
 * route, then SetupNavGraph registers every route string and gives each destination the shared
 * controller. The home destination also receives the activity's preferences and view model. Routes
 * are plain strings with optional query arguments, and most destinations get NavigationAction or
 * RouteNavigationAction objects whose kind number selects where they go.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.account.HomeRouteContent
import app.account.NavigationAction
import app.password.PasswordStore
import app.preferences.UserPreferences
import com.drarotro.noteskeeper.MainActivity

/**
 * The activity content (HomeScreenContent kind 9 in compiled form): the navigation host, starting
 * at the PIN screen when a PIN is stored.
 */
@Composable
fun HomeScreenContent(activity: MainActivity) {
    // The controller is remembered here, so the same instance survives recomposition and is shared
    // by every destination below.
    val navController = rememberNavController()
    // Throws if PasswordStore was never initialized, so MyApplication must run first.
    val preferences = PasswordStore.preferences
        ?: throw IllegalStateException("Do you forget to call initialize() first?")
    // Only the presence of "pin_lock" matters, not its value.
    val startDestination = if (preferences.contains("pin_lock")) "pin_screen" else "home_screen"
    // The preferences and the view model come from the activity, so every route that receives them
    // works with the same instances.
    SetupNavGraph(startDestination, navController, activity.userPref, activity.viewModel)
}

/**
 * Every route that the app navigates to.
 */
@Composable
fun SetupNavGraph(
    startDestination: String,
    navController: NavHostController,
    userPref: UserPreferences,
    notesViewModel: NotesViewModel,
) {
    NavHost(navController = navController, startDestination = startDestination) {
        composable("home_screen") {
            HomeRoute(it, navController, userPref, notesViewModel)
        }
        // noteId is nullable with a null default, so write_screen without a query opens the editor
        // with a null id.
        composable(
            "write_screen?noteId={noteId}",
            arguments = listOf(navArgument("noteId") { type = NavType.StringType; nullable = true; defaultValue = null }),
        ) { backStackEntry ->
            // The editor; back, and the end of a save or delete, go back where it was opened from.
            val route = remember(navController) { HomeRouteContent(NavigationAction(navController, 0)) }
            // The remembered content is invoked with the AnimatedContentScope receiver and the
            // back-stack entry, from which it can read noteId.
            route(this, backStackEntry)
        }
        composable("labels") {
            app.account.LabelsRouteContent(NavigationAction(navController, 0), app.account.RouteNavigationAction(navController, 2))
        }
        // label defaults to an empty string rather than null, so the destination always receives a
        // String even when the query is left off.
        composable(
            "note_by_label_screen?label={label}",
            arguments = listOf(navArgument("label") { type = NavType.StringType; defaultValue = "" }),
        ) {
            app.account.LabelNotesRouteContent(it, NavigationAction(navController, 0), app.account.RouteNavigationAction(navController, 0))
        }
        composable("authentication_screen") {
            AuthenticationRoute(navController)
        }
        composable("logout_screen") {
            LogoutRoute(navController)
        }
        composable("settings_screen") {
            // Settings gets the raw controller and does its own navigation.
            app.lock.SettingsScreen(navController)
        }
        composable("pin_screen") {
            // The right PIN opens home in place of the PIN screen (NavigationAction's last kind).
            app.account.PinRouteContent(navController, NavigationAction(navController, 14))
        }
        composable("change_pin_screen") {
            app.account.ChangePinRouteContent(navController)
        }
    }
}
