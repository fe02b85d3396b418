/*
 * Keeps one process-wide manager that posts and removes a high-importance alert asking the user to
 * re-enable accessibility access. Building the instance registers the alert channel.
 * sendAccessibilityPermissionLostNotification posts an alert whose tap opens the system
 * accessibility settings, and cancelAccessibilityPermissionLostNotification removes it by the same
 * fixed ID. Both methods catch and only log every exception, so callers get no failure signal.
 */
package com.tortelix.bridavik.utils.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.app.NotificationCompat

import com.tortelix.bridavik.R
import com.tortelix.bridavik.utils.system.PermissionUtils

/**
 * 权限相关通知管理器
 * 专门处理无障碍权限丢失的通知功能
 */
class PermissionNotificationManager private constructor(private val context: Context) {
    
    companion object {
        private const val TAG = "PermissionNotificationManager"
        
        // 权限提醒通知渠道ID
        private const val ACCESSIBILITY_PERMISSION_LOST_CHANNEL_ID = "accessibility_permission_lost"
        
        // 权限提醒通知ID
        private const val ACCESSIBILITY_PERMISSION_LOST_NOTIFICATION_ID = 9002

        /**
         * Volatile so a thread reading outside the lock sees a fully built instance; the second
         * check inside synchronized allows at most one instance.
         */
        @Volatile
        private var INSTANCE: PermissionNotificationManager? = null
        
        // 获取单例实例
        fun getInstance(context: Context): PermissionNotificationManager {
            return INSTANCE ?: synchronized(this) {
                // Keeps the application context, so the singleton does not hold on to the caller's
                // Activity.
                INSTANCE ?: PermissionNotificationManager(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
    
    // 延迟初始化 NotificationManager
    private val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    
    /**
     * Runs on construction, so the channel exists before any send. Initializers run in source
     * order, so this block must stay below the lazy notificationManager declaration.
     */
    init {
        createNotificationChannels()
    }
    
    /**
     * 创建权限提醒通知渠道（Android 8.0+）
     */
    private fun createNotificationChannels() {
        // 仅在 Android 8.0+ 创建通知渠道
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // 无障碍权限丢失通知渠道
            val accessibilityPermissionChannel = NotificationChannel(
                ACCESSIBILITY_PERMISSION_LOST_CHANNEL_ID,
                "无障碍权限提醒",
                NotificationManager.IMPORTANCE_HIGH // 高重要性
            ).apply {
                // Creating a channel whose ID already exists only updates its name and
                // description, and the user's importance choice is kept.
                description = "无障碍权限丢失提醒"
                setShowBadge(true)
            }
            
            // 创建通知渠道
            notificationManager.createNotificationChannel(accessibilityPermissionChannel)
        }
    }
    
    /**
     * 取消权限丢失通知
     */
    fun cancelAccessibilityPermissionLostNotification() {
        // Cancelling an ID with nothing posted has no effect, so this can be called
        // unconditionally.
        try {
            // 直接取消权限丢失通知
            notificationManager.cancel(ACCESSIBILITY_PERMISSION_LOST_NOTIFICATION_ID)
        } catch (e: Exception) {
            Log.e(TAG, "取消权限丢失通知失败", e)
        }
    }
    
    /**
     * 发送无障碍权限丢失通知
     * 使用 NotificationCompat.Builder 和 NotificationManager 的 notify 方法
     */
    fun sendAccessibilityPermissionLostNotification() {
        // Each call rebuilds the intent and the notification. The fixed ID makes a repeated send
        // replace the posted alert rather than add a second one.
        try {
            // 创建点击意图（跳转到无障碍设置）
            val intent = if (PermissionUtils.isMiuiDevice()) {
                Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            } else {
                Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            }
            
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across sends and
            // refreshes it. Android 12 and later require an explicit mutability flag, here
            // FLAG_IMMUTABLE.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            
            // 根据设备类型显示不同的权限描述
            val deviceInfo = if (PermissionUtils.isMiuiDevice()) {
                "小米设备"
            } else {
                "系统"
            }
            
            // 创建通知构建器
            val builder = NotificationCompat.Builder(
                context,
                ACCESSIBILITY_PERMISSION_LOST_CHANNEL_ID
            )
                .setContentTitle("QuiiTr权限需要重新开启")
                .setContentText("${deviceInfo}关闭了无障碍权限，应用拦截功能已失效，点击重新开启")
                .setSmallIcon(R.drawable.ic_warning) // 通知小图标
                .setContentIntent(pendingIntent) // 设置点击意图
                .setAutoCancel(true) // 点击后自动取消通知
                .setPriority(NotificationCompat.PRIORITY_HIGH) // 设置优先级
                .setOngoing(true) // 设置为持续通知
            
            // 构建通知对象
            val notification = builder.build()
            
            // 发送通知
            notificationManager.notify(
                ACCESSIBILITY_PERMISSION_LOST_NOTIFICATION_ID,
                notification
            )
        } catch (e: Exception) {
            // The failure is only logged, and no alert is shown.
            Log.e(TAG, "发送权限丢失通知失败", e)
        }
    }
}
