package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RoomBehaviorEpisodeLifecycle @Inject constructor(
    private val database: BridavikDatabase,
    private val mutationGate: BehaviorContextMutationGate,
    private val recommendationSource: NextDecisionEpisodeSource,
    private val sourceResolver: BehaviorEpisodeSourceResolver
) : BehaviorEpisodeLifecycle, BehaviorEpisodeSourceChanges, BehaviorEpisodeExpiryConvergence {
    private suspend fun projectAll(userId: String): List<BehaviorEpisodeSnapshot> {
        // Sources that no longer resolve are skipped rather than projected.
        val relapseSnapshots = sourceResolver.relapseSources(userId).mapNotNull { source ->
            sourceResolver.resolve(source)?.let { resolved ->
                project(source, resolved)
            }
        }
        val sosSnapshots = database.behaviorSosEventDao().getAllByUser(userId).mapNotNull { event ->
            val source = BehaviorEpisodeSourceRef.Sos(userId, event.sosEventId)
            sourceResolver.resolve(source)?.let { resolved ->
                project(source, resolved)
            }
        }
        // SOS snapshots come before relapse snapshots in the returned list.
        return sosSnapshots + relapseSnapshots
    }

    private suspend fun renewCachedPersonalAuthorization(
        ref: BehaviorEpisodeSourceRef,
        resolution: NextDecisionResolution
    ): Boolean {
        val record = resolution.recordOrNull()
        // A resolution without a personal basis needs no grant, so it may be published as is.
        if (record?.instance?.personalBasis == null) return true
        // An existing grant means authorization need not be renewed.
        if (recommendationSource.authorizationGrant(ref.user) != null) return true

        // Captured before ensureAuthorization so the comparison below can detect a session change
        // made during it.
        val authorizedSession = activeContextSession(ref.user)
        recommendationSource.ensureAuthorization(ref.user)

        // authorization 协议内部可能改变授权状态；只有当它结束后仍然绑定同一个
        // session，当前 resolution 才能继续发布。
        return activeContextSession(ref.user) == authorizedSession
    }

}
