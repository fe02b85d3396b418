/*
 * Builds a fixed set of preset day and night themes and picks one by mode and id. Two presets use
 * the base light and dark schemes unchanged. The rest are built from small token sets by dayTheme
 * or nightTheme, which copy a base color scheme and semantic color set and override chosen fields.
 * resolveTheme first decides day or night, then searches only that list by id and falls back to
 * its default.
 */
package com.tortelix.bridavik.core.designsystem

import androidx.compose.ui.graphics.Color
import com.tortelix.bridavik.core.preferences.api.AppThemeMode

object QuittrThemeRegistry {
    /**
     * Token set for a light preset; a single onAccent color is used for content on both the
     * primary and the secondary accent.
     */
    data class DayThemeTokens(
        val background: Color,
        val surface: Color,
        val surfaceMuted: Color,
        val surfaceStrong: Color,
        val outline: Color,
        val primary: Color,
        val secondary: Color,
        val onAccent: Color,
    )

    /**
     * Token set for a dark preset; deepSpace has no Material counterpart and feeds
     * inverseOnSurface, the first gradient stop and the top bar background.
     */
    data class NightThemeTokens(
        val deepSpace: Color,
        val background: Color,
        val surface: Color,
        val surfaceMuted: Color,
        val surfaceStrong: Color,
        val outline: Color,
        val accents: AccentTokens,
    )

    /**
     * The one onAccent color is drawn on both the primary and the secondary accent, so it must
     * contrast with both.
     */
    data class AccentTokens(
        val primary: Color,
        val secondary: Color,
        val onAccent: Color,
    )

    /**
     * Uses the base light scheme and semantic colors as they are, so it does not go through
     * dayTheme; despite its id it is not the day fallback.
     */
    private val warmDayTheme = QuittrPresetTheme(
        id = "day_default",
        displayName = "默认暖阳",
        isNight = false,
        colorScheme = QuittrLightColorScheme,
        semanticColors = lightQuittrSemanticColors,
    )

    /**
     * Public because it is the night fallback in resolveNightTheme; it reuses the base dark scheme
     * unchanged.
     */
    val defaultNightTheme = QuittrPresetTheme(
        id = "night_default",
        displayName = "默认深空",
        isNight = true,
        colorScheme = QuittrDarkColorScheme,
        semanticColors = darkQuittrSemanticColors,
    )

    private val calmGreenDayTheme = dayTheme(
        id = "day_calm_green",
        name = "柔和绿意",
        tokens = DayThemeTokens(
            background = Color(0xFFF2FAF4),
            surface = Color(0xFFFFFFFF),
            surfaceMuted = Color(0xFFDFF3E6),
            surfaceStrong = Color(0xFFC7E9D2),
            outline = Color(0xFFA9CDB6),
            primary = Color(0xFF247A52),
            secondary = Color(0xFF16806A),
            onAccent = Color.White,
        ),
    )

    /**
     * Object properties initialize top to bottom, so this alias must stay below calmGreenDayTheme,
     * and dayThemes must stay below both; a reference to a property not yet initialized would see
     * null at runtime.
     */
    val defaultDayTheme = calmGreenDayTheme

    private val clearBlueDayTheme = dayTheme(
        id = "day_clear_blue",
        name = "清爽蓝白",
        tokens = DayThemeTokens(
            background = Color(0xFFF3F8FF),
            surface = Color(0xFFFFFFFF),
            surfaceMuted = Color(0xFFE3F0FF),
            surfaceStrong = Color(0xFFCBE2FF),
            outline = Color(0xFFB3C8E8),
            primary = Color(0xFF245EAA),
            secondary = Color(0xFF0086C9),
            onAccent = Color.White,
        ),
    )

    private val obsidianNightTheme = nightTheme(
        id = "night_obsidian",
        name = "静谧黑曜",
        tokens = NightThemeTokens(
            deepSpace = Color(0xFF05070D),
            background = Color(0xFF090B12),
            surface = Color(0xFF171A24),
            surfaceMuted = Color(0xFF11141D),
            surfaceStrong = Color(0xFF1F2430),
            outline = Color(0xFF343A48),
            accents = AccentTokens(
                primary = Color(0xFF7B8CFF),
                secondary = Color(0xFF49B6D6),
                onAccent = Color(0xFF05070D),
            ),
        ),
    )

    private val lowBlueNightTheme = nightTheme(
        id = "night_low_blue",
        name = "低蓝夜读",
        tokens = NightThemeTokens(
            deepSpace = Color(0xFF11110F),
            background = Color(0xFF161611),
            surface = Color(0xFF24231B),
            surfaceMuted = Color(0xFF1D1C16),
            surfaceStrong = Color(0xFF2D2A20),
            outline = Color(0xFF484231),
            accents = AccentTokens(
                primary = Color(0xFFC6A15A),
                secondary = Color(0xFF8BB08A),
                onAccent = Color(0xFF11110F),
            ),
        ),
    )

    /**
     * The default sits first in each list; firstOrNull takes the first match, so a duplicate id
     * would always resolve to the earlier entry.
     */
    val dayThemes: List<QuittrPresetTheme> = listOf(defaultDayTheme, warmDayTheme, clearBlueDayTheme)

