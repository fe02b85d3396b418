/*
 * Delivers proactive protection reminders through Android. schedule registers a wake-up alarm
 * carrying a fire intent for an instance. post checks availability, then builds and shows a
 * private, silent notification with open, snooze and dismiss actions. cancel removes both the
 * alarm and the notification. The alarm and the notification for one instance are keyed by one
 * integer derived from its instance id, which is how cancel and cancelNotification find them
 * again.
 */
package com.tortelix.bridavik.repository.proactive

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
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
class AndroidProactiveProtectionDeliveryPlatform @Inject constructor(
    @ApplicationContext private val context: Context,
) : ProactiveProtectionDeliveryPlatform {
    /**
     * Returns the first reason that blocks posting, checked from broadest to narrowest: runtime
     * permission, the app-wide notification switch, then this channel's importance. It returns
     * Allowed only when none of them applies.
     */
    override fun availability(): ProactiveNotificationAvailability =
        notificationAvailabilitySafely {
            // Creating the channel first ensures it exists before its importance is read.
            // Re-creating an existing channel keeps the importance the user chose, so the later
            // check still sees that setting.
            ensureChannel()
            // The notification permission exists only from Android 13, so older versions skip this
            // check.
            if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                return@notificationAvailabilitySafely ProactiveNotificationAvailability.Suppressed("permission_denied")
            }
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                return@notificationAvailabilitySafely ProactiveNotificationAvailability.Suppressed("notifications_disabled")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = context.getSystemService(NotificationManager::class.java)!!
                    .getNotificationChannel(CHANNEL_ID)
                // A missing channel gives null here, which does not count as disabled.
                if (channel?.importance == NotificationManager.IMPORTANCE_NONE) {
                    return@notificationAvailabilitySafely ProactiveNotificationAvailability.Suppressed("channel_disabled")
                }
            }
            ProactiveNotificationAvailability.Allowed
        }

    @SuppressLint("MissingPermission")
    override fun post(userId: String, instance: ProactiveReminderInstance): Boolean {
        // Any Suppressed result makes post return false without building or showing anything.
        if (availability() != ProactiveNotificationAvailability.Allowed) return false
        // The data URI makes this intent unique per instance. FLAG_UPDATE_CURRENT refreshes the
        // extras of a matching earlier PendingIntent instead of keeping stale ones.
        val open = PendingIntent.getActivity(
            context,
            requestCode(instance.instanceId),
            Intent(context, MainActivity::class.java).apply {
                action = ACTION_OPEN
                data = momentIdentity(instance.instanceId)
                putExtra(EXTRA_USER_ID, userId)
                putExtra(EXTRA_INSTANCE_ID, instance.instanceId)
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // Snooze and dismiss use the open request code plus 1 and plus 2, and they carry the
        // instance version.
        val snooze = PendingIntent.getBroadcast(
            context,
            requestCode(instance.instanceId) + 1,
            ProactiveProtectionReminderReceiver.snoozeIntent(
                context,
                userId,
                instance.instanceId,
                instance.version,
            ),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val dismissed = PendingIntent.getBroadcast(
            context,
            requestCode(instance.instanceId) + 2,
            ProactiveProtectionReminderReceiver.dismissIntent(
                context,
                userId,
                instance.instanceId,
                instance.version,
            ),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // Tapping the body and the Open action fire the same PendingIntent. Swiping the
        // notification away sends the dismiss broadcast.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_moment_icon)
            .setContentTitle(localized(R.string.proactive_notification_title, TITLE))
            .setContentText(localized(R.string.proactive_notification_body, BODY))
            .setContentIntent(open)
            .setDeleteIntent(dismissed)
            .addAction(NotificationCompat.Action(0, localized(R.string.proactive_notification_open, OPEN_ACTION), open))
            .addAction(NotificationCompat.Action(0, localized(R.string.proactive_notification_snooze, SNOOZE_ACTION), snooze))
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .build()
        // The notification id equals the request code, so reposting the same instance replaces its
        // notification, and setOnlyAlertOnce keeps that update from alerting again.
        return postNotificationSafely {
            NotificationManagerCompat.from(context).notify(notificationId(instance.instanceId), notification)
        }
    }

    override fun cancel(instanceId: String) {
        // Rebuilds the alarm intent with the same request code only to look up the PendingIntent
        // that schedule registered. FLAG_NO_CREATE yields null instead of creating one when none
        // exists.
        val fire = ProactiveProtectionReminderReceiver.fireIntent(context, "", instanceId, 1L)
        val pending = PendingIntent.getBroadcast(
            context,
            requestCode(instanceId),
            fire,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE,
        )
        if (pending != null) {
            context.getSystemService(AlarmManager::class.java)!!.cancel(pending)
            // Cancelling the PendingIntent as well as the alarm means a later FLAG_NO_CREATE
            // lookup finds nothing.
            pending.cancel()
        }
        // The notification is cleared even when no alarm was found.
        cancelNotification(instanceId)
    }

    override fun cancelNotification(instanceId: String) {
        NotificationManagerCompat.from(context).cancel(notificationId(instanceId))
    }

    /**
     * Returns true once the alarm is set. Any RuntimeException, such as a SecurityException from
     * the alarm service, yields false.
     */
    override fun schedule(userId: String, instance: ProactiveReminderInstance, triggerDelay: Long): Boolean {
        return try {
            val intent = ProactiveProtectionReminderReceiver.fireIntent(
                context,
                userId,
                instance.instanceId,
                triggerDelay,
            )
            // Scheduling the same instance again reuses the request code, so the alarm service
            // replaces the earlier alarm rather than adding a second. This code may equal the
            // activity code used in post without clashing, since broadcast and activity
            // PendingIntents are kept apart.
            val pending = PendingIntent.getBroadcast(
                context,
                requestCode(instance.instanceId),
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
            // RTC_WAKEUP treats deliveryAtMs as wall-clock milliseconds and wakes the device, and
            // the allow-while-idle variant still fires in Doze. triggerDelay only rides along in
            // the intent and does not set the time.
            context.getSystemService(AlarmManager::class.java)!!
                .setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, instance.deliveryAtMs, pending)
            true
        } catch (e: RuntimeException) {
            false
        }
    }

    /**
     * Reads the shared registry's current instance id, which is null when none is set.
     */
    override fun foregroundInstanceId(): String? = ProactiveProtectionForegroundRegistry.INSTANCE.instanceId

    /**
     * The built-in texts below are the fallbacks localized uses when a string resource cannot be
     * read.
     */
    companion object {
        const val ACTION_OPEN = "com.tortelix.bridavik.action.OPEN_PROACTIVE_PROTECTION"
        const val EXTRA_USER_ID = "proactive_user_id"
        const val EXTRA_INSTANCE_ID = "proactive_instance_id"
        /**
         * Changing this id creates a new channel and leaves the user's settings on the old one
         * behind.
         */
        const val CHANNEL_ID = "proactive_protection_reminder"
        const val CHANNEL_NAME = "提前保护"
        const val CHANNEL_DESCRIPTION = "中性、私密的保护时刻提醒"
        const val TITLE = "给自己留一分钟"
        const val BODY = "现在可以停一下，照顾好自己。"
        const val OPEN_ACTION = "打开"
        const val SNOOZE_ACTION = "10 分钟后"
    }

    private fun ensureChannel() {
        // Channels exist only from Android 8.0, so earlier versions have nothing to create.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel =
            NotificationChannel(
                CHANNEL_ID,
                localized(R.string.proactive_notification_channel_name, CHANNEL_NAME),
                NotificationManager.IMPORTANCE_DEFAULT,
            ).apply {
                description =
                    localized(
                        R.string.proactive_notification_channel_description,
                        CHANNEL_DESCRIPTION,
                    )
                // Private lock-screen content, no badge, no vibration and no sound keep the
                // channel discreet.
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                setShowBadge(false)
                enableVibration(false)
                setSound(null, null)
            }
        context.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
    }

    // Falls back to the built-in text when the resource cannot be read.
    private fun localized(resourceId: Int, fallback: String): String =
        runCatching { context.getString(resourceId) }.getOrDefault(fallback)

    /**
     * Clearing the sign bit keeps the hash in 0..Int.MAX_VALUE. For example, a hashCode of -5
     * (0xFFFFFFFB) becomes 0x7FFFFFFB, which is 2147483643. Different ids can map to the same
     * value.
     */
    private fun requestCode(instanceId: String): Int = instanceId.hashCode() and Int.MAX_VALUE

    /**
     * Sharing the request code lets one number address both the notification and its alarm.
     */
    private fun notificationId(instanceId: String): Int = requestCode(instanceId)

    /**
     * Used as intent data, so each instance's open intent stays distinct even when request codes
     * coincide.
     */
    private fun momentIdentity(instanceId: String): Uri =
        Uri.parse("quittr://proactive-protection/moment/$instanceId")
}
