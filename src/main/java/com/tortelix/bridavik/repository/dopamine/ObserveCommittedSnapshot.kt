/*
 * Builds a per-user stream of committed stats snapshots: each day-change event restarts an inner
 * flow that calls ensureFreshSnapshot, then streams the user's rows through the filter and mapping
 * flows, so a newer day cancels the older read.
 */
package com.tortelix.bridavik.repository.dopamine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

fun DopamineStatsRepository.observeCommittedSnapshot(
    userId: String
): Flow<DopamineStatsSnapshotModel> = flow {
    // A blank id emits one empty snapshot and completes without touching the DAO.
    if (userId.isBlank()) {
        emit(DopamineStatsRepository.EMPTY_SNAPSHOT)
    } else {
        // Re-read the committed snapshot whenever the day changes.
        emitAll(
            customCheckinRepository.observeDayChanges(userId).flatMapLatest {
                committedSnapshot(userId)
            }.distinctUntilChanged()
        )
    }
}

private fun DopamineStatsRepository.committedSnapshot(
    userId: String
): Flow<DopamineStatsSnapshotModel> = flow {
    ensureFreshSnapshot(userId)
    val snapshots = ObserveCommittedSnapshotFilter(snapshotDao.observeByUser(userId))
    ObserveCommittedSnapshotMap(snapshots, gson).distinctUntilChanged().collect { emit(it) }
}
