/*
 * Builds, posts and withdraws the single daily check-in reminder notification. isAllowed creates
 * the channel, then checks notification permissions and whether the user has switched that channel
 * off. send calls isAllowed first and posts nothing when it fails; otherwise it builds a
 * notification whose tap opens MainActivity with ACTION_NAVIGATE. Posting and cancelling both use
 * NOTIFICATION_ID, so a later send replaces the earlier reminder and cancel removes it.
 */
package com.tortelix.bridavik.utils.notifications

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.tortelix.bridavik.MainActivity
import com.tortelix.bridavik.R
import com.tortelix.bridavik.utils.system.PermissionUtils

object CheckinReminderNotification {

    const val CHANNEL_ID = "dopamine_checkin_reminder_channel"
    const val NOTIFICATION_ID = 2002
    const val ACTION_NAVIGATE = "com.tortelix.bridavik.action.NAVIGATE_DOPAMINE_CHECKIN"

    /**
     * isAllowed calls this before it reads the channel's importance, so the channel exists by
     * then. Below API 26 there are no channels and the method does nothing.
     */
    private fun ensureChannel(manager: NotificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "打卡提醒",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "当天未完成多巴胺打卡时的提醒"
                setShowBadge(true)
            }
            manager.createNotificationChannel(channel)
        }
    }

    fun isAllowed(context: Context): Boolean {
        val manager = context.getSystemService(NotificationManager::class.java)
        ensureChannel(manager)
        if (
            !PermissionUtils.hasNotificationPermission(context) ||
            !PermissionUtils.isPostNotificationsPermissionGranted(context)
        ) return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A missing channel counts as allowed. IMPORTANCE_NONE means the channel was turned
            // off, so a post would show nothing.
            val channel = manager.getNotificationChannel(CHANNEL_ID) ?: return true
            if (channel.importance == NotificationManager.IMPORTANCE_NONE) return false
        }
        return true
    }

    @SuppressLint("MissingPermission")
    fun send(context: Context): Boolean {
        // Returns false without building anything when permissions or channel settings block
        // posting. A true result only means notify was called.
        if (!isAllowed(context)) return false

        val intent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task and drops any
            // existing back stack. The custom action lets the activity recognise this launch.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            action = ACTION_NAVIGATE
        }
        // Request code NOTIFICATION_ID with FLAG_UPDATE_CURRENT reuses one PendingIntent slot.
        // FLAG_IMMUTABLE stops others from changing the intent once it is handed to the system.
        val pendingIntent = PendingIntent.getActivity(
            context,
            NOTIFICATION_ID,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Auto-cancel removes the notification on tap. Only-alert-once keeps a repost under the
        // same id from sounding again while the old one is still shown.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle("今天还没打卡哦")
            .setContentText("花一分钟完成今日多巴胺打卡，保持自律节奏")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setShowWhen(false)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .build()

        // It uses the same id as cancel(), so a repeated send replaces the notification instead of
        // stacking a second one.
        context.getSystemService(NotificationManager::class.java)
            .notify(NOTIFICATION_ID, notification)
        return true
    }

    fun cancel(context: Context) {
        context.getSystemService(NotificationManager::class.java)
            .cancel(NOTIFICATION_ID)
    }
}
