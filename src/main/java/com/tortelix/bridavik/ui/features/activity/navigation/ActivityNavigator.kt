/*
 * Contract for activity navigation; navigateBack is the only call that reports an outcome, through
 * its Boolean.
 */
package com.tortelix.bridavik.ui.features.activity.navigation

/**
 * 活动导航器接口 - 定义导航操作契约
 */
interface ActivityNavigator {
    fun navigate(route: String)
    fun navigateBack(): Boolean
    fun navigateReplacing(
        targetRoute: String,
        removeRouteTemplate: String,
        inclusive: Boolean = true
    )
    fun navigate(action: () -> Unit)
}
