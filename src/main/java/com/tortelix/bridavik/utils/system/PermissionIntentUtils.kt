/*
 * Builds Intents that open Android settings screens for accessibility, usage access, app
 * notifications, app details and general settings. No method here starts an activity, so the
 * caller must launch the returned Intent. Each call returns a new Intent, and the methods differ
 * only in action, target package and launch flags. createBatteryOptimizationIntent returns exactly
 * what createSystemSettingsIntent builds, and createOverlayPermissionIntent opens the general
 * settings screen with no flags added.
 */
package com.tortelix.bridavik.utils.system

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * 权限Intent创建工具类
 * 提供各种权限设置页面的Intent创建方法，用于跳转到系统设置
 *
 */
object PermissionIntentUtils {

    /**
     * 创建无障碍设置Intent
     *
     * @return 用于跳转到无障碍设置页面的Intent
     */
    fun createAccessibilityIntent(): Intent {
        // No flags are set, so a caller launching this from a non-Activity context, such as an
        // application context or a service, must add FLAG_ACTIVITY_NEW_TASK itself.
        return Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
    }

    /**
     * 创建电池优化设置Intent
     * 跳转到系统设置页面
     *
     * @return 用于跳转到系统设置页面的Intent
     */
    fun createBatteryOptimizationIntent(): Intent {
        // Delegates entirely, so the result carries NEW_TASK and EXCLUDE_FROM_RECENTS and opens
        // the main settings screen rather than a battery-specific one.
        return createSystemSettingsIntent()
    }

    /**
     * 创建用量统计设置Intent
     *
     * @return 用于跳转到用量统计设置页面的Intent
     */
    fun createGenericUsageStatsIntent(): Intent {
        // Same action and flags as createUsageStatsIntent, so either method produces an equivalent
        // Intent.
        return Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).apply {
            // 添加多重标志以尝试确保在新的任务栈中启动
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    /**
     * 创建通知设置Intent
     *
     * @param context 上下文，用于获取包名
     * @return 用于跳转到通知设置页面的Intent
     */
    fun createNotificationSettingIntent(context: Context): Intent {
        return Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            // This settings action reads the target app from EXTRA_APP_PACKAGE rather than from a
            // data Uri, so the package of the given context decides whose notification settings
            // open.
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            // 在新任务中启动
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // 不在最近任务列表中显示
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
    }

    /**
     * 创建悬浮窗权限设置Intent
     * 跳转到系统设置页面
     *
     * @return 用于跳转到系统设置页面的Intent
     */
    fun createOverlayPermissionIntent(): Intent {
        return Intent(Settings.ACTION_SETTINGS)
    }

    /**
     * 创建应用详情设置Intent
     *
     * @param packageName 应用包名
     * @return 用于跳转到应用详情设置页面的Intent
     */
    fun createSafeAppDetailsIntent(packageName: String): Intent {
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package: scheme Uri tells ACTION_APPLICATION_DETAILS_SETTINGS which app to show,
            // and packageName is inserted as given, without any check.
            data = android.net.Uri.parse("package:$packageName")
            // 添加多重标志以确保在新任务栈中启动
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // CLEAR_TOP together with SINGLE_TOP lets an existing instance of the target in the
            // task receive this Intent instead of a new copy being stacked on top of it.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) // 已在栈顶时复用
            // 不在最近任务列表中显示
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
    }

    /**
     * 创建系统设置页面Intent
     *
     * @return 用于跳转到系统设置页面的Intent
     */
    fun createSystemSettingsIntent(): Intent {
        // NEW_TASK lets this Intent be started from a non-Activity context, and
        // createBatteryOptimizationIntent returns this same Intent.
        return Intent(Settings.ACTION_SETTINGS).apply {
            // 在新任务中启动
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // 不在最近任务列表中显示
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
    }

    /**
     * 创建用量统计权限设置Intent
     * 跳转到使用情况访问权限设置页面
     *
     * @return 用于跳转到使用情况访问权限设置页面的Intent
     */
    fun createUsageStatsIntent(): Intent {
        return Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // 清除目标Activity之上的Activity
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
}
