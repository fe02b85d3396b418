/*
 * Sends the user to the welcome route only for a LoggedOut state; AccountDeleted, null and other
 * states navigate nowhere.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings

import android.util.Log
import androidx.navigation.NavController
import com.tortelix.bridavik.ui.viewmodels.auth.AuthState

/**
 * 处理退出登录后导航到欢迎界面。
 */
internal suspend fun logoutWelcomeNavigation(
    navController: NavController,
    authState: AuthState?
) {
    when (authState) {
        // 注销账号时不在此处导航
        is AuthState.AccountDeleted -> {}
        is AuthState.LoggedOut -> {
            try {
                navController.navigate("welcome") {
                    // Popping to 0 inclusive clears the entire back stack, so Back cannot reopen
                    // logged-in screens.
                    popUpTo(0) {
                        inclusive = true
                    }
                    launchSingleTop = true
                }
            } catch (e: Exception) {
                // Failures are logged, not rethrown.
                Log.e("SettingsScreen", "导航到欢迎页面失败: ${e.message}", e)
            }
        }
        else -> {}
    }
}
