/*
 * Keeps per-user dopamine activity configs in the DAO and exposes them as a Flow. An upsert first
 * tries an insert that is ignored on conflict for each activity, then updates the row in place if
 * it already existed, all inside the sync repository's write permit for that user. Afterwards it
 * notifies the stats repository once.
 */
package com.tortelix.bridavik.repository

import com.tortelix.bridavik.database.dao.DopamineActivityConfigDao
import com.tortelix.bridavik.database.entities.DopamineActivityConfig
import com.tortelix.bridavik.domain.activity.DopamineActivity
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository
import com.tortelix.bridavik.sync.repository.SyncRepository
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DopamineActivityConfigRepository @Inject constructor(
    private val dao: DopamineActivityConfigDao,
    private val syncRepository: SyncRepository,
    private val dopamineStatsRepository: DopamineStatsRepository
) {
    fun getConfigs(userId: String): Flow<List<DopamineActivityConfig>> = dao.getConfigs(userId)

    suspend fun upsertConfigs(userId: String, activities: List<DopamineActivity>) {
        // Every lookup, insert and update for the whole list runs inside one withWritePermit
        // block. The stats notification below only happens after that block returns.
        syncRepository.withWritePermit(userId) {
            activities.forEach { activity ->
                val existing = dao.getById(userId, activity.stableId)
                // A stored non-blank serverId is reused; a missing row or a blank value gets a
                // fresh random UUID.
                val serverId = existing
                    ?.serverId
                    ?.takeIf { it.isNotBlank() }
                    ?: UUID.randomUUID().toString()
                val now = System.currentTimeMillis()
                val inserted = dao.insertIgnore(
                    DopamineActivityConfig(
                        id = activity.stableId,
                        userId = userId,
                        activityName = activity.activityName,
                        description = activity.description,
                        activityType = activity.dopamineType,
                        icon = activity.icon,
                        creater = "admin",
                        order = activity.order,
                        serverId = serverId,
                        syncUpdatedAt = now
                    )
                )
                // Row already exists: update its fields in place
                if (inserted == -1L) {
                    // No serverId or syncUpdatedAt is passed here, so an existing row keeps both.
                    // The values computed above only reach newly inserted rows.
                    dao.updateById(
                        userId,
                        activity.stableId,
                        activity.activityName,
                        activity.description,
                        activity.dopamineType,
                        activity.icon,
                        "admin",
                        activity.order
                    )
                }
            }
        }
        // An empty list skips the notification. Otherwise it fires once per call, not once per
        // activity.
        if (activities.isNotEmpty()) {
            dopamineStatsRepository.onSourceChanged(userId, "activity_config_upsert")
        }
    }
}
