/*
 * Decides whether the daily check-in reminder for a scheduled trigger may be shown now, and sends
 * it. deliver rejects mistimed or stale triggers and disabled or already-sent reminders, and skips
 * users who have already checked in. It then registers a daily_checkin candidate and asks the
 * arbiter, against all registered candidates, whether delivery is allowed.
 */
package com.tortelix.bridavik.utils.notifications

import android.content.Context
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.repository.dopamine.CustomCheckinSyncEntryPoint
import com.tortelix.bridavik.utils.preferences.NotificationPreferences
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import dagger.hilt.android.EntryPointAccessors
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CheckinReminderDelivery(
    private val context: Context,
    private val preferences: NotificationPreferences = NotificationPreferences.getInstance(context),
    private val userPreferences: EncryptedUserPreferences = EncryptedUserPreferences(context),
    private val checkinDays: () -> DopamineCheckinDayDao =
        { BridavikDatabase.getDatabase(context).dopamineCheckinDayDao() },
    private val customCheckins: () -> CustomCheckinRepository =
        { EntryPointAccessors.fromApplication(context, CustomCheckinSyncEntryPoint::class.java).repository() },
    private val clock: Clock = Clock.systemDefaultZone(),
    private val arbiter: NotificationDeliveryArbiter = NotificationDeliveryArbiter(),
    private val conflictSource: NotificationDeliveryConflictSource =
        NotificationDeliveryConflictSource.registry
) {
    suspend fun deliver(triggerAtMs: Long): Boolean {
        // deliveryMutex lives in the companion object, so deliver calls from any instance run one
        // at a time.
        deliveryMutex.withLock {
        val date = Instant.ofEpochMilli(triggerAtMs).atZone(clock.zone).toLocalDate()
        val hour = preferences.checkinReminderHour
        val minute = preferences.checkinReminderMinute
        // A trigger must equal the configured time on its own day. With 20:00 set, a trigger at
        // 20:00 on that date passes, while one left over from an earlier 19:30 setting fails.
        val expectedTrigger = date.atTime(hour, minute)
            .atZone(clock.zone)
            .toInstant()
            .toEpochMilli()

        if (
            triggerAtMs != expectedTrigger ||
            clock.millis() < triggerAtMs ||
            LocalDate.now(clock) != date ||
            !preferences.isCheckinReminderEnabled ||
            preferences.hasCheckinReminderSentToday(date) ||
            !CheckinReminderNotification.isAllowed(context)
        ) {
            return false
        }

        val userId = userPreferences.getUserId()
        if (userId.isBlank()) return false
        // checkinDays is a lambda, so the database is only opened once the cheaper checks pass.
        // As home reads it: the check-in screen's saved day first, else the legacy day row.
        val day = customCheckins().snapshot(userId, date).day
        // A saved day with a positive revision that is final or aggregate-only decides the answer
        // alone: it counts as checked in unless deleted. Otherwise the legacy row decides.
        val hasCheckedIn = if (day.revision > 0L && (day.isFinalSelection || day.isAggregateOnly)) !day.isDeleted
            else checkinDays().getByDate(userId, date) != null
        if (hasCheckedIn) return false

        // The id is per user and date, and the candidate expires at the last millisecond of that
        // date in the clock's zone.
        val candidate = NotificationDeliveryCandidate(
            candidateId = "daily-checkin:$userId:$date",
            kind = "daily_checkin",
            scheduledAtMs = triggerAtMs,
            expiresAtMs = date.plusDays(1).atStartOfDay(clock.zone).toInstant().toEpochMilli() - 1
        )
        // Registered before contextFor, so the arbiter sees this candidate among the others. It is
        // not removed here, whatever the decision.
        conflictSource.register(candidate)
        val decision = arbiter.decide(
            candidate = candidate,
            context = conflictSource.contextFor(candidate),
            nowMs = clock.millis()
        )
        if (decision != NotificationDeliveryDecision.Allow) return false

        return preferences.deliverCheckinReminderIfCurrent(
            date,
            hour,
            minute
        ) {
            // The user and the date are checked again just before sending, after arbitration.
            userPreferences.getUserId() == userId &&
                LocalDate.now(clock) == date &&
                CheckinReminderNotification.send(context)
        }
        }
    }

    companion object {
        private val deliveryMutex = Mutex()
    }
}
