/*
 * Stores accessibility-service state in a private preferences file: enabled and initialized flags,
 * an app-blocking flag, a blocked-app count and a last-check time. getInstance builds one shared
 * object over the application context. Writing the enabled or initialized flag also stamps the
 * current time, and isServiceStatusExpired uses that time to judge staleness.
 */
package com.tortelix.bridavik.utils.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * 无障碍服务相关偏好设置管理类
 * 管理无障碍服务的启用状态、初始化状态和应用拦截状态
 */
class AccessibilityPreferences(context: Context) {
    // 伴生对象：键名常量 + 缓存单例实例
    companion object {
        private const val PREFS_NAME = "accessibility_prefs"
        private const val KEY_SERVICE_ENABLED = "service_enabled"
        private const val KEY_SERVICE_INITIALIZED = "service_initialized"
        private const val KEY_APP_BLOCK_ENABLED = "app_block_enabled"
        private const val KEY_BLOCKED_APPS_COUNT = "blocked_apps_count"
        private const val KEY_LAST_CHECK_TIME = "last_check_time"

        // 双重检查锁单例
        @Volatile
        private var instance: AccessibilityPreferences? = null

        fun getInstance(context: Context): AccessibilityPreferences {
            // Double-checked locking: the unlocked read of the volatile field is the fast path,
            // and the second check under the lock keeps racing threads from building two
            // instances.
            return instance ?: synchronized(this) {
                instance ?: AccessibilityPreferences(context.applicationContext).also { instance = it }
            }
        }
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * 清除所有无障碍服务相关设置
     */
    fun clearAllAccessibilityPrefs() {
        prefs.edit {
            remove(KEY_SERVICE_INITIALIZED)
            remove(KEY_SERVICE_ENABLED)
            remove(KEY_LAST_CHECK_TIME)
            remove(KEY_APP_BLOCK_ENABLED)
            remove(KEY_BLOCKED_APPS_COUNT)
        }
    }

    /**
     * 获取无障碍服务是否已启用
     */
    fun isServiceEnabled(): Boolean {
        return prefs.getBoolean(KEY_SERVICE_ENABLED, false)
    }

    /**
     * 设置无障碍服务是否已启用
     */
    fun setServiceEnabled(enabled: Boolean) {
        prefs.edit {
            putBoolean(KEY_SERVICE_ENABLED, enabled)
            // The time is stamped on every call, even when the value is unchanged, so expiry
            // counts from the last write, not the last change.
            putLong(KEY_LAST_CHECK_TIME, System.currentTimeMillis())
        }
    }

    /**
     * 获取无障碍服务是否已初始化
     */
    var isServiceInitialized: Boolean
        get() = prefs.getBoolean(KEY_SERVICE_INITIALIZED, false)
        set(value) {
            prefs.edit {
                putBoolean(KEY_SERVICE_INITIALIZED, value)
                putLong(KEY_LAST_CHECK_TIME, System.currentTimeMillis())
            }
        }

    /**
     * 获取应用拦截功能是否已启用
     */
    var isAppBlockEnabled: Boolean
        get() = prefs.getBoolean(KEY_APP_BLOCK_ENABLED, false)
        set(value) {
            prefs.edit { putBoolean(KEY_APP_BLOCK_ENABLED, value) }
        }

    /**
     * 获取被拦截的应用数量
     */
    var blockedAppsCount: Int
        get() = prefs.getInt(KEY_BLOCKED_APPS_COUNT, 0)
        set(value) {
            prefs.edit { putInt(KEY_BLOCKED_APPS_COUNT, value) }
        }

    /**
     * 获取最后检查时间
     */
    val lastCheckTime: Long
        get() = prefs.getLong(KEY_LAST_CHECK_TIME, 0)

    /**
     * 检查服务状态是否已过期（超过指定小时数未更新）
     * @param hours 过期阈值（小时）
     * @return 是否已过期
     */
    fun isServiceStatusExpired(hours: Int = 24): Boolean {
        val lastCheck = lastCheckTime
        // Zero means the time was never stamped, including after clearAllAccessibilityPrefs, so
        // that case counts as expired.
        if (lastCheck == 0L) return true

        val currentTime = System.currentTimeMillis()
        // Integer division truncates, so 25.9 hours elapsed gives 25.
        val elapsedHours = (currentTime - lastCheck) / (1000 * 60 * 60) // 毫秒转小时

        // The comparison is strictly greater: with the default 24, exactly 24 whole hours is not
        // expired, but 25 is.
        return elapsedHours > hours
    }
}
