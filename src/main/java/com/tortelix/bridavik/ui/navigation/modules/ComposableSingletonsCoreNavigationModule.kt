/*
 * Holds two composable destination lambdas: one shows EchartsScreen and the other shows
 * CourseScreen.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.tortelix.bridavik.ui.features.course.screens.CourseScreen
import com.tortelix.bridavik.ui.features.echarts.screens.EchartsScreen

object ComposableSingletonsCoreNavigationModule {
    /**
     * The back stack entry parameter is unused, so no route argument reaches the chart screen.
     */
    val echartsScreen: @Composable AnimatedContentScope.(backStackEntry: NavBackStackEntry) -> Unit =
        {
            EchartsScreen()
        }
    /**
     * Like echartsScreen, this lambda ignores its entry and renders the screen with no arguments.
     */
    val courseScreen: @Composable AnimatedContentScope.(backStackEntry: NavBackStackEntry) -> Unit =
        {
            CourseScreen()
        }
}
