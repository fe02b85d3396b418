/*
 * Converts each committed snapshot row into a DopamineStatsSnapshotModel with the shared Gson
 * instance, one model per row in upstream order; an exception from toModel ends the collection.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.database.entities.DopamineStatsSnapshot
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveCommittedSnapshotMap(
    private val upstream: Flow<DopamineStatsSnapshot>,
    private val gson: Gson
) : Flow<DopamineStatsSnapshotModel> {
    override suspend fun collect(collector: FlowCollector<DopamineStatsSnapshotModel>) {
        upstream.collect { snapshot ->
            collector.emit(snapshot.toModel(gson))
        }
    }
}
