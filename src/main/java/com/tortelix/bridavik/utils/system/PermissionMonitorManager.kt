/*
 * Keeps one process-wide PermissionMonitorManager bound to the application context, and its
 * toString names that context's package.
 */
package com.tortelix.bridavik.utils.system

import android.content.Context

/**
 * 权限监控管理器
 * 使用单例模式管理权限状态监控
 *
 */
class PermissionMonitorManager private constructor(private val context: Context) {

    // 单例实例
    companion object {
        @Volatile
        private var instance: PermissionMonitorManager? = null

        /**
         * 获取单例实例
         *
         * @param context 上下文
         * @return 权限监控管理器实例
         */
        fun getInstance(context: Context): PermissionMonitorManager {
            return instance ?: synchronized(this) {
                // Stores applicationContext rather than the passed context, so an Activity is not
                // kept alive, and the second null check stops two racing threads from each
                // creating an instance.
                instance ?: PermissionMonitorManager(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

    override fun toString(): String {
        return "PermissionMonitorManager(${context.packageName})"
    }
}
