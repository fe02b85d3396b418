/*
 * Handles system broadcasts and the reminder alarm. Boot, package replacement, clock and time zone
 * changes, exact-alarm permission changes and the fire action all ask NotificationPreferences to
 * restore the reminder schedule. Only the fire action that carries a scheduled-at extra goes on to
 * delivery. Delivery runs on a shared IO scope under goAsync, with an 8-second limit. The pending
 * result is finished whether delivery succeeds, fails or times out.
 */
package com.tortelix.bridavik.utils.notifications

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.tortelix.bridavik.utils.preferences.NotificationPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class CheckinReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (
            intent.action in RESTORE_ACTIONS ||
            intent.action == CheckinReminderScheduler.ACTION_FIRE
        ) {
            // The fire action restores too, because each alarm set by the scheduler fires only
            // once.
            NotificationPreferences.getInstance(context).restoreCheckinReminderSchedule()
        }
        // Restore broadcasts never carry the extra, so they stop here. The 0L default below is
        // therefore never used.
        if (intent.action != CheckinReminderScheduler.ACTION_FIRE || !intent.hasExtra(CheckinReminderScheduler.EXTRA_SCHEDULED_AT)) return

        val scheduledAt = intent.getLongExtra(CheckinReminderScheduler.EXTRA_SCHEDULED_AT, 0L)
        // goAsync keeps the broadcast alive after onReceive returns, until finish() runs in the
        // finally block.
        val pendingResult = goAsync()
        scope.launch {
            try {
                // On timeout, delivery is cancelled with a TimeoutCancellationException. That is
                // an Exception, so it is logged like any other failure.
                withTimeout(DELIVERY_TIMEOUT_MS) {
                    CheckinReminderDelivery(context.applicationContext)
                        .deliver(scheduledAt)
                }
            } catch (exception: Exception) {
                Log.e("CheckinReminder", "Unable to deliver reminder", exception)
            } finally {
                pendingResult.finish()
            }
        }
    }

    companion object {
        /**
         * SupervisorJob stops one failed delivery from cancelling this shared scope for later
         * broadcasts.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        private val RESTORE_ACTIONS = setOf(
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED,
            Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_TIMEZONE_CHANGED,
            AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED
        )
        private const val DELIVERY_TIMEOUT_MS = 8_000L
    }
}
