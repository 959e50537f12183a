/*
 * Defines the app's extra colour slots, with one light set and one dark set. A CompositionLocal
 * falls back to Light when no provider is above the reader. Being static, a change to the provided
 * value recomposes everything under the provider, not just the composables that read it.
 */
package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The app's own colours beside Material's scheme, provided by ThemeSwitch through
 * [LocalAppColors].
 */
data class ThemeColors(
    val accentColor: Color,
    val textColor: Color,
    val contentColor: Color,
    val backgroundColor: Color,
    val placeholderColor: Color,
    val iconTint: Color,
) {
    companion object {
        /** Text on the light note colours. */
        val NoteTextColor = Color(0xFF1D1B20)

        val Light = ThemeColors(
            accentColor = Color(0xFF6750A4),
            textColor = Color(0xFF1D1B20),
            contentColor = Color(0xFFFFFFFF),
            backgroundColor = Color(0xFFF7F2FA),
            placeholderColor = Color(0xFF79747E),
            iconTint = Color(0xFF49454F),
        )

        val Dark = ThemeColors(
            accentColor = Color(0xFFD0BCFF),
            textColor = Color(0xFFE6E0E9),
            contentColor = Color(0xFF381E72),
            backgroundColor = Color(0xFF141218),
            placeholderColor = Color(0xFF938F99),
            iconTint = Color(0xFFCAC4D0),
        )
    }
}

/**
 * The lambda runs only when no provider exists, giving Light as the default.
 */
val LocalAppColors = staticCompositionLocalOf { ThemeColors.Light }
