/*
 * Builds the settings tab: a community banner and one card of rows in the order given by
 * SettingsScreenEntryOrder. Each row gets its icon and tint from settingsEntry and its click
 * action from a switch on its title. Most rows navigate through the SettingsNavigation extensions.
 * The rating row opens the store, 检查更新 uses UpdateCheckAction, and the two account rows lead to
 * dialogs, where logout and deletion reach AuthViewModel only from a confirm button. Logout first
 * runs prepareLongTermLogout in a coroutine with the pending counter and dialog flag, and every
 * auth state change is handed to logoutWelcomeNavigation.
 */
package com.tortelix.bridavik.ui.features.profile.screens.settings

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Article
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.CloudSync
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Feedback
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.filled.Timeline
import androidx.compose.material.icons.filled.Widgets
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material.icons.filled.Assignment
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.tortelix.bridavik.core.designsystem.QuittrThemeRegistry
import com.tortelix.bridavik.ui.viewmodels.FeedbackInboxViewModel
import com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
import com.tortelix.bridavik.ui.viewmodels.profile.SettingsAppearanceSummaryViewModel
import kotlinx.coroutines.launch

/**
 * 「个人设置」标签页：按 [SettingsScreenEntryOrder] 的顺序列出各设置入口；退出登录前先清点未上传的长期变更，
 * 注销账户需再次确认。退出后回到欢迎页。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    navController: NavController,
    authViewModel: AuthViewModel,
    updateViewModel: UpdateViewModel = hiltViewModel(),
    feedbackInboxViewModel: FeedbackInboxViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val authState by authViewModel.authState.collectAsState()
    val inbox by feedbackInboxViewModel.state.collectAsState()
    // The 外观 entry names the theme mode and the chosen day and night themes.
    val appearanceSummaryViewModel: SettingsAppearanceSummaryViewModel = hiltViewModel()
    val themeMode by appearanceSummaryViewModel.appThemeMode.collectAsState()
    val dayThemeId by appearanceSummaryViewModel.selectedDayThemeId.collectAsState()
    val nightThemeId by appearanceSummaryViewModel.selectedNightThemeId.collectAsState()
    // These two stay plain state holders rather than delegates so they can be passed to
    // prepareLongTermLogout, which works on them from a coroutine. showDeleteDialog is used only
    // here. All three use remember, so they reset when the composition is recreated.
    val showLogoutDialog = remember { mutableStateOf(false) }
    val pendingLongTermCommands = remember { mutableIntStateOf(0) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    // Its result is used directly as the 检查更新 row's click lambda.
    val checkUpdate = UpdateCheckAction(updateViewModel)

    // Keyed on authState, so the effect restarts for each new auth state and the helper decides
    // whether to leave for the welcome page.
    LaunchedEffect(authState) { logoutWelcomeNavigation(navController, authState) }

    Scaffold(topBar = { TopAppBar(title = { Text("个人设置") }) }) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The banner and the 戒色官方群 row both lead to the same community help destination.
            ProfileCommunityBannerCard(onClick = { navController.navigateToHomeCommunityHelp() })
            Card {
                // The title strings drive everything: settingsEntry, the action switch, and the
                // subtitle, colour and trailing checks below all compare the same literal text.
                // Renaming a title means changing it in each of those places.
                for (title in SettingsScreenEntryOrder.INSTANCE.visibleEntryTitles) {
                    // A title with no icon entry is skipped entirely, so a title added to the
                    // order but not to settingsEntry shows no row.
                    val entry = settingsEntry(title) ?: continue
                    // Each branch's outer braces are a block whose value is the inner lambda. A
                    // title that has an icon but no branch here still gets a row, whose click does
                    // nothing.
                    val action: () -> Unit = when (title) {
                        "编辑个人资料" -> { { navController.navigateToProfileEdit() } }
                        "AI 屏蔽器" -> { { navController.navigateToAiBlocker() } }
                        "打卡提醒" -> { { navController.navigateToReminders() } }
                        "应用使用管理" -> { { navController.navigateToAppData() } }
                        "桌面小组件" -> { { navController.navigateToWidgetManagement() } }
                        "戒色官方群" -> { { navController.navigateToHomeCommunityHelp() } }
                        "会员中心" -> { { navController.navigateToMemberCenter() } }
                        "成就分享" -> { { navController.navigateToAchievementShare() } }
                        "设定人生目标" -> { { navController.navigateToHomeReasons() } }
                        "个人角色档案" -> { { navController.navigateToAnnualSurvey() } }
                        "我的内容" -> { { navController.navigateToMyContent() } }
                        "我的收藏" -> { { navController.navigateToMyFavorites() } }
                        "游戏区域" -> { { navController.navigateToGamesHub() } }
                        "系统恢复进度" -> { { navController.navigateToRecoveryProgress() } }
                        "外观" -> { { navController.navigateToAppearance() } }
                        "首页内容管理" -> { { navController.navigateToHomeContentManagement() } }
                        "云端备份与恢复" -> { { navController.navigateToCloudSync() } }
                        "问题反馈" -> { { navController.navigateToFeedback() } }
                        "给净心好评" -> { {
                            // runCatching swallows the failure when no app handles market links,
                            // and the tap then does nothing. FLAG_ACTIVITY_NEW_TASK lets the start
                            // succeed even when the context is not an Activity.
                            runCatching {
                                context.startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                            }
                        } }
                        "关于本APP" -> { { navController.navigateToAboutApp() } }
                        "检查更新" -> checkUpdate
                        "退出登录" -> { {
                            // This runs on the composition's scope, so leaving the screen cancels
                            // a check that has not finished.
                            scope.launch { prepareLongTermLogout(authViewModel, pendingLongTermCommands, showLogoutDialog) }
                        } }
                        "注销账户" -> { { showDeleteDialog = true } }
                        else -> { {} }
                    }
                    // Only 外观 gets a subtitle, only 注销账户 uses the error colour, and only 问题反馈 gets
                    // a trailing element fed by the unread count.
                    ProfileSettingItem(
                        title = title,
                        icon = entry.first,
                        iconTint = entry.second,
                        onClick = action,
                        subtitle = if (title == "外观") themeMode.settingsTitle(
                            QuittrThemeRegistry.resolveDayTheme(dayThemeId).displayName,
                            QuittrThemeRegistry.resolveNightTheme(nightThemeId).displayName
                        ) else null,
                        contentColor = if (title == "注销账户") MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                        trailing = if (title == "问题反馈") { { FeedbackSettingsTrailing(inbox.totalUnreadCount) } } else null
                    )
                }
            }
        }
    }

    // The dialog text depends on the counter. With 3 pending it warns that 3 long-term changes
    // stay on this device and upload at the next login with the same account. With 0 it only asks
    // for confirmation.
    if (showLogoutDialog.value) {
        AlertDialog(
            onDismissRequest = { showLogoutDialog.value = false },
            title = { Text("退出登录") },
            text = {
                Text(
                    if (pendingLongTermCommands.intValue > 0) {
                        "还有 ${pendingLongTermCommands.intValue} 条长期变更记录未上传，退出后将在本机保留，下次登录同一账号时继续上传。确定退出吗？"
                    } else {
                        "确定退出当前账号吗？"
                    }
                )
            },
            dismissButton = { TextButton(onClick = { showLogoutDialog.value = false }) { Text("取消") } },
            confirmButton = {
                TextButton(onClick = {
                    showLogoutDialog.value = false
                    authViewModel.logout()
                }) { Text("确定") }
            }
        )
    }
    // Deletion has no counting step: the row only opens this dialog, and deleteAccount runs from
    // its confirm button.
    if (showDeleteDialog) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            title = { Text("注销账户") },
            text = { Text("注销后账户及云端数据将被删除且无法恢复。确定注销吗？") },
            dismissButton = { TextButton(onClick = { showDeleteDialog = false }) { Text("取消") } },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteDialog = false
                    authViewModel.deleteAccount()
                }) { Text("确认注销", color = MaterialTheme.colorScheme.error) }
            }
        )
    }
}

/** Icon and tint of each settings entry; an unknown title gets no row. */
private fun settingsEntry(title: String): Pair<ImageVector, Color>? = when (title) {
    "编辑个人资料" -> Icons.Filled.Person to Color(0xFF1E88E5)
    "AI 屏蔽器" -> Icons.Filled.Shield to Color(0xFF00897B)
    "打卡提醒" -> Icons.Filled.Notifications to Color(0xFFFB8C00)
    "应用使用管理" -> Icons.Filled.Apps to Color(0xFF3949AB)
    "桌面小组件" -> Icons.Filled.Widgets to Color(0xFF8E24AA)
    "戒色官方群" -> Icons.Filled.Groups to Color(0xFF43A047)
    "会员中心" -> Icons.Filled.WorkspacePremium to Color(0xFFF9A825)
    "成就分享" -> Icons.Filled.Share to Color(0xFFD81B60)
    "设定人生目标" -> Icons.Filled.Flag to Color(0xFFE53935)
    "个人角色档案" -> Icons.Filled.Assignment to Color(0xFF6D4C41)
    "我的内容" -> Icons.AutoMirrored.Filled.Article to Color(0xFF5E35B1)
    "我的收藏" -> Icons.Filled.Favorite to Color(0xFFE91E63)
    "游戏区域" -> Icons.Filled.SportsEsports to Color(0xFF00ACC1)
    "系统恢复进度" -> Icons.Filled.Timeline to Color(0xFF7CB342)
    "外观" -> Icons.Filled.Palette to Color(0xFFFF7043)
    "首页内容管理" -> Icons.Filled.Home to Color(0xFF546E7A)
    "云端备份与恢复" -> Icons.Filled.CloudSync to Color(0xFF039BE5)
    "问题反馈" -> Icons.Filled.Feedback to Color(0xFF26A69A)
    "给净心好评" -> Icons.Filled.ThumbUp to Color(0xFFFFB300)
    "关于本APP" -> Icons.Filled.Info to Color(0xFF757575)
    "检查更新" -> Icons.Filled.SystemUpdate to Color(0xFF00897B)
    "退出登录" -> Icons.AutoMirrored.Filled.Logout to Color(0xFF757575)
    "注销账户" -> Icons.Filled.DeleteForever to Color(0xFFE53935)
    else -> null
}
