/*
 * Reads whether a relapse submission's source is ready. When the result is pending, it requests an
 * immediate sync push for the user and, only if the upload feature flag is enabled, schedules a
 * behavior upload.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.sync.repository.SyncRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RoomRelapseSourceReadinessGateway @Inject constructor(
    private val database: BridavikDatabase,
    private val syncRepository: SyncRepository,
    private val scheduler: BehaviorUploadScheduler,
    private val uploadFeatureFlag: BehaviorUploadFeatureFlag,
) : RelapseSourceReadinessGateway {
    override suspend fun ensure(userId: String, submissionId: String): RelapseSourceReadiness {
        val readiness = readRelapseSourceReadiness(database, userId, submissionId)
        if (readiness == RelapseSourceReadiness.PENDING) {
            syncRepository.requestImmediatePush(userId)
            if (uploadFeatureFlag.isEnabled()) scheduler.schedule(userId)
        }
        // The value returned is the readiness read before the push was requested, so a pending
        // result stays pending for this call.
        return readiness
    }
}
