package app.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.preferences.PreferenceProducer
import app.preferences.UserPreferences.Companion.dataStore
import app.theme.ThemeSwitch
import app.ui.HomeScreenContent
import com.drarotro.noteskeeper.MainActivity

/**
 * The activity's root content (ContentLambda.kt in compiled form): the theme that the stored dark
 * theme flag picks, [isDarkTheme] until one is stored, around the navigation host.
 */
@Composable
fun ContentLambda(activity: MainActivity, isDarkTheme: Boolean) {
    val context = activity.userPref.context
    val darkTheme by remember(context) { PreferenceProducer(context.dataStore.data, isDarkTheme) }.collectAsState(isDarkTheme)
    ThemeSwitch(darkTheme, false) {
        HomeScreenContent(activity)
    }
}
