/*
 * Records the view model's pending long-term command count in Compose state, then opens the logout
 * dialog.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel

/**
 * 准备长期变更退出登录，记录待处理数量后显示退出对话框。
 */
internal suspend fun prepareLongTermLogout(
    authViewModel: AuthViewModel,
    pendingLongTermCommands: MutableIntState,
    showLogoutDialog: MutableState<Boolean>
) {
    // Suspends until the count is known, so the dialog never opens before it.
    val commands = authViewModel.prepareLongTermChangeLogout()
    pendingLongTermCommands.intValue = commands
    showLogoutDialog.value = true
}
