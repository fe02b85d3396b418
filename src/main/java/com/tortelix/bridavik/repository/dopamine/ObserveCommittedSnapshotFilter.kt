/*
 * Wraps the DAO's nullable snapshot flow so the mapping step sees only committed rows; a null or
 * dirty value is dropped without any emission, leaving downstream with its previous snapshot.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.database.entities.DopamineStatsSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only non-null snapshots that are not marked as dirty.
class ObserveCommittedSnapshotFilter(
    private val upstream: Flow<DopamineStatsSnapshot?>
) : Flow<DopamineStatsSnapshot> {
    override suspend fun collect(collector: FlowCollector<DopamineStatsSnapshot>) {
        upstream.collect { snapshot ->
            if (snapshot != null && !snapshot.sourceDirty) {
                collector.emit(snapshot)
            }
        }
    }
}
