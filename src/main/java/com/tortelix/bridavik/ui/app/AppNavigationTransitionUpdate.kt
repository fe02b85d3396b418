/*
 * Reacts to a new navigation state by reporting whether it counts as logged in, working out which
 * user owns navigation, asking AppNavigationTransitionPolicy for an action and applying that
 * action to the NavHostController. The three MutableState holders carry state between calls: the
 * previous state, a one-shot flag for claiming the initial home, and the owner user id. The
 * previous state is read before it is overwritten, so the policy compares the old and new states.
 * The owner is recomputed last, from the action just taken.
 */
package com.tortelix.bridavik.ui.app

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

@Suppress("CyclomaticComplexMethod", "LongMethod", "LongParameterList")
internal suspend fun runAppNavigationTransitionUpdate(
    onLoginStateChanged: (Boolean) -> Unit,
    appNavState: AppNavigationState,
    currentUserId: String,
    currentRoute: String?,
    navController: NavHostController,
    previousNavState: MutableState<AppNavigationState?>,
    canClaimInitialHome: MutableState<Boolean>,
    navigationOwnerUserId: MutableState<String?>
) {
    // 登录状态同步
    onLoginStateChanged(
        appNavState is AppNavigationState.Main ||
            appNavState is AppNavigationState.PaywallGate ||
            appNavState is AppNavigationState.SignupIntro
    )

    val isLoading = appNavState is AppNavigationState.Loading

    // === 导航状态响应 ===
    // 首次离开 Loading 状态时认领初始主页的归属用户
    val previousState = previousNavState.value
    // The claim happens at most once, because the flag is cleared on the first non-Loading state;
    // every later call reuses the stored owner.
    val ownedUserId = if (canClaimInitialHome.value && !isLoading) {
        canClaimInitialHome.value = false
        AppNavigationOwnershipPolicy.claimFreshInitialHome(
            mainOwnerUserId = navigationOwnerUserId.value,
            appNavState = appNavState,
            currentUserId = currentUserId,
            appIntroEntry = currentRoute
        )
    } else {
        navigationOwnerUserId.value
    }
    // Stored only after previousState was captured, so the next call sees this state as its
    // previous one.
    previousNavState.value = appNavState
    val transitionAction = AppNavigationTransitionPolicy.resolve(
        currentState = previousState,
        next = appNavState,
        currentUserId = ownedUserId,
        nextUserId = currentUserId
    )
    if (transitionAction != AppNavigationTransitionAction.None) {
        if (transitionAction == AppNavigationTransitionAction.NavigateHome) {
            Log.d(
                "NavDebug",
                "LaunchedEffect(appNavState): ${previousState?.javaClass?.simpleName} -> Main, " +
                    "navigate=home"
            )
            try {
                navController.navigate("home") {
                    // Popping inclusively up to the graph id, together with launchSingleTop,
                    // leaves the target route as the only back stack entry.
                    popUpTo(navController.graph.id) {
                        inclusive = true // 清除整个返回栈
                    }
                    launchSingleTop = true
                }
            } catch (e: Throwable) {
                Log.e("MainApp", "导航状态切换失败: ${e.message}", e)
            }
        } else if (transitionAction == AppNavigationTransitionAction.ResetToHome) {
            // Unlike the two navigate branches, the reset is handed off with no try/catch here.
            resetAccountNavigationUntilSuccess(navController)
        } else if (transitionAction is AppNavigationTransitionAction.NavigateRoute) {
            val targetRoute = transitionAction.route
            Log.d(
                "NavDebug",
                "LaunchedEffect(appNavState): ${previousState?.javaClass?.simpleName} -> " +
                    "${appNavState.javaClass.simpleName}, navigate=$targetRoute"
            )
            try {
                navController.navigate(transitionAction.route) {
                    popUpTo(navController.graph.id) {
                        inclusive = true // 清除整个返回栈
                    }
                    launchSingleTop = true
                }
            } catch (e: Throwable) {
                Log.e("MainApp", "导航状态切换失败: ${e.message}", e)
            }
        }
    }

    // Runs whether or not navigation succeeded, combining the action with the owner that may have
    // just been claimed.
    navigationOwnerUserId.value = AppNavigationOwnershipPolicy.resolveOwner(
        mainOwnerUserId = ownedUserId,
        appNavState = appNavState,
        currentUserId = currentUserId,
        currentRoute = currentRoute,
        action = transitionAction,
        hasActivePaywallSession = true
    )
}
