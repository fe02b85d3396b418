/*
 * Supplies sections of an app's detail page: a header with icon, name and package, a card with
 * today's usage time, and a button that blocks or unblocks the app. The button reads the stored
 * app list and the overlay and accessibility grant states from view models. A tap either unblocks
 * the app, opens a dialog that asks for a missing permission, or blocks the app, adding it to the
 * stored list if absent, and leaves the page.
 */
package com.tortelix.bridavik.ui.features.appdata.detail

import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.tortelix.bridavik.utils.ui.TimeFormatUtilsKt
import com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel
import com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel

/** 应用基本信息：图标、名称、包名 */
@Composable
fun AppHeaderSection(appIcon: Drawable, appName: String, packageName: String) {
    // The icon is turned into a 96×96 bitmap only when the drawable changes, not on every
    // recomposition.
    val painter = remember(appIcon) { BitmapPainter(appIcon.toBitmap(96, 96).asImageBitmap()) }
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Image(painter, contentDescription = appName, modifier = Modifier.size(56.dp))
        Column {
            Text(appName, style = MaterialTheme.typography.titleMedium)
            Text(packageName, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** 今日使用时长卡片 */
@Composable
fun TodayUsageSection(usageTime: Long) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("今日使用时长", style = MaterialTheme.typography.bodyMedium)
            Text(TimeFormatUtilsKt.formatUsageTime(usageTime), style = MaterialTheme.typography.headlineSmall)
        }
    }
}

/**
 * 拦截该应用：拦截要悬浮窗与无障碍两项权限，缺一项时先弹出权限说明；已拦截的应用再点一次取消拦截。
 * 拦截后回到 [onNavigateBack]。
 */
@Composable
fun BlockAppButton(
    packageName: String,
    appName: String,
    permissionViewModel: PermissionManagementViewModel,
    onNavigateBack: () -> Unit,
    appInfoViewModel: AppInfoViewModel
) {
    val context = LocalContext.current
    val allApps by appInfoViewModel.allApps.collectAsState()
    val overlayGranted by permissionViewModel.overlayPermissionGranted.collectAsState()
    val accessibilityGranted by permissionViewModel.accessibilityPermissionGranted.collectAsState()
    var showPermissionDialog by remember { mutableStateOf(false) }
    // Block state comes from the stored list; an app not in it counts as unblocked, so its first
    // block adds it with blockStatus true instead of updating a row.
    val appInfo = allApps.find { it.packageName == packageName }
    val isBlocked = appInfo?.blockStatus == true

    Button(
        onClick = {
            when {
                // Unblocking is checked first, so an already blocked app can be unblocked even
                // after a permission has been revoked.
                isBlocked -> appInfoViewModel.updateBlockStatusByPackageName(packageName, false)
                // With either permission missing nothing is stored; only the dialog opens.
                !overlayGranted || !accessibilityGranted -> showPermissionDialog = true
                else -> {
                    if (appInfo == null) appInfoViewModel.addApp(packageName, appName, blockStatus = true)
                    else appInfoViewModel.updateBlockStatusByPackageName(packageName, true)
                    Toast.makeText(context, "已拦截$appName", Toast.LENGTH_SHORT).show()
                    // Only the blocking branch shows a toast and navigates back; unblocking stays
                    // on the page and the button just switches label and color.
                    onNavigateBack()
                }
            }
        },
        modifier = Modifier.fillMaxWidth(),
        colors = if (isBlocked) ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondary)
        else ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
    ) {
        Text(if (isBlocked) "取消拦截" else "拦截该应用")
    }

    // Confirming asks for the overlay permission when it is missing and otherwise for
    // accessibility, so with both missing the user taps block again later to be asked for
    // accessibility.
    if (showPermissionDialog) {
        AlertDialog(
            onDismissRequest = { showPermissionDialog = false },
            title = { Text("需要权限") },
            text = { Text("拦截应用需要悬浮窗权限和无障碍服务权限") },
            confirmButton = {
                TextButton(onClick = {
                    showPermissionDialog = false
                    if (!overlayGranted) permissionViewModel.requestOverlayPermission()
                    else permissionViewModel.requestAccessibilityPermission()
                }) { Text("去开启") }
            },
            dismissButton = { TextButton(onClick = { showPermissionDialog = false }) { Text("取消") } }
        )
    }
}
