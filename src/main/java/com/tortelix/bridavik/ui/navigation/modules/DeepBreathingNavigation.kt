/*
 * Registers the deep breathing module's two destinations, an entry page and an exercise page,
 * neither of which declares any route arguments. addDeepBreathingNavigation builds one
 * ActivityNavigationManager from the NavController and hands it to both destination lambdas. Each
 * lambda forwards the manager to its screen through a private composable helper. Neither helper
 * reads its NavBackStackEntry, so each screen gets only the manager.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.navigation.asActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.pages.deep_breathing.DeepBreathingExerciseScreen
import com.tortelix.bridavik.ui.features.activity.pages.deep_breathing.DeepBreathingScreen

/**
 * 功能：注册深呼吸模块导航入口与页面。
 */
object DeepBreathingNavigation {

    /**
     * 功能：渲染深呼吸入口页。
     *
     * @param activityNavigationManager 活动导航管理器
     * @param navBackStackEntry 当前路由返回栈条目
     */
    @Composable
    private fun AnimatedContentScope.deepBreathingScreen(
        activityNavigationManager: ActivityNavigationManager,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The entry screen is given only the manager; the back stack entry parameter is accepted
        // but not used.
        DeepBreathingScreen(activityNavigationManager)
    }

    /**
     * 功能：渲染深呼吸练习页。
     *
     * @param activityNavigationManager 活动导航管理器
     * @param navBackStackEntry 当前路由返回栈条目
     */
    @Composable
    private fun AnimatedContentScope.deepBreathingExerciseScreen(
        activityNavigationManager: ActivityNavigationManager,
        navBackStackEntry: NavBackStackEntry,
    ) {
        DeepBreathingExerciseScreen(activityNavigationManager)
    }

    /**
     * 功能：注册深呼吸模块导航入口与页面。
     *
     * @receiver 当前导航图构造器
     * @param navController 当前导航控制器
     * @return 无返回值；执行结果通过导航图与页面状态表达
     */
    fun NavGraphBuilder.addDeepBreathingNavigation(
        navController: NavController,
    ) {
        // Created once here and captured by both destinations, so the entry and exercise pages
        // share one manager.
        val activityNavigationManager = navController.asActivityNavigationManager()

        // The route has no query section and declares no arguments, unlike the brain training
        // routes.
        composable("activity_deep_breathing") {
            deepBreathingScreen(activityNavigationManager, it)
        }

        composable("activity_deep_breathing_exercise") {
            deepBreathingExerciseScreen(activityNavigationManager, it)
        }
    }
}
