/*
 * Holds whether the app may read usage statistics, in a single PermissionUiState StateFlow.
 * Nothing runs on creation, so the state keeps its defaults until checkAllPermissions or
 * refreshPermissions is called. checkAllPermissions runs on the caller's thread, including a
 * usage-stats query, and copies the result into the state. Only usage-stats access is checked, and
 * hasOverlayPermission keeps its default of true.
 */
package com.tortelix.bridavik.ui.viewmodels

import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

/**
 * 权限管理ViewModel
 */
@HiltViewModel
class PermissionViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    // UI状态
    data class PermissionUiState(
        val hasUsageStatsPermission: Boolean = false,
        val hasOverlayPermission: Boolean = true,
        val isLoading: Boolean = false
    )

    /**
     * Defaults are no usage-stats access, overlay reported as granted, and not loading.
     */
    private val _uiState = MutableStateFlow(PermissionUiState())
    val uiState: StateFlow<PermissionUiState> = _uiState.asStateFlow()

    /**
     * 检查使用统计权限状态
     */
    private fun hasUsageStatsPermission(context: Context): Boolean {
        return try {
            val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // Q and later use unsafeCheckOpNoThrow, while older versions use checkOpNoThrow.
            val mode = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                appOpsManager.unsafeCheckOpNoThrow(
                    "android:get_usage_stats",
                    android.os.Process.myUid(),
                    context.packageName
                )
            } else {
                appOpsManager.checkOpNoThrow(
                    "android:get_usage_stats",
                    android.os.Process.myUid(),
                    context.packageName
                )
            }
            val isOpModeAllowed = mode == AppOpsManager.MODE_ALLOWED

            // 额外验证权限是否已授予
            val isPermissionDeclared = context.packageManager.checkPermission(
                "android.permission.PACKAGE_USAGE_STATS",
                context.packageName
            ) == PackageManager.PERMISSION_GRANTED

            // 实际查询使用统计数据验证权限
            val endTime = System.currentTimeMillis()
            // 24 * 60 * 60 * 1000 = 86,400,000 ms fits in an Int, so the window is exactly the
            // last 24 hours.
            val startTime = endTime - (24 * 60 * 60 * 1000) // 24小时
            val usageStatsManager =
                context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            val stats = usageStatsManager.queryUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                startTime,
                endTime
            )
            // Access counts as granted if the op mode alone allows it, or if the manifest
            // permission check passes and the daily query returns at least one entry. For example,
            // MODE_DEFAULT with the permission granted and three stats entries gives true.
            val hasData = stats != null && stats.isNotEmpty()

            // 返回真实权限状态（多重验证）
            isOpModeAllowed || (isPermissionDeclared && hasData)
        } catch (e: Exception) {
            android.util.Log.e("PermissionViewModel", "Error checking usage stats permission", e)
            // Any exception during these checks is treated as no access.
            false
        }
    }

    /**
     * 检查是否所有必需的权限都已授予
     */
    fun areRequiredPermissionsGranted(): Boolean {
        // Reads the current state, so this is false until checkAllPermissions has run. The overlay
        // flag is not considered.
        val state = uiState.value
        // 只需要检查使用统计权限
        return state.hasUsageStatsPermission
    }

    /**
     * 检查所有权限状态
     */
    fun checkAllPermissions() {
        try {
            // Both writes happen in one call on one thread, so a collector may only ever see the
            // final state with isLoading false.
            _uiState.value = _uiState.value.copy(isLoading = true)

            // 只检查使用统计权限，跳过悬浮窗权限检查
            val hasUsageStatsPermission = hasUsageStatsPermission(context)

            _uiState.value = _uiState.value.copy(
                hasUsageStatsPermission = hasUsageStatsPermission,
                isLoading = false
            )
        } catch (e: Exception) {
            android.util.Log.e("PermissionViewModel", "Error checking permissions", e)
            // hasUsageStatsPermission catches its own errors, so this path keeps the previous
            // permission value and only clears the loading flag.
            _uiState.value = _uiState.value.copy(isLoading = false)
        }
    }

    /**
     * 刷新权限状态
     */
    fun refreshPermissions() {
        checkAllPermissions()
    }
}
