/*
 * Fetches one server day and merges it into local storage under the user's local lock, keeping the
 * local record whenever its optimistic revision is ahead of the server's accepted revision.
 */
package com.tortelix.bridavik.repository.dopamine

import java.time.LocalDate

internal suspend fun CustomCheckinRepository.refreshServerDayBody(
    userId: String,
    date: LocalDate
) {
    require(userId.isNotBlank())
    val (token, session, epoch) = currentUploadSession(userId)
    val day = transport.readDay(userId, token, date, session)
    withLocalAccess(userId) {
        // The token and epoch were captured before the network read; if either changed meanwhile,
        // this throws instead of writing stale data.
        if (userPreferences.getAuthTokenForSession(userId, session) != token || restoration.epoch(userId) != epoch) error("账号或本地数据集已变更")
        val key = dayKey(userId, date)
        val oldValue = prefs.getString(key, null)
        // Example: local optimisticRevision 5 against server acceptedRevision 4 keeps the local
        // copy; a null server day also keeps any local copy.
        val oldDay = oldValue?.fromJson<CustomCheckinDay>()?.takeIf { local -> day == null || local.optimisticRevision > day.acceptedRevision }
        val localDay = oldDay ?: day?.toLocalCopy(date)
        persist(key, oldValue, localDay, pending(userId))
        publishLocalState(userId)
    }
}
