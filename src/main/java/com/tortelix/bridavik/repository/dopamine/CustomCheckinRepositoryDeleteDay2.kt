/*
 * Marks a saved day as deleted. All queued writes for that date are replaced by a single deletion
 * payload, and a projection intent is appended. Drafts on that date are removed in the same
 * commit. After the commit, the user's flows are refreshed and a sync is scheduled.
 */
package com.tortelix.bridavik.repository.dopamine

import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.flow.update

internal suspend fun CustomCheckinRepository.deleteDay2(day: CustomCheckinDay, calendarEdit: Boolean, userId: String, date: LocalDate, now: Long, zone: ZoneId): CustomCheckinDay {
        require((day.revision > 0L || (calendarEdit && day.firstSavedAt != null)) && !day.isDeleted)
        // A shorter filtered list means a queued write for this date was dropped. For example, a
        // server revision of 4 gives 5; with nothing dropped, a day revision of 7 gives 8.
        val retainedCountRequests = pending(userId).filter { it.localDate != date.toString() }
        // When a pending write for this date is dropped, the revision follows the server's copy
        val revision = if (retainedCountRequests.size < pending(userId).size) (serverDays(userId)[date.toString()]?.revision ?: 0L) + 1L else day.revision + 1L
        val deletedDay = CustomCheckinDay(revision = revision, lastSavedAt = now, isDeleted = true)
        val payload = CountDayPayload(2, UUID.randomUUID().toString(), date.toString(), zone.id, 0, 0, revision, now, "deleted", calendarEdit = if (calendarEdit) true else null)
        val predictedPending = retainedCountRequests + listOf(payload)
        val predictedProjected = projectionIntents(userId) + projectionIntent(date, day, deletedDay)
        val editor = prefs.edit()
            .putString(dayKey(userId, date), gson.toJson(deletedDay))
            .putString(pendingKey(userId), gson.toJson(predictedPending))
            .putString(projectionKey(userId), gson.toJson(predictedProjected))
        // Drafts are removed through the same editor, so they disappear in the same commit as the
        // day.
        draftModes(userId).forEach { mode -> if (questionnaireDraftNow(userId, mode)?.localDate == date.toString()) editor.remove(draftKey(userId, mode)) }
        check(editor.commit())
        latestArtificialFlows[userId]?.value = latestArtificialSaveAtNow(userId)
        pendingFlows[userId]?.value = predictedPending.size
        dayFlows[userId]?.update { it + 1L }
        // A scheduling failure is swallowed, and the local deletion still stands.
        runCatching { CustomCheckinSyncScheduler.schedule(context, userId) }
        return deletedDay
    }
