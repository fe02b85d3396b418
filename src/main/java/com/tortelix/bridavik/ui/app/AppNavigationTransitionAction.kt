/*
 * Lists the actions a top-level state change can cause: nothing, go home, reset home, or open a
 * route.
 */
package com.tortelix.bridavik.ui.app

/**
 * App 顶层导航状态切换时的导航动作。
 */
sealed interface AppNavigationTransitionAction {
    object None : AppNavigationTransitionAction
    object NavigateHome : AppNavigationTransitionAction
    object ResetToHome : AppNavigationTransitionAction
    data class NavigateRoute(val route: String) : AppNavigationTransitionAction
}
