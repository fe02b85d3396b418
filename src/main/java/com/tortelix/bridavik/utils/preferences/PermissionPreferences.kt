/*
 * Stores the user's confirmation of four permissions in the private "permission_prefs" file, each
 * as a boolean key plus that key with "_timestamp" holding the save time in milliseconds. Every
 * save writes both values in one edit. isPermissionExpired measures a confirmation's age in whole
 * hours against a limit, and removePermissionConfirmation removes a key and its timestamp
 * together. Reads default to false or 0 when nothing is stored. A shared instance comes from
 * getInstance.
 */
package com.tortelix.bridavik.utils.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * 权限确认状态管理类
 *
 * 用于保存用户对权限的确认状态（而非实时权限状态）
 */
class PermissionPreferences(context: Context) {

    companion object {
        private const val PREFS_NAME = "permission_prefs"

        // 权限键名
        private const val KEY_NOTIFICATION_GRANTED = "notification_granted"
        private const val KEY_OVERLAY_GRANTED = "overlay_granted"
        private const val KEY_ACCESSIBILITY_GRANTED = "accessibility_granted"
        private const val KEY_BATTERY_OPTIMIZATION_IGNORED = "battery_optimization_ignored"

        // 确认时间戳后缀
        private const val SUFFIX_TIMESTAMP = "_timestamp"

        @Volatile
        private var instance: PermissionPreferences? = null

        /**
         * Stores only the application context, so no Activity passed in is kept alive by the
         * singleton.
         */
        fun getInstance(context: Context): PermissionPreferences {
            return instance ?: synchronized(this) {
                instance ?: PermissionPreferences(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    // ==================== 通知权限 ====================

    /**
     * 获取通知权限确认状态
     */
    fun isNotificationGranted(): Boolean {
        return loadPermissionConfirmation(KEY_NOTIFICATION_GRANTED)
    }

    /**
     * 保存通知权限确认状态
     */
    fun saveNotificationGranted(granted: Boolean) {
        savePermissionConfirmation(KEY_NOTIFICATION_GRANTED, granted)
    }

    // ==================== 悬浮窗权限 ====================

    /**
     * 获取悬浮窗权限确认状态
     */
    fun isOverlayGranted(): Boolean {
        return loadPermissionConfirmation(KEY_OVERLAY_GRANTED)
    }

    /**
     * 保存悬浮窗权限确认状态
     */
    fun saveOverlayGranted(granted: Boolean) {
        savePermissionConfirmation(KEY_OVERLAY_GRANTED, granted)
    }

    // ==================== 无障碍权限 ====================

    /**
     * 获取无障碍权限确认状态
     * 注意：此状态需要定期验证
     */
    fun isAccessibilityGranted(): Boolean {
        return loadPermissionConfirmation(KEY_ACCESSIBILITY_GRANTED)
    }

    /**
     * 保存无障碍权限确认状态
     */
    fun saveAccessibilityGranted(granted: Boolean) {
        savePermissionConfirmation(KEY_ACCESSIBILITY_GRANTED, granted)
    }

    // ==================== 电池优化权限 ====================

    /**
     * 获取电池优化忽略状态
     */
    fun isBatteryOptimizationIgnored(): Boolean {
        return loadPermissionConfirmation(KEY_BATTERY_OPTIMIZATION_IGNORED)
    }

    /**
     * 保存电池优化忽略状态
     */
    fun saveBatteryOptimizationIgnored(granted: Boolean) {
        savePermissionConfirmation(KEY_BATTERY_OPTIMIZATION_IGNORED, granted)
    }

    // ==================== 通用方法 ====================

    /**
     * 保存权限确认状态
     *
     * @param key 权限键名
     * @param granted 是否已确认授权
     */
    fun savePermissionConfirmation(key: String, granted: Boolean) {
        prefs.edit().apply {
            putBoolean(key, granted)
            // The timestamp is reset on every save, whether granted is true or false.
            putLong(key + SUFFIX_TIMESTAMP, System.currentTimeMillis())
            apply()
        }
    }

    /**
     * 获取权限确认时间戳
     *
     * @param key 权限键名
     * @return 确认时间戳（毫秒），未确认返回 0
     */
    fun getPermissionTimestamp(key: String): Long {
        // Returns 0 when no timestamp is stored.
        return prefs.getLong(key + SUFFIX_TIMESTAMP, 0L)
    }

    /**
     * 检查权限确认是否已过期
     *
     * @param key 权限键名
     * @param maxAgeHours 最大有效期（小时）
     * @return true 表示已过期或未确认
     */
    fun isPermissionExpired(key: String, maxAgeHours: Int): Boolean {
        // The timestamp counts only when the boolean key exists; a timestamp without its flag is
        // treated as never confirmed, so the confirmation is expired. A stored false that is
        // recent still counts as not expired.
        val timestamp = if (hasPermissionConfirmation(key)) getPermissionTimestamp(key) else 0L
        if (timestamp == 0L) return true

        val currentTime = System.currentTimeMillis()
        // Integer division rounds the age down: at 24 h 59 min the age is 24, which is not over a
        // 24-hour limit; at 25 h it is expired. If the clock moves backwards, the age is negative
        // and the confirmation never expires.
        val ageHours = (currentTime - timestamp) / (1000 * 60 * 60)
        return ageHours > maxAgeHours
    }

    /**
     * 检查无障碍权限是否已过期（默认 24 小时）
     */
    fun isAccessibilityExpired(maxAgeHours: Int = 24): Boolean {
        // The accessibility confirmation expires after 24 hours by default.
        return isPermissionExpired(KEY_ACCESSIBILITY_GRANTED, maxAgeHours)
    }

    /**
     * 清除特定权限确认状态
     *
     * @param key 权限键名
     */
    fun removePermissionConfirmation(key: String) {
        // Removes the flag and its timestamp together, so hasPermissionConfirmation and the expiry
        // check both see the permission as unconfirmed.
        prefs.edit().apply {
            remove(key)
            remove(key + SUFFIX_TIMESTAMP)
            apply()
        }
    }

    /**
     * 清除所有权限确认状态
     */
    fun clearAllPermissions() {
        prefs.edit().apply {
            // clear empties the whole file, including keys saved through
            // savePermissionConfirmation under names other than the four constants.
            clear()
            apply()
        }
    }

    /**
     * 检查是否已确认权限（相对于未确认）
     *
     * @param key 权限键名
     * @return true 表示已确认过（无论是否授权）
     */
    fun hasPermissionConfirmation(key: String): Boolean {
        // Checks only that the key exists, so a saved false also counts as confirmed.
        return prefs.contains(key)
    }

    /**
     * 加载权限确认状态
     *
     * @param key 权限键名
     * @return 保存的确认状态，未保存时返回 false
     */
    fun loadPermissionConfirmation(key: String): Boolean {
        // A key that was never saved reads as false, the same as a saved denial; use
        // hasPermissionConfirmation to tell the two apart.
        return prefs.getBoolean(key, false)
    }
}
