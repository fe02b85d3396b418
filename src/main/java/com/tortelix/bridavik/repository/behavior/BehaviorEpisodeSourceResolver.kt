/*
 * Turns episode source references into lifecycle windows read from the database. An SOS event gets
 * a window of two hours from its start. A relapse recovery gets a window of 24 hours from the head
 * of its supersedes chain. relapseSources lists one reference per chain from the user's completed
 * relapse submissions, and resolve maps each reference to a window. Both methods skip a chain
 * whose head is deleted or has a deletion request. Chain roots are found in memory by rootId in
 * relapseSources and through the state DAO in resolve.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.BehaviorRelapseState

class BehaviorEpisodeSourceResolver(
    private val database: BridavikDatabase,
) {
    /**
     * Returns null when the referenced row, the chain root or the chain head is missing, or when
     * the head is deleted.
     */
    suspend fun resolve(ref: BehaviorEpisodeSourceRef): ResolvedLifecycleSource? {
        return when (ref) {
            is BehaviorEpisodeSourceRef.Sos -> {
                val event = database.behaviorSosEventDao().get(ref.user.value, ref.eventId)
                    ?: return null
                ResolvedLifecycleSource(
                    "sos",
                    event.sosEventId,
                    event.startedAt,
                    event.startedAt + SOS_LIFECYCLE_DURATION_MILLIS,
                    event.sourceTimezone,
                )
            }

            is BehaviorEpisodeSourceRef.RelapseRecovery -> {
                val user = ref.user.value
                // The completion row is only checked for existence, so a submission without a
                // completed questionnaire resolves to null.
                database.behaviorRelapseQuestionnaireCompletionDao()
                    .get(user, ref.submissionId)
                    ?: return null
                val stateDao = database.behaviorRelapseStateDao()
                // The root id becomes the source id, so every submission in one chain resolves to
                // the same source, while the head's own submissionId is passed as the last
                // argument.
                val rootSubmissionId = stateDao.getChainRootSubmissionId(
                    user,
                    ref.submissionId,
                ) ?: return null
                val chainHead = stateDao.getChainHead(
                    user,
                    rootSubmissionId,
                ) ?: return null
                if (chainHead.deletionRequestId != null || chainHead.serverStatus == "deleted") {
                    return null
                }
                ResolvedLifecycleSource(
                    "relapse_recovery",
                    rootSubmissionId,
                    chainHead.occurredAt,
                    safeExpiresAt(
                        startedAt = chainHead.occurredAt,
                        durationMillis = RELAPSE_RECOVERY_LIFECYCLE_DURATION_MILLIS,
                    ),
                    null,
                    chainHead.submissionId,
                )
            }
        }
    }

    /**
     * Groups the user's completed submission ids by chain root and drops those whose root can't be
     * found, then emits one reference per chain that points at a completed submission.
     */
    suspend fun relapseSources(user: BehaviorEpisodeUser): List<BehaviorEpisodeSourceRef.RelapseRecovery> {
        val states = database.behaviorRelapseStateDao().getAllByUser(user.value)
        val statesBySubmissionId = states.associateBy { it.submissionId }
        val completedSubmissionIds = database.behaviorRelapseQuestionnaireCompletionDao()
            .getAllByUser(user.value)
            .mapTo(linkedSetOf()) { it.submissionId }
        return completedSubmissionIds
            .groupBy { rootId(it, statesBySubmissionId) }
            .mapNotNull { (rootId, completedIds) ->
                if (rootId == null) return@mapNotNull null
                // Recomputes the root of every state for each group, so the cost grows with states
                // times chains.
                val chain = states.filter { rootId(it.submissionId, statesBySubmissionId) == rootId }
                // The preferred head is a state that nothing supersedes; if every state is
                // superseded, the most recently updated one is used.
                val activeHead = chain.firstOrNull { it.supersededBySubmissionId == null }
                    ?: chain.maxByOrNull { it.updatedAt }
                    ?: return@mapNotNull null
                if (activeHead.deletionRequestId != null || activeHead.serverStatus == "deleted") {
                    return@mapNotNull null
                }
                // If the head has no completion, falls back to the most recently updated completed
                // submission in the chain; for example, in chain A then B with only A completed,
                // the reference points at A.
                val headRecordId = activeHead.submissionId.takeIf { it in completedIds }
                    ?: chain.filter { it.submissionId in completedIds }.maxByOrNull { it.updatedAt }?.submissionId
                    ?: return@mapNotNull null
                BehaviorEpisodeSourceRef.RelapseRecovery(
                    user = user,
                    submissionId = headRecordId,
                    allowServerRecommendation = false,
                )
            }
    }

    // Follows the supersedes links back to the first submission of the chain; null if a link is missing.
    private fun rootId(
        submissionId: String,
        statesBySubmissionId: Map<String, BehaviorRelapseState>,
    ): String? {
        var cursor = statesBySubmissionId[submissionId]
        val seen = linkedSetOf<String>()
        // Ends at a state with no supersedes link (the root) or at a missing state, which yields
        // null.
        while (cursor?.supersedesSubmissionId != null) {
            val current = requireNotNull(cursor)
            // On a cycle the walk stops and returns the id of the state it revisited.
            if (!seen.add(current.submissionId)) break
            cursor = statesBySubmissionId[current.supersedesSubmissionId]
        }
        return cursor?.submissionId
    }

    private fun safeExpiresAt(startedAt: Long, durationMillis: Long): Long =
        if (startedAt > Long.MAX_VALUE - durationMillis) {
            Long.MAX_VALUE
        } else {
            startedAt + durationMillis
        }
}

/**
 * Two hours and 24 hours, in milliseconds.
 */
private const val SOS_LIFECYCLE_DURATION_MILLIS = 2L * 60L * 60L * 1_000L
private const val RELAPSE_RECOVERY_LIFECYCLE_DURATION_MILLIS = 24L * 60L * 60L * 1_000L
