/*
 * Answers permission questions for the current app: usage access, battery optimization exemption,
 * notification enablement, the MIUI background popup op, and user confirmations stored in
 * PermissionPreferences. The checks query system services on every call and cache nothing. Several
 * of them catch failures and return a fixed default instead of throwing.
 * resolveNotificationPermissionAction(context) gathers hasNotificationPermission and
 * isPostNotificationsPermissionGranted and passes them to the value-only overload, which picks the
 * button action. The confirmation helpers are thin wrappers, except loadPermissionConfirmation,
 * which adds an expiry check for one key.
 */
package com.tortelix.bridavik.utils.system

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.os.Process
import android.text.TextUtils

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.tortelix.bridavik.utils.preferences.PermissionPreferences

/**
 * 权限检查工具类
 * 提供各种权限的检查方法
 *
 */
object PermissionUtils {



    /**
     * 获取系统属性
     */
    private fun getSystemProperty(propName: String): String {
        // SystemProperties is a hidden framework class, so it is reached by reflection. Its
        // get(String) is static, hence the null receiver. Any reflective failure yields an empty
        // string, which isMiuiDevice reads as not MIUI.
        return try {
            val sysPropClass = Class.forName("android.os.SystemProperties")
            sysPropClass.getMethod("get", String::class.java).invoke(null, propName) as String
        } catch (e: ReflectiveOperationException) {
            ""
        }
    }

