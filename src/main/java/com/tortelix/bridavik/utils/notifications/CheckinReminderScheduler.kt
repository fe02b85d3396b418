/*
 * Arms or disarms the daily check-in alarm. When enabled, schedule computes the next hour:minute
 * after now, registers a delivery candidate for that date if a user id exists, and sets a wake-up
 * alarm. The alarm's broadcast reaches CheckinReminderReceiver with the target time attached. When
 * disabled, it removes candidates of that kind, cancels the alarm and clears any reminder on
 * screen. Exact alarms are used when permitted and inexact ones otherwise. A supplied Clock
 * replaces the system default clock and zone.
 */
package com.tortelix.bridavik.utils.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import java.time.Clock
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

class CheckinReminderScheduler(
    private val context: Context,
    private val clock: Clock? = null
) {

    companion object {
        const val ACTION_FIRE = "com.tortelix.bridavik.action.CHECKIN_REMINDER"
        const val EXTRA_SCHEDULED_AT = "scheduled_at"
        /**
         * Arming and cancelling use the same request code and action, so both resolve to one
         * PendingIntent. Extras play no part in that matching.
         */
        private const val REQUEST_CODE = 2002

        /**
         * Below API 31, exact alarms need no special permission.
         */
        fun canScheduleExactly(context: Context): Boolean {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                context.getSystemService(AlarmManager::class.java).canScheduleExactAlarms()
        }
    }

    private fun scheduleAlarm(
        manager: AlarmManager,
        triggerAtMillis: Long,
        intent: PendingIntent
    ) {
        if (canScheduleExactly(context)) {
            try {
                // Permission can be revoked between the check and this call, so a
                // SecurityException falls through to the inexact alarm.
                manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, intent)
                return
            } catch (_: SecurityException) {
                // Fall back to an inexact alarm below.
            }
        }
        // The inexact alarm may fire later than triggerAtMillis.
        manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, intent)
    }

    /**
     * Example with hour 9 and minute 0: at 08:30 this returns 09:00 today. At 09:00 or later it
     * returns 09:00 tomorrow, since a candidate equal to now is not after it.
     */
    internal fun nextOccurrence(hour: Int, minute: Int): ZonedDateTime {
        val currentClock = clock ?: Clock.systemDefaultZone()
        val now = ZonedDateTime.now(currentClock)
        val candidate = now.toLocalDate()
            .atTime(hour, minute)
            .atZone(currentClock.zone)
        return if (candidate.isAfter(now)) candidate else {
            now.toLocalDate().plusDays(1).atTime(hour, minute).atZone(currentClock.zone)
        }
    }

    fun schedule(enabled: Boolean, hour: Int, minute: Int): Boolean {
        return try {
            val manager = context.getSystemService(AlarmManager::class.java)
            val intent = Intent(context, CheckinReminderReceiver::class.java)
                .setAction(ACTION_FIRE)
            if (enabled) {
                val target = nextOccurrence(hour, minute)
                val targetMillis = target.toInstant().toEpochMilli()
                // With a blank user id no candidate is registered, but the alarm is still set.
                val userId = EncryptedUserPreferences(context).getUserId()
                if (userId.isNotBlank()) {
                    // The id combines the user id with the target date. The candidate expires one
                    // day after the target time.
                    NotificationDeliveryConflictSource.registry.register(
                        NotificationDeliveryCandidate(
                            candidateId = "daily-checkin:$userId:${target.toLocalDate()}",
                            kind = "daily_checkin",
                            scheduledAtMs = targetMillis,
                            expiresAtMs = targetMillis + TimeUnit.DAYS.toMillis(1)
                        )
                    )
                }
                // FLAG_UPDATE_CURRENT replaces the extra on an existing PendingIntent, so the
                // alarm carries the newest target time.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    REQUEST_CODE,
                    intent.putExtra(EXTRA_SCHEDULED_AT, targetMillis),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                scheduleAlarm(manager, targetMillis, pendingIntent)
            } else {
                // Candidates are removed by kind, so the date used at registration is not needed
                // here.
                NotificationDeliveryConflictSource.registry.removeKind(
                    "daily_checkin"
                )
                // FLAG_NO_CREATE returns null when no matching intent exists, so disabling never
                // creates one. The intent without the extra still matches the armed one.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    REQUEST_CODE,
                    intent,
                    PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
                )
                if (pendingIntent != null) {
                    manager.cancel(pendingIntent)
                    pendingIntent.cancel()
                }
                // Also clears a reminder that is already showing.
                CheckinReminderNotification.cancel(context)
            }
            true
        } catch (exception: RuntimeException) {
            Log.e("CheckinReminder", "Unable to schedule reminder", exception)
            false
        }
    }
}
