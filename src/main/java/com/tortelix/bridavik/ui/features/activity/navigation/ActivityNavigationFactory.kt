/*
 * Builds the activity navigation helpers around one NavController. A single
 * DefaultActivityNavigator is created and handed to both handlers, so completion and session
 * selection share its error logging and act on the same back stack.
 */
package com.tortelix.bridavik.ui.features.activity.navigation

import androidx.navigation.NavController

/**
 * 将 NavController 包装为活动导航管理器
 */
fun NavController.asActivityNavigationManager(): ActivityNavigationManager =
    ActivityNavigationManager.create(this)

/**
 * 创建活动导航依赖
 */
fun createActivityNavigationDependencies(
    navController: NavController
): ActivityNavigationDependencies {
    val navigator = DefaultActivityNavigator(navController)
    val completionHandler = DefaultActivityCompletionHandler(navController, navigator)
    val sessionSelectionHandler = DefaultSessionSelectionHandler(navigator)

    return ActivityNavigationDependencies(
        navigator = navigator,
        completionHandler = completionHandler,
        sessionSelectionHandler = sessionSelectionHandler
    )
}