    /**
     * 检查用量统计权限
     *
     * @param context 应用上下文
     * @return 是否已开启用量统计权限
     */
    fun hasUsageStatsPermission(context: Context): Boolean {
        try {
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // unsafeCheckOpNoThrow replaces checkOpNoThrow, which is deprecated from Q. Both
            // return a mode instead of throwing for a denied op.
            val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                appOps.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(),
                    context.packageName
                )
            } else {
                appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(),
                    context.packageName
                )
            }
            // Only MODE_ALLOWED counts as granted. MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all
            // give false, as does any exception thrown above.
            return mode == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            // 如果发生异常，则返回false
            return false
        }
    }



    /**
     * 检查电池优化权限
     * 判断应用是否已忽略电池优化（即不受电池优化限制）
     *
     * @param context 应用上下文
     * @return 应用是否已忽略电池优化
     */
    fun isBatteryOptimizationDisabled(context: Context): Boolean {
        return try {
            // 获取电源管理器
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // 检查应用是否已忽略电池优化
            powerManager.isIgnoringBatteryOptimizations(context.packageName)
        } catch (e: Exception) {
            // 如果发生异常，记录日志
            android.util.Log.e("PermissionUtils", "Error checking battery optimization", e)
            // A failure is logged and reported as not exempt from battery optimization.
            false
        }
    }

    /**
     * 判断是否为小米设备
     */
    fun isMiuiDevice(): Boolean {
        // A non-empty ro.miui.ui.version.name property marks the device as MIUI. Other vendors, or
        // a failed lookup, give false.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))
    }

    /**
     * 检查应用通知总开关是否开启（不区分渠道）
     *
     * 与 isPostNotificationsPermissionGranted 的区别：
     *  - hasNotificationPermission 使用 NotificationManagerCompat.areNotificationsEnabled() 判定；
     *  - isPostNotificationsPermissionGranted 仅关注 POST_NOTIFICATIONS 运行时权限。
     *
     * @param context 上下文对象，用于检查权限
     * @return 应用通知是否已开启
     */
    fun hasNotificationPermission(context: Context): Boolean {
        // 应用总开关（不区分渠道）
        val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(context)
        // This reflects only the app-wide switch, so it can be true while individual notification
        // channels are turned off.
        return notificationManagerCompat.areNotificationsEnabled()
    }

    /**
     * 检查指定键是否已确认权限设置
     *
     * @param context 上下文环境
     * @param key 权限确认键
     * @return 如果该权限已确认则返回true，否则返回false
     */
    fun hasPermissionConfirmation(context: Context, key: String): Boolean {
        val preferences = PermissionPreferences.getInstance(context)
        return preferences.hasPermissionConfirmation(key)
    }

    /**
     * 加载权限确认状态
     *
     * @param context 上下文环境
     * @param key 权限确认键
     * @return 权限确认状态，如果辅助功能已过期则返回false
     */
    fun loadPermissionConfirmation(context: Context, key: String): Boolean {
        val preferences = PermissionPreferences.getInstance(context)
        // The expiry check runs only for the accessibility_granted key and only when that key is
        // stored as confirmed. For example, accessibility_granted stored as true but expired gives
        // false. Every other key returns its stored value unchanged.
        val isConfirmed = preferences.loadPermissionConfirmation(key)

        // 对于辅助功能权限，检查是否已过期（24小时）
        return if (key == "accessibility_granted" && isConfirmed) {
            // 过期则返回false
            !preferences.isPermissionExpired(key, 24)
        } else {
            isConfirmed
        }
    }

    /**
     * 保存权限确认状态
     *
     * @param context 上下文环境
     * @param key 权限确认键
     * @param confirmed 是否确认
     */
    fun savePermissionConfirmation(context: Context, key: String, confirmed: Boolean) {
        val preferences = PermissionPreferences.getInstance(context)
        preferences.savePermissionConfirmation(key, confirmed)
    }

    /**
     * 检查后台弹出权限（MIUI专用）
     */
    fun hasBackgroundPopupPermission(context: Context): Boolean {
        // Non-MIUI devices report true, so the popup op counts as granted everywhere else.
        if (!PermissionUtils.isMiuiDevice()) {
            return true // 非小米设备默认已授权
        }
        try {
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // 通过反射调用 checkOpNoThrow(int, int, String) 检查 MIUI 的权限 OP 码
            val opMIUIBgPopupPermission = 10021
            // The checkOpNoThrow overload that takes an int op code is not in the public SDK, so
            // it is looked up by reflection. invoke wraps any exception thrown by the method in
            // InvocationTargetException, which the ReflectiveOperationException catch below also
            // handles.
            val checkOpNoThrowMethod = appOps.javaClass.getMethod(
                "checkOpNoThrow",
                Int::class.java,
                Int::class.java,
                String::class.java
            )

            // 调用 MIUI 的方法来检查权限
            val mode = checkOpNoThrowMethod.invoke(
                appOps,
                opMIUIBgPopupPermission,
                Process.myUid(),
                context.packageName
            ) as Int

            // 权限已允许时返回值为0
            return mode == AppOpsManager.MODE_ALLOWED
        } catch (e: ReflectiveOperationException) {
            android.util.Log.e("PermissionUtils", "检查后台弹出权限失败", e)
            // A reflection failure is logged and treated as granted, which is the opposite default
            // to hasUsageStatsPermission.
            return true // 发生异常时默认返回true
        }
    }

    /**
     * 检查POST_NOTIFICATIONS运行时权限是否已授予
     * 仅在Android 13及以上版本有效，低版本默认返回true
     */
    fun isPostNotificationsPermissionGranted(context: Context): Boolean {
        // TIRAMISU is API 33, where POST_NOTIFICATIONS became a runtime permission. Below that
        // level there is nothing to grant, so true is returned.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    /**
     * 根据系统版本与当前权限状态决定按钮要执行的动作
     * - 已授权：ALREADY_GRANTED
     * - API>=33 且未授予 POST_NOTIFICATIONS：REQUEST_RUNTIME_PERMISSION
     * - 其他情况：OPEN_SETTINGS
     */
    internal fun resolveNotificationPermissionAction(
        apiLevel: Int,
        hasPermission: Boolean,
        isPostGranted: Boolean
    ): NotificationPermissionAction {
        // Worked cases: hasPermission true gives ALREADY_GRANTED at any API level. API 34 with
        // POST_NOTIFICATIONS not granted gives REQUEST_RUNTIME_PERMISSION. API 34 with it granted
        // but notifications switched off gives OPEN_SETTINGS. API 31 with notifications off also
        // gives OPEN_SETTINGS.
        if (hasPermission) return NotificationPermissionAction.ALREADY_GRANTED
        val shouldRequestRuntime = (apiLevel >= Build.VERSION_CODES.TIRAMISU) && !isPostGranted
        return if (shouldRequestRuntime) NotificationPermissionAction.REQUEST_RUNTIME_PERMISSION else NotificationPermissionAction.OPEN_SETTINGS
    }

    /**
     * 根据当前设备与权限状态计算按钮行为
     */
    fun resolveNotificationPermissionAction(context: Context): NotificationPermissionAction {
        // Reads live device state on every call, while the decision itself stays in the value-only
        // overload, so that overload can be evaluated for any API level.
        val apiLevel = Build.VERSION.SDK_INT
        val hasPermission = hasNotificationPermission(context)
        val isPostGranted = isPostNotificationsPermissionGranted(context)
        return resolveNotificationPermissionAction(apiLevel, hasPermission, isPostGranted)
    }
}
