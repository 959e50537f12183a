/*
 * Maps a navigation kind number to options applied to a NavOptionsBuilder.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * The options of one kind of navigation: screens opened from a list come once (single top); home
 * after the PIN screen or the logout screen replaces it.
 */
class NavOptionsConfig(private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        when (kind) {
            // inclusive also removes pin_screen itself from the back stack, so back from home
            // cannot return to it; kind 17 does the same for logout_screen.
            15 -> builder.popUpTo("pin_screen") { inclusive = true }
            17 -> builder.popUpTo("logout_screen") { inclusive = true }
            else -> builder.launchSingleTop = true
        }
    }
}
