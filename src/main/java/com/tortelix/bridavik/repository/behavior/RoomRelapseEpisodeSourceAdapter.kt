/*
 * Turns a user id and source key into a relapse-recovery episode source. The key is used as the
 * submission id, and the readiness gateway is consulted before the reference is built.
 */
package com.tortelix.bridavik.repository.behavior

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Room 来源适配器：经来源就绪门禁解析复盘来源。
 */
@Singleton
internal class RoomRelapseEpisodeSourceAdapter @Inject constructor(
    private val sourceReadinessGateway: RelapseSourceReadinessGateway,
) : RelapseEpisodeSourceAdapter {
    override suspend fun resolve(
        userId: String,
        sourceKey: String,
    ): RelapseEpisodeSourceResult {
        // Blank input returns Missing without calling the gateway.
        if (userId.isBlank() || sourceKey.isBlank()) {
            return RelapseEpisodeSourceResult.Missing
        }

        val readiness = sourceReadinessGateway.ensure(
            userId = userId,
            submissionId = sourceKey,
        )
        // Server recommendation is allowed only when readiness is ACCEPTED; any other readiness
        // still yields Ready and carries that readiness along.
        val sourceRef = BehaviorEpisodeSourceRef.RelapseRecovery(
            user = BehaviorEpisodeUser(userId),
            submissionId = sourceKey,
            allowServerRecommendation = readiness == RelapseSourceReadiness.ACCEPTED,
        )
        return RelapseEpisodeSourceResult.Ready(
            source = sourceRef,
            readiness = readiness,
        )
    }
}
