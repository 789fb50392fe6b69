/*
 * Sets up the app's dark Material 3 colours and wraps content in them, and maps tier letters to
 * badge colours. Screens take their colours from MangoTheme's scheme, while tierColor is called
 * per entry.
 */
package com.belrizo.mangolist.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val textPrimary = Color(0xFFECEAF2)
val textMuted = Color(0xFFA8A4B8)

/**
 * Keys are exact tier letters; tierColor sends any other key, null included, to the grey fallback.
 */
private val tierColors = mapOf(
    "S" to Color(0xFFFF6B6B),
    "A" to Color(0xFFFFA94D),
    "B" to Color(0xFFFFE066),
    "C" to Color(0xFF8CE99A),
    "D" to Color(0xFF74C0FC),
)

/** One colour per tier of EloEngine.TIERS, and a grey for no tier. */
fun tierColor(tier: String?): Color = tierColors[tier] ?: Color(0xFF9E9AAE)

private val colors = darkColorScheme(
    primary = Color(0xFFFFB347),
    onPrimary = Color(0xFF2B1700),
    background = Color(0xFF16141C),
    onBackground = textPrimary,
    surface = Color(0xFF16141C),
    onSurface = textPrimary,
    surfaceVariant = Color(0xFF2A2633),
    onSurfaceVariant = textMuted,
)

/**
 * Always applies the same fixed dark scheme; nothing here switches to a light or dynamic scheme.
 */
@Composable
fun MangoTheme(content: @Composable () -> Unit) = MaterialTheme(colorScheme = colors, content = content)
