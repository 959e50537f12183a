/*
 * Chooses the Material colour scheme from the dark flag and the dynamic colour option. It provides
 * the app's own ThemeColors alongside, so both follow the same flag.
 */
package app.theme

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import theme.LocalAppColors
import theme.ThemeColors

private val LightScheme = lightColorScheme(
    primary = ThemeColors.Light.accentColor,
    background = ThemeColors.Light.backgroundColor,
    surface = ThemeColors.Light.backgroundColor,
    onBackground = ThemeColors.Light.textColor,
    onSurface = ThemeColors.Light.textColor,
)

/**
 * Only the dark scheme sets surfaceVariant; the light scheme keeps Material's default.
 */
private val DarkScheme = darkColorScheme(
    primary = ThemeColors.Dark.accentColor,
    background = ThemeColors.Dark.backgroundColor,
    surface = ThemeColors.Dark.backgroundColor,
    onBackground = ThemeColors.Dark.textColor,
    onSurface = ThemeColors.Dark.textColor,
    surfaceVariant = Color(0xFF2B2930),
)

/**
 * The app's Material 3 theme, dark or light; [dynamicColor] takes the wallpaper colours on
 * Android 12 and later.
 */
@Composable
fun ThemeSwitch(darkTheme: Boolean, dynamicColor: Boolean = false, content: @Composable () -> Unit) {
    val colorScheme = when {
        // Both conditions must hold. dynamicColor on an older device, or a newer device with
        // dynamicColor false, falls through to the fixed schemes built from ThemeColors.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (darkTheme) dynamicDarkColorScheme(LocalContext.current) else dynamicLightColorScheme(LocalContext.current)
        darkTheme -> DarkScheme
        else -> LightScheme
    }
    // LocalAppColors follows darkTheme alone. With dynamic colours on, code reading it still gets
    // the fixed Light or Dark set.
    CompositionLocalProvider(LocalAppColors provides if (darkTheme) ThemeColors.Dark else ThemeColors.Light) {
        MaterialTheme(colorScheme = colorScheme, content = content)
    }
}
