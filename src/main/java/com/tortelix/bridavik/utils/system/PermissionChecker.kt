/*
 * Pairs a check and a request for each of three permissions. The checks ask the system or a helper
 * at call time. Each request only sends the user to a settings screen (the accessibility one
 * through AccessibilityServiceUtils), so a caller must check again after the user returns.
 */
package com.tortelix.bridavik.utils.system

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.tortelix.bridavik.utils.accessibility.AccessibilityServiceUtils

/**
 * 权限检查与申请入口（通知、悬浮窗、无障碍），供权限管理页使用。
 * Requests open the matching system settings page from the application context, so each intent
 * starts in a new task.
 */
object PermissionChecker {

    fun checkNotificationPermission(context: Context): Boolean =
        PermissionUtils.hasNotificationPermission(context)

    fun checkOverlayPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    fun checkAccessibilityPermission(context: Context): Boolean =
        AccessibilityServiceUtils.isAccessibilityServiceEnabled(context)

    fun requestAccessibilityPermission(context: Context) {
        AccessibilityServiceUtils.openAccessibilitySettings(context)
    }

    fun requestNotificationPermission(context: Context) {
        context.startActivity(PermissionIntentUtils.createNotificationSettingIntent(context))
    }

    fun requestOverlayPermission(context: Context) {
        // Adds FLAG_ACTIVITY_NEW_TASK itself, unlike the notification request, which starts its
        // helper's intent as built.
        context.startActivity(
            PermissionIntentUtils.createOverlayPermissionIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
