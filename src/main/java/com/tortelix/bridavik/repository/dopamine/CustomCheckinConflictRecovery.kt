/*
 * Reconciles a day's pending check-in commands with the server's copy after a conflict. reconcile
 * either rebases commands that completed after the server's check-in onto the server revision or,
 * when none did, passes the last command to confirmedDay to compare it with the server. A null
 * result means no recovery applies.
 */
package com.tortelix.bridavik.repository.dopamine

import java.util.UUID

object CustomCheckinConflictRecovery {
    data class Recovery(val day: CustomCheckinDay, val commands: List<CountDayPayload>)

    /**
     * Returns null when nothing is pending or the server day has no ordering. Example: with server
     * revision 5 and two newer commands, the commands get revisions 6 and 7, and the local day
     * takes 7. If server is null and no command has a positive completion time, requireNotNull
     * throws.
     */
    fun reconcile(local: CustomCheckinDay, commands: List<CountDayPayload>, server: CustomCheckinServerDay?): Recovery? {
        if (commands.isEmpty() || !hasOrdering(server)) return null
        val newer = commands.filter { it.checkinCompletedAt > (server?.checkinCompletedAt ?: 0L) }
        if (newer.isNotEmpty()) {
            // Commands newer than the server state are re-issued with fresh request ids on top of the server revision.
            var nextRevision = server?.revision ?: 0L
            val rebased = newer.map { it.copy(requestId = UUID.randomUUID().toString(), revision = ++nextRevision) }
            val latestDailyState = newer.lastOrNull { it.dailyState != null }
            return Recovery(local.copy(revision = rebased.last().revision, dailyState = latestDailyState?.dailyState ?: server?.dailyState, dailyStateTimezone = latestDailyState?.timezone), rebased)
        }
        return confirmedDay(local, commands.last(), requireNotNull(server))
    }

    private fun hasOrdering(day: CustomCheckinServerDay?) =
        day == null || ((day.checkinCompletedAt ?: 0L) > 0L && !day.requestId.isNullOrBlank())

    /**
     * A matching request id means the last command reached the server, so nothing is resent.
     * Otherwise the local day is replaced by the server's aggregate, but only when hasReset holds.
     */
    private fun confirmedDay(local: CustomCheckinDay, command: CountDayPayload, server: CustomCheckinServerDay) =
        if (server.requestId == command.requestId) Recovery(local.copy(revision = server.revision, dailyState = server.dailyState), emptyList())
        else if (!hasReset(server)) null else Recovery(
            CustomCheckinDay(
                naturalCount = server.naturalCount,
                artificialCount = server.artificialCount,
                revision = server.revision,
                lastArtificialSaveAt = server.artificialResetAt,
                isDateOnlyReset = server.artificialResetPrecision == "date_only",
                firstSavedAt = server.checkinCompletedAt,
                lastSavedAt = server.checkinCompletedAt,
                isFinalSelection = true,
                isDeleted = server.state == "deleted",
                isAggregateOnly = server.state != "deleted",
                dailyState = server.dailyState,
            ),
            emptyList(),
        )

    private fun hasReset(server: CustomCheckinServerDay) =
        server.artificialCount == 0 ||
            (server.artificialResetAt != null && server.artificialResetPrecision in listOf("date_only", "checkin_time_proxy", "exact"))

}
