/*
 * Renders one of two pieces of UI, chosen by currentState, which only the two public constructors
 * set: the MainActivity one gives 0 and the callback one gives 1. In branch 0, the activity's
 * preference data store and secondary feed a PreferenceProducer. The Boolean value derived from it
 * becomes ThemeSwitch's first argument, with HomeScreenContent for the activity passed alongside.
 * Branch 1 forwards secondary and the callback held in tertiary to ToggleSection.show.
 */
package app.di

import app.preferences.PreferenceProducer
import app.preferences.UserPreferences
import app.theme.ThemeSwitch
import app.ui.HomeScreenContent
import app.ui2.ToggleSection
import com.drarotro.noteskeeper.MainActivity

class ContentLambda private constructor(
    private val currentState: Int,
    private val secondary: Boolean,
    private val tertiary: Any
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        when (this.currentState) {
            0 -> {
                val currentComposer = composer as e0.p_2
                // Skip when recomposition is not required
                if (((changed as Number).toInt() and 3) == 2 && (currentComposer as e0.u_2).E()) {
                    currentComposer.V()
                } else {
                    val activity = this.tertiary as MainActivity
                    val userPref2 = activity.userPref
                    val context = userPref2.context
                    val data = (UserPreferences.dataStore.getValue(context, UserPreferences.properties[0]) as V1.j_2).data
                    val extendedProducer = PreferenceProducer(data, this.secondary)
                    val themeState = e0.b_2.e(extendedProducer, this.secondary, null, currentComposer, 0, 2)

                    // Throws ClassCastException if the state's value is not a Boolean.
                    val currentTheme = themeState.value as Boolean

                    ThemeSwitch(currentTheme, false, m0.o_2.e(-1190998420, HomeScreenContent(activity, 9), currentComposer), currentComposer, 432)
                }
            }

            else -> {
                val currentComposer = composer as e0.p_2
                // Skip when recomposition is not required
                if (((changed as Number).toInt() and 3) == 2 && (currentComposer as e0.u_2).E()) {
                    currentComposer.V()
                } else {
                    ToggleSection.show(this.secondary, this.tertiary as Function0<Unit>, currentComposer, 0)
                }
            }
        }
        return
    }

    constructor(activity: MainActivity, second: Boolean) : this(0, second, activity)

    constructor(second: Boolean, onClick: Function0<Unit>) : this(1, second, onClick)
}
