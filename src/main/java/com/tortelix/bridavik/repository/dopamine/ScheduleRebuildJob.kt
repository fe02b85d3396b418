/*
 * Coalesces rebuild requests per user: one caller holds that user's mutex and loops, while
 * concurrent callers only set a flag so the holder runs another pass, and each pass rebuilds only
 * if the snapshot is missing or dirty.
 */
package com.tortelix.bridavik.repository.dopamine

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.sync.Mutex

internal suspend fun DopamineStatsRepository.scheduleRebuildJob(userId: String, reason: String) {
    val mutex = rebuildMutexes.computeIfAbsent(userId) { Mutex() }
    val requestedAgain = rebuildRequestedAgain.computeIfAbsent(userId) { AtomicBoolean(false) }
    if (!mutex.tryLock()) {
        // 已有任务在跑时不排队完整 rebuild；只记录“结束后需要再算一次”。
        requestedAgain.set(true)
        return
    }
    try {
        while (true) {
            requestedAgain.set(false)
            val beforeSnapshot = snapshotDao.getByUser(userId)
            if (beforeSnapshot == null || beforeSnapshot.sourceDirty) {
                rebuildNowInternal(userId = userId, reason = reason, force = false)
            } else {
                logStats("snapshot_rebuild_skipped_clean", userId, reason)
            }
            if (!requestedAgain.getAndSet(false)) break
        }
    } finally {
        mutex.unlock()
    }
    // Catches a request flagged after the last loop check but before unlock, which would otherwise
    // be lost.
    if (requestedAgain.get()) scheduleRebuildJob(userId, reason)
}