    val nightThemes: List<QuittrPresetTheme> = listOf(defaultNightTheme, obsidianNightTheme, lowBlueNightTheme)

    /**
     * A null or unknown id yields the default; for example, resolveDayTheme("night_default")
     * returns calmGreenDayTheme because night ids are not in dayThemes.
     */
    fun resolveDayTheme(id: String?): QuittrPresetTheme =
        dayThemes.firstOrNull { it.id == id } ?: defaultDayTheme

    fun resolveNightTheme(id: String?): QuittrPresetTheme =
        nightThemes.firstOrNull { it.id == id } ?: defaultNightTheme

    /**
     * Only one of dayId and nightId is read, chosen by what mode.resolveDarkTheme returns for
     * systemDark; the other id is ignored even if it is invalid.
     */
    fun resolveTheme(
        mode: AppThemeMode,
        systemDark: Boolean,
        dayId: String?,
        nightId: String?,
    ): QuittrPresetTheme =
        if (mode.resolveDarkTheme(systemDark)) {
            resolveNightTheme(nightId)
        } else {
            resolveDayTheme(dayId)
        }

    /**
     * Fields the tokens do not cover keep their values from QuittrLightColorScheme and
     * lightQuittrSemanticColors. surfaceStrong fills the primary container, outline variant,
     * strong card, muted outline and disabled container. surfaceMuted fills the secondary
     * container and surface variant. The screen gradient runs surface, background, surfaceMuted,
     * and the top bar is surface at 0.94 alpha.
     */
    private fun dayTheme(
        id: String,
        name: String,
        tokens: DayThemeTokens,
    ): QuittrPresetTheme = QuittrPresetTheme(
        id = id,
        displayName = name,
        isNight = false,
        colorScheme = QuittrLightColorScheme.copy(
            primary = tokens.primary,
            onPrimary = tokens.onAccent,
            primaryContainer = tokens.surfaceStrong,
            secondary = tokens.secondary,
            onSecondary = tokens.onAccent,
            secondaryContainer = tokens.surfaceMuted,
            background = tokens.background,
            surface = tokens.surface,
            surfaceVariant = tokens.surfaceMuted,
            surfaceTint = tokens.primary,
            outline = tokens.outline,
            outlineVariant = tokens.surfaceStrong,
        ),
        semanticColors = lightQuittrSemanticColors.copy(
            screenBackground = tokens.background,
            screenGradient = listOf(
                tokens.surface,
                tokens.background,
                tokens.surfaceMuted,
            ),
            cardBackground = tokens.surface,
            cardStrongBackground = tokens.surfaceStrong,
            surfaceMuted = tokens.surfaceMuted,
            topAppBarBackground = tokens.surface.copy(alpha = 0.94f),
            accent = tokens.primary,
            onAccent = tokens.onAccent,
            accentSecondary = tokens.secondary,
            onAccentSecondary = tokens.onAccent,
            outline = tokens.outline,
            outlineMuted = tokens.surfaceStrong,
            disabledContainer = tokens.surfaceStrong,
        ),
    )

    /**
     * Follows the same mapping as dayTheme, starting from the dark base, with these differences:
     * inverseOnSurface becomes deepSpace. The gradient runs deepSpace, surfaceStrong,
     * surfaceMuted. The top bar is deepSpace at 0.9 alpha. disabledContainer takes outline instead
     * of surfaceStrong.
     */
    private fun nightTheme(
        id: String,
        name: String,
        tokens: NightThemeTokens,
    ): QuittrPresetTheme = QuittrPresetTheme(
        id = id,
        displayName = name,
        isNight = true,
        colorScheme = QuittrDarkColorScheme.copy(
            primary = tokens.accents.primary,
            onPrimary = tokens.accents.onAccent,
            primaryContainer = tokens.surfaceStrong,
            secondary = tokens.accents.secondary,
            onSecondary = tokens.accents.onAccent,
            secondaryContainer = tokens.surfaceMuted,
            background = tokens.background,
            surface = tokens.surface,
            surfaceVariant = tokens.surfaceMuted,
            surfaceTint = tokens.accents.primary,
            inverseOnSurface = tokens.deepSpace,
            outline = tokens.outline,
            outlineVariant = tokens.surfaceStrong,
        ),
        semanticColors = darkQuittrSemanticColors.copy(
            screenBackground = tokens.background,
            screenGradient = listOf(
                tokens.deepSpace,
                tokens.surfaceStrong,
                tokens.surfaceMuted,
            ),
            cardBackground = tokens.surface,
            cardStrongBackground = tokens.surfaceStrong,
            surfaceMuted = tokens.surfaceMuted,
            topAppBarBackground = tokens.deepSpace.copy(alpha = 0.9f),
            accent = tokens.accents.primary,
            onAccent = tokens.accents.onAccent,
            accentSecondary = tokens.accents.secondary,
            onAccentSecondary = tokens.accents.onAccent,
            outline = tokens.outline,
            outlineMuted = tokens.surfaceStrong,
            disabledContainer = tokens.outline,
        ),
    )
}
