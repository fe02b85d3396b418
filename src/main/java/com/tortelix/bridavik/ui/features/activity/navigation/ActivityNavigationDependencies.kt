package com.tortelix.bridavik.ui.features.activity.navigation

/**
 * 活动导航依赖数据类
 */
data class ActivityNavigationDependencies(
    val navigator: ActivityNavigator,
    val completionHandler: ActivityCompletionHandler,
    val sessionSelectionHandler: SessionSelectionHandler
)
