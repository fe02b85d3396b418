package com.tortelix.bridavik.core.designsystem

import androidx.compose.ui.graphics.Color

/**
 * Raw colour constants per theme, which ColorKt maps onto semantic roles. Every getter returns a
 * fixed value set at class load.
 */
object BridavikPalette {
    /**
     * Dark has DeepSpace but no BackgroundTop or BackgroundBottom, so ColorKt builds the dark
     * gradient from DeepSpace and SurfaceStrong instead.
     */
    object Dark {
        /**
         * INSTANCE is created before the colour fields below are initialized, so the constructor
         * must not read them.
         */
        /**
         * DeepSpace feeds the first dark gradient stop and the colour ColorKt derives with 0.9.
         */
        val deepSpace: Color = Color(4278849063L)
        val background: Color = Color(4278916134L)
        val surface: Color = Color(4280166980L)
        val surfaceMuted: Color = Color(4279705651L)
        /**
         * SurfaceStrong appears three times in the dark set: its own slot, the second gradient
         * stop and a later role slot.
         */
        val surfaceStrong: Color = Color(4279902010L)
        /**
         * Outline fills two semantic slots in the dark set, so changing it moves both.
         */
        val outline: Color = Color(4280957788L)
        val primary: Color = Color(4283067304L)
        val secondary: Color = Color(4282554849L)
        val error: Color = Color(4293213758L)
        val errorContainer: Color = Color(4294929259L)
        val success: Color = Color(4281901417L)
        val healthy: Color = Color(4282956664L)
        val warning: Color = Color(4293757238L)
        val info: Color = Color(4281434830L)
        /**
         * TextPrimary and Glow share the same literal but are separate fields, so either can
         * change alone.
         */
        val textPrimary: Color = Color(4294967295L)
        val textSecondary: Color = Color(4293060848L)
        val textMuted: Color = Color(4288720576L)
        val textDisabled: Color = Color(4283061608L)
        val glow: Color = Color(4294967295L)
        val star: Color = Color(4294441724L)
        val moonGlow: Color = Color(4293784311L)
    }

    /**
     * Light adds BackgroundTop and BackgroundBottom for the gradient ends and has no DeepSpace.
     */
    object Light {
        /**
         * As in Dark, INSTANCE precedes the colour fields, so the constructor may not touch them.
         */
        /**
         * Background is both the plain background slot and the middle gradient stop.
         */
        val background: Color = Color(4294965473L)
        val backgroundTop: Color = Color(4294966255L)
        val backgroundBottom: Color = Color(4294963906L)
        /**
         * Surface is also the source of the colour ColorKt derives with 0.94.
         */
        val surface: Color = Color(4294966772L)
        val surfaceMuted: Color = Color(4294964173L)
        /**
         * SurfaceStrong fills two semantic slots in the light set, one of which dark gives to
         * Outline.
         */
        val surfaceStrong: Color = Color(4294961059L)
        val outline: Color = Color(4293317786L)
        val primary: Color = Color(4281294751L)
        val secondary: Color = Color(4279662520L)
        val error: Color = Color(4292097590L)
        val errorContainer: Color = Color(4294957272L)
        val success: Color = Color(4280518746L)
        val healthy: Color = Color(4281245283L)
        val warning: Color = Color(4290341632L)
        val info: Color = Color(4280118952L)
        val textPrimary: Color = Color(4279771701L)
        val textSecondary: Color = Color(4282140764L)
        val textMuted: Color = Color(4285233034L)
        val textDisabled: Color = Color(4289048511L)
        /**
         * Light Glow uses the same literal as dark Glow, so both themes match until one is edited.
         */
        val glow: Color = Color(4294967295L)
        val star: Color = Color(4287538631L)
        val moonGlow: Color = Color(4293390072L)
    }
}
