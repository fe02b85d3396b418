/*
 * Wraps the AccessibilityUtils calls that check and open accessibility settings so that their
 * exceptions are logged instead of thrown. A status check that throws reads as disabled. A failed
 * open falls back to launching the system accessibility settings screen directly. The debug string
 * is built from the package name and the same enabled check.
 */
package com.tortelix.bridavik.utils.accessibility

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import accessibility.AccessibilityUtils

/**
 * 无障碍服务管理工具
 * 使用 AssistsCore 框架管理无障碍服务，失败时回退到系统无障碍设置页面
 */
object AccessibilityServiceUtils {
    /** 检查无障碍服务是否已启用 */
    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        return try {
            AccessibilityUtils.isAccessibilityServiceEnabled(context)
        } catch (e: Exception) {
            Log.e("AccessibilityUtils", "Error checking accessibility service status", e)
            // A failure here is reported as disabled, so the caller gets a plain false and no
            // exception.
            false
        }
    }

    /** 打开无障碍设置页面 */
    fun openAccessibilitySettings(context: Context) {
        try {
            AccessibilityUtils.openAccessibilitySettings()
        } catch (e: Exception) {
            Log.e("AccessibilityUtils", "AssistsCore open accessibility settings failed", e)
            try {
                val intent =
                    Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).apply { flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                context.startActivity(intent)
            } catch (fallbackException: ActivityNotFoundException) {
                Log.e("AccessibilityUtils", "Failed to open accessibility settings", fallbackException)
            } catch (fallbackException: SecurityException) {
                Log.e("AccessibilityUtils", "Failed to open accessibility settings", fallbackException)
            }
        }
    }

    /** 获取无障碍服务调试信息 */
    fun getAccessibilityServiceDebugInfo(context: Context): String {
        // trimIndent drops the blank first and last lines and the shared leading spaces, leaving a
        // three-line message.
        return "\n            无障碍服务调试信息（使用 AssistsCore 框架）:\n            - 服务名称: ${context.packageName}/com.ven.assists.service.AssistsService\n            - 服务启用状态: ${AccessibilityUtils.isAccessibilityServiceEnabled(context)}\n            ".trimIndent()
    }
}
