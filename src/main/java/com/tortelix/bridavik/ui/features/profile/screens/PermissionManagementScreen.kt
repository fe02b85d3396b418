/*
 * Shows whether the notification, overlay and accessibility permissions are granted and lets the
 * user open the request for any one of them. The screen holds no state: four view-model flows
 * supply the three grant flags and a checking flag. Each row receives its flag and the matching
 * request method. Grants are re-read both by the lifecycle effect and by the refresh button, and
 * the button is disabled while a check is already running.
 */
package com.tortelix.bridavik.ui.features.profile.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.tortelix.bridavik.ui.features.appdata.permissions.PermissionItem
import com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel
import com.tortelix.bridavik.ui.components.BackTopAppBar

/**
 * 权限管理：通知、悬浮窗与无障碍三项权限的状态；未开启的一项点开系统设置，回到本页时重新检查。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PermissionManagementScreen(
    onBackClick: () -> Unit,
    viewModel: PermissionManagementViewModel = hiltViewModel()
) {
    val notification by viewModel.notificationPermissionGranted.collectAsState()
    val overlay by viewModel.overlayPermissionGranted.collectAsState()
    val accessibility by viewModel.accessibilityPermissionGranted.collectAsState()
    // isChecking only disables the refresh button; the permission rows stay clickable during a
    // check.
    val checking by viewModel.isChecking.collectAsState()
    // Coming back from a system settings page re-reads the three grants.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.refreshPermissions() }

    Scaffold(
        topBar = {
            BackTopAppBar(
                title = { Text("权限管理") },
                onBack = onBackClick,
                actions = {
                    IconButton(onClick = viewModel::refreshPermissions, enabled = !checking) {
                        Icon(Icons.Filled.Refresh, contentDescription = "刷新")
                    }
                }
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The summary says everything is granted only when all three flags are true; any
            // single false flag switches it to the explanation of what stops working.
            Text(
                if (notification && overlay && accessibility) "所有权限均已开启" else "以下权限开启后，应用拦截与夜间提醒才能正常工作",
                style = MaterialTheme.typography.bodyMedium
            )
            Card {
                Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    // Each row gets a title, a description, its live granted flag and a view-model
                    // request method, so a row updates on its own after a refresh.
                    PermissionItem("通知权限", "发送打卡提醒与保护通知", notification, viewModel::requestNotificationPermission)
                    PermissionItem("悬浮窗权限", "在被拦截的应用上显示提醒", overlay, viewModel::requestOverlayPermission)
                    PermissionItem("无障碍服务", "识别正在使用的应用与网址", accessibility, viewModel::requestAccessibilityPermission)
                }
            }
        }
    }
}
