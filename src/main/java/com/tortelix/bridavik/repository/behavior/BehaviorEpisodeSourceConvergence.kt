package com.tortelix.bridavik.repository.behavior

import androidx.room.withTransaction
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionWireCodec
import kotlinx.coroutines.sync.withLock

suspend fun RoomBehaviorEpisodeLifecycle.convergeRelapseSource(
    changed: BehaviorEpisodeSourceChange.RelapseChanged,
): SourceChangeOutcome {
    // The ref is used here only to obtain the episode lock, so everything below runs under that
    // lock for this user and submission.
    val sourceRef = BehaviorEpisodeSourceRef.RelapseRecovery(
        user = changed.user,
        submissionId = changed.submissionId,
        false,
    )
    val mutex = episodeLock(sourceRef)
    mutex.withLock {
        val dao = database.behaviorRelapseStateDao()
        // The change's submission is first mapped to its chain root, then to the chain head; if
        // either lookup finds nothing, Missing is returned and no fact is touched.
        val rootSubmissionId = dao.getChainRootSubmissionId(
            changed.user.value,
            changed.submissionId,
        ) ?: return SourceChangeOutcome.Missing
        val latest = dao.getChainHead(
            changed.user.value,
            rootSubmissionId,
        ) ?: return SourceChangeOutcome.Missing
        // A head with no deletion request and a status other than "deleted" counts as a live
        // source, so the result is Applied with nothing written.
        if (latest.deletionRequestId == null && latest.serverStatus != "deleted") {
            return SourceChangeOutcome.Applied
        }
        // Mark every fact of the episode as source_deleted, skipping ones already marked.
        database.withTransaction {
            val actionDao = database.behaviorEpisodeActionDao()
            actionDao.getFactsByEpisode(changed.user.value, rootSubmissionId).forEach { row ->
                val fact = BehaviorEpisodeActionWireCodec.decode(row.factJson)
                if (fact.episode.status == "source_deleted") return@forEach
                // The new timestamp always moves past the stored one; for example, changedAt 100
                // with fact.updatedAt 150 gives 151.
                val updatedAt = maxOf(changed.changedAt, fact.updatedAt + 1)
                actionDao.upsertFact(
                    row.copy(
                        factJson = BehaviorEpisodeActionWireCodec.encode(
                            fact.copy(
                                episode = fact.episode.copy(status = "source_deleted"),
                                updatedAt = updatedAt,
                            ),
                        ),
                        updatedAt = updatedAt,
                        clientUpdatedAt = updatedAt,
                    ),
                )
            }
        }
        // Reminders for the root are cancelled after the transaction ends but still under the
        // lock, even when every fact was already source_deleted.
        reminderOwner.cancel(
            changed.user.value,
            rootSubmissionId,
        )
        return SourceChangeOutcome.Applied
    }
}

suspend fun RoomBehaviorEpisodeLifecycle.convergeSosSource(
    changed: BehaviorEpisodeSourceChange.SosChanged,
): SourceChangeOutcome {
    val sourceRef = BehaviorEpisodeSourceRef.Sos(
        user = changed.user,
        eventId = changed.eventId,
    )
    val mutex = episodeLock(sourceRef)
    mutex.withLock {
        // If the resolver finds no source, the result is Missing.
        val source = sourceResolver.resolve(sourceRef) ?: return SourceChangeOutcome.Missing
        val facts = facts(changed.user.value, source.episodeId)
        val current = currentFact(facts)
        // Expiry needs an active current fact and a clock strictly past windowExpiresAt; otherwise
        // the result is still Applied with no change.
        if (
            current != null &&
            current.episode.status == "active" &&
            clock.now() > source.windowExpiresAt
        ) {
            expire(current, sourceRef)
        }
        return SourceChangeOutcome.Applied
    }
}
