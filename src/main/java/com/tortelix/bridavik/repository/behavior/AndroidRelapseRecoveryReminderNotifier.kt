/*
 * Posts and cancels the relapse-recovery reminder for one user's episode. show checks notification
 * permission and makes sure the channel exists. It then builds a tap intent that reopens
 * MainActivity with the user and episode ids, and posts an auto-cancelling notification that times
 * out at the delivery's expiry. show and cancel both compute the id with notificationId from the
 * same user/episode pair, so cancel targets what show posted for that pair.
 */
package com.tortelix.bridavik.repository.behavior

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.tortelix.bridavik.MainActivity
import com.tortelix.bridavik.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AndroidRelapseRecoveryReminderNotifier @Inject constructor(
    @ApplicationContext private val context: Context,
) : RelapseRecoveryReminderNotifier {

    private fun createChannel() {
        // Channels exist only from Android O, and earlier versions ignore the channel id.
        // Recreating an existing channel on each show keeps its current importance.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(CHANNEL_ID, "破戒恢复提醒", NotificationManager.IMPORTANCE_DEFAULT)
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }

    private fun notificationsAllowed(): Boolean {
        // Before Android 13 there is no runtime POST_NOTIFICATIONS permission, so this part
        // passes; from 13 on the permission must be granted.
        val systemAllowed = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        return relapseRecoveryNotificationAllowed(NotificationManagerCompat.from(context).areNotificationsEnabled(), systemAllowed)
    }

    override fun show(delivery: RelapseRecoveryReminderDelivery): Boolean {
        if (!notificationsAllowed()) return false
        createChannel()
        val intent = Intent(context, MainActivity::class.java).apply {
            action = ACTION_NAVIGATE_RELAPSE_RECOVERY
            putExtra(EXTRA_USER_ID, delivery.userId)
            putExtra(EXTRA_EPISODE_ID, delivery.episodeId)
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity instead of stacking another
            // one, and NEW_TASK is needed because the start comes from a non-activity context.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // The request code equals the notification id, so each user/episode pair gets its own
        // PendingIntent, and UPDATE_CURRENT refreshes its extras if it already exists.
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId(delivery.userId, delivery.episodeId),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID).apply {
            setSmallIcon(R.drawable.ic_notification_small)
            setContentTitle("回来照顾一下自己")
            setContentText("这次恢复还没有结束，可以从刚才的记录继续。")
            setContentIntent(pendingIntent)
            setAutoCancel(true)
            setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
            // The timeout is the time left until expiry, floored at 1 ms. An expiry 60000 ms away
            // gives 60000, and an expiry already past gives 1, so the notification vanishes at
            // once.
            setTimeoutAfter((delivery.expiresAtMs - System.currentTimeMillis()).coerceAtLeast(1L))
        }.build()
        // A SecurityException from notify is reported as false, the same as a denied permission.
        return try {
            NotificationManagerCompat.from(context).notify(notificationId(delivery.userId, delivery.episodeId), notification)
            true
        } catch (e: SecurityException) { false }
    }

    override fun cancel(userId: String, episodeId: String) {
        NotificationManagerCompat.from(context).cancel(notificationId(userId, episodeId))
    }

    companion object {
        const val ACTION_NAVIGATE_RELAPSE_RECOVERY = "com.tortelix.bridavik.action.RELAPSE_RECOVERY"
        private const val CHANNEL_ID = "relapse_recovery_reminder"
        const val EXTRA_USER_ID = "user_id"
        const val EXTRA_EPISODE_ID = "episode_id"
        fun notificationId(userId: String, episodeId: String): Int = "$userId.$episodeId".hashCode()
    }
}
