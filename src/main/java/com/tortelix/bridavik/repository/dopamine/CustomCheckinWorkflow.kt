/*
 * Coordinates custom check-in edits and their later projection into streak data. Each write method
 * runs its repository call inside userData.withLocalStreakMutation and wraps the returned day in a
 * Result. Calendar and questionnaire writes first pass CalendarCheckinPolicy.requireEditable.
 * reconcile, serialized by projectionMutex, reads pending projection intents and applies each
 * through project, which refreshes the streak day, challenge data and recovery display.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.domain.streak.CalendarCheckinPolicy
import com.tortelix.bridavik.repository.ChallengeRepository
import com.tortelix.bridavik.repository.UserDataRepository
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class CustomCheckinWorkflow @Inject constructor(
    private val repository: CustomCheckinRepository,
    private val userData: UserDataRepository,
    private val challenges: ChallengeRepository,
    private val recoveryDisplay: RecoveryDisplayDirtyMarker,
) {
    /**
     * Keeps overlapping reconcile calls on this singleton from reading and applying the same
     * pending intents at once.
     */
    private val projectionMutex = Mutex()
    /**
     * Every Result built in this class sets projectionWarning to false.
     */
    data class Result(val day: CustomCheckinDay, val projectionWarning: Boolean)

    /**
     * Unlike saveCalendarSelection, no editability check runs here.
     */
    suspend fun saveSelection(userId: String, selectedIds: Set<String>, dailyState: DailyCheckinState? = null): Result =
        userData.withLocalStreakMutation(userId) {
            Result(repository.saveSelection(userId, selectedIds, dailyState = dailyState), false)
        }

    suspend fun completeQuestionnaire(userId: String, draft: CustomCheckinQuestionnaireDraft, answers: Map<String, List<String>>): Result {
        // When questionnaireDate returns null for the mode, no editability check runs.
        CalendarCheckinPolicy.questionnaireDate(draft.mode)?.let { CalendarCheckinPolicy.requireEditable(it) }
        return userData.withLocalStreakMutation(userId) {
            Result(repository.completeQuestionnaire(userId, draft.mode, draft.id, System.currentTimeMillis(), answers), false)
        }
    }

    suspend fun saveCalendarSelection(userId: String, date: LocalDate, selectedIds: Set<String>): Result {
        CalendarCheckinPolicy.requireEditable(date)
        return userData.withLocalStreakMutation(userId) {
            Result(repository.saveSelection(userId, selectedIds, localDate = date), false)
        }
    }

    suspend fun deleteToday(userId: String): Result = userData.withLocalStreakMutation(userId) {
        // Uses the current date in the system default zone and skips requireEditable.
        Result(repository.deleteDay(userId, LocalDate.now()), false)
    }

    suspend fun deleteCalendarDay(userId: String, date: LocalDate): Result {
        CalendarCheckinPolicy.requireEditable(date)
        return userData.withLocalStreakMutation(userId) {
            Result(repository.deleteDay(userId, date, serviceHandled = true), false)
        }
    }

    // Projects every pending intent into the streak data, acknowledging each one once applied.
    suspend fun reconcile(userId: String) = projectionMutex.withLock {
        val intents = repository.pendingProjectionIntents(userId)
        // An empty list returns without entering the streak mutation.
        if (intents.isEmpty()) return@withLock
        userData.withLocalStreakMutation(userId) {
            intents.forEach { intent ->
                project(userId, intent)
                // Acknowledgement follows projection, so if project throws, that intent and all
                // later ones stay pending while earlier ones remain acknowledged.
                repository.acknowledgeProjection(userId, intent.id)
            }
        }
    }

    private suspend fun project(userId: String, intent: CustomCheckinProjectionIntent) {
        // A localDate not in ISO form such as 2024-05-01 throws here and stops the loop.
        val date = LocalDate.parse(intent.localDate)
        val snapshot = repository.snapshot(userId, date)
        userData.projectCustomStreakDay(userId, date, snapshot.day)
        // Runs only for numeric user IDs: "42" becomes 42L, while a non-numeric ID skips both
        // challenge calls.
        userId.toLongOrNull()?.let { challenges.rebuildLatestCommitGoalFromFacts(it) }
        userId.toLongOrNull()?.let { challenges.refreshActiveChallengeProgress(it) }
        recoveryDisplay.markDirty(userId, "custom_checkin_v2")
    }
}
