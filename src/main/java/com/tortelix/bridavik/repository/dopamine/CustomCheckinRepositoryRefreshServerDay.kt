/*
 * Writes one server day status into the cached day map and the legacy flag, then bumps the user's
 * day counter.
 */
package com.tortelix.bridavik.repository.dopamine

import java.time.LocalDate
import java.util.concurrent.CancellationException

/** 会话与本地数据集未变更时，把服务器返回的单日状态写入本地缓存并通知观察者。 */
suspend fun com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository.refreshServerDay(userId: String, sessionId: String, token: String, epoch: Long, status: CheckinDayStatus, date: LocalDate) {
    // If the token or the epoch does not match, the call stops before any write.
    val isCurrentIdentity = userPreferences.getAuthTokenForSession(userId, sessionId) == token &&
        restoration.epoch(userId) == epoch
    if (!isCurrentIdentity) throw IllegalStateException("账号或本地数据集已变更")
    try {
        val days = serverDays(userId).toMutableMap()
        val day = status.countDay
        // A null countDay deletes that date's entry; keys are ISO date strings.
        if (day == null) days.remove(date.toString()) else days[date.toString()] = day
        check(prefs.edit()
            .putString(serverDaysKey(userId), gson.toJson(days))
            .putBoolean(legacyCompletionKey(userId, date), status.legacyCompleted)
            .commit())
    } catch (cause: CancellationException) {
        // Cancellation is rethrown unwrapped; other failures, including a false commit, become
        // persistence exceptions.
        throw cause
    } catch (cause: Exception) {
        // 写入失败统一包装为持久化异常抛出。
        throw CustomCheckinPersistenceException(cause)
    }
    dayFlows[userId]?.let { flow ->
        do {
            // Retries until compare-and-set succeeds, so concurrent increments are not lost.
            val previous = flow.value
        } while (!flow.compareAndSet(previous, previous + 1L))
    }
}
