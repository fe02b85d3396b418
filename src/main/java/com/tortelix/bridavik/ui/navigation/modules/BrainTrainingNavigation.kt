/*
 * Registers the brain training module's three destinations: intro, player and complete. Each takes
 * an optional activityId query argument that defaults to a fixed string.
 * addBrainTrainingNavigation builds one ActivityNavigationManager from the NavController, and all
 * three destination lambdas share it. Each destination calls a private composable helper, which
 * reads activityId from the back stack entry and passes it, with the manager, to the matching
 * screen. The argument builders and the helper fallbacks use the same default literal, so a screen
 * gets the same id whether or not the caller's route includes the query.
 */
package com.tortelix.bridavik.ui.navigation.modules

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.navigation.asActivityNavigationManager
import com.tortelix.bridavik.ui.features.activity.pages.brain_training.BrainTrainingCompleteScreen
import com.tortelix.bridavik.ui.features.activity.pages.brain_training.BrainTrainingScreen
import com.tortelix.bridavik.ui.features.activity.pages.brain_training.BrainTrainingScreenPlayer

/**
 * 功能：注册用脑训练模块导航入口与页面。
 */
object BrainTrainingNavigation {

    /**
     * 功能：为入口页导航参数声明活动 ID 字符串类型并设置默认值。
     *
     * @param builder 当前导航参数构造器
     */
    private fun activityIdArgument(builder: NavArgumentBuilder) {
        // Giving a string argument a default value makes it optional, so a plain
        // "activity_brain_training_intro" route still matches and gets the default.
        builder.type = NavType.StringType
        builder.defaultValue = "brain_trainning"
    }

    /**
     * 功能：为练习页与完成页导航参数声明活动 ID 字符串类型并设置默认值。
     *
     * @param builder 当前导航参数构造器
     */
    private fun sessionActivityIdArgument(builder: NavArgumentBuilder) {
        // Has the same settings as activityIdArgument but is used only by the player and complete
        // routes, so changing it leaves the intro route unchanged.
        builder.type = NavType.StringType
        builder.defaultValue = "brain_trainning"
    }

    /**
     * 功能：渲染用脑训练入口页。
     *
     * @param activityNavigationManager 活动导航管理器
     * @param navBackStackEntry 当前路由返回栈条目
     */
    @Composable
    private fun AnimatedContentScope.brainTrainingScreen(
        activityNavigationManager: ActivityNavigationManager,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The fallback repeats the declared default and applies when the entry has no arguments
        // bundle or no string under "activityId".
        val activityId = navBackStackEntry.arguments?.getString("activityId") ?: "brain_trainning"
        BrainTrainingScreen(activityId, activityNavigationManager)
    }

    /**
     * 功能：渲染用脑训练播放页。
     *
     * @param activityNavigationManager 活动导航管理器
     * @param navBackStackEntry 当前路由返回栈条目
     */
    @Composable
    private fun AnimatedContentScope.brainTrainingPlayerScreen(
        activityNavigationManager: ActivityNavigationManager,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Uses the same lookup and fallback as the intro helper, so both pages see the same id for
        // a given route.
        val activityId = navBackStackEntry.arguments?.getString("activityId") ?: "brain_trainning"
        BrainTrainingScreenPlayer(activityId, activityNavigationManager)
    }

    /**
     * 功能：渲染用脑训练完成页。
     *
     * @param activityNavigationManager 活动导航管理器
     * @param navBackStackEntry 当前路由返回栈条目
     */
    @Composable
    private fun AnimatedContentScope.brainTrainingCompleteScreen(
        activityNavigationManager: ActivityNavigationManager,
        navBackStackEntry: NavBackStackEntry,
    ) {
        val activityId = navBackStackEntry.arguments?.getString("activityId") ?: "brain_trainning"
        // Named arguments are used here because this screen's parameters are named activityId and
        // navigationManager.
        BrainTrainingCompleteScreen(activityId = activityId, navigationManager = activityNavigationManager)
    }

    /**
     * 功能：注册用脑训练模块导航入口与页面。
     *
     * @receiver 当前导航图构造器
     * @param navController 当前导航控制器
     * @return 无返回值；执行结果通过导航图与页面状态表达
     */
    fun NavGraphBuilder.addBrainTrainingNavigation(
        navController: NavController,
    ) {
        // The manager is created once per call and captured by every destination below, so all
        // three pages use the same instance.
        val activityNavigationManager = navController.asActivityNavigationManager()

        // With the query form, "activity_brain_training_intro?activityId=abc" yields "abc", and
        // the bare route yields the default.
        composable(
            "activity_brain_training_intro?activityId={activityId}",
            arguments = listOf(navArgument("activityId") {
                activityIdArgument(this)
            }),
        ) {
            brainTrainingScreen(activityNavigationManager, it)
        }

        composable(
            "activity_brain_training?activityId={activityId}",
            arguments = listOf(navArgument("activityId") {
                // The player and complete routes both declare their argument through
                // sessionActivityIdArgument.
                sessionActivityIdArgument(this)
            }),
        ) {
            brainTrainingPlayerScreen(activityNavigationManager, it)
        }

        composable(
            "activity_brain_training_complete?activityId={activityId}",
            arguments = listOf(navArgument("activityId") {
                sessionActivityIdArgument(this)
            }),
        ) {
            brainTrainingCompleteScreen(activityNavigationManager, it)
        }
    }
}
