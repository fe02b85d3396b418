/*
 * Applies an incoming next-decision resolution for an episode source, after confirming that the
 * session, stored-context persistence, source resolution and frozen decision still match
 * expectations. A resolution with no record, or whose record equals before, writes nothing and
 * only builds the outcome. A changed record must qualify as a context refresh of before. It is
 * then encoded, persisted with the current clock time, and anchored in the recommendation cache
 * under the user, episode type, episode id and instance id. The same outcome is built last.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.entities.BehaviorEpisodeRecommendationAnchor
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.domain.behavior.NextDecisionWireCodec

internal suspend fun saveContextRefresh(
    expected: ExpectedContext,
    lifecycle: RoomBehaviorEpisodeLifecycle,
    session: PersonalizationSession,
    resolved: ResolvedLifecycleSource,
    incoming: NextDecisionResolution,
    before: NextDecisionRecord,
): LifecycleOutcome {
    val ref = expected.source
    // An inactive session and missing persistence both report account_inactive, so callers cannot
    // tell them apart.
    if (lifecycle.activeContextSession(ref.user.value) != session) return LifecycleOutcome.Conflict("account_inactive")
    val persistence = lifecycle.currentContexts ?: return LifecycleOutcome.Conflict("account_inactive")
    if (!persistence.sessionAllowed(session)) return LifecycleOutcome.Conflict("account_inactive")
    if (lifecycle.sourceResolver.resolve(ref) != resolved) return LifecycleOutcome.Conflict("source_changed")
    val resolution = lifecycle.frozenNextDecision(ref, resolved)
    if (!lifecycle.matchesContextExpectation(expected, resolution?.recordOrNull(), resolved)) {
        return LifecycleOutcome.Conflict("source_changed")
    }
    val record = incoming.recordOrNull() ?: return lifecycle.nextDecisionOutcome(ref, resolved, incoming)
    if (record == before) return lifecycle.nextDecisionOutcome(ref, resolved, incoming)
    // A different record that is not a refresh of before is reported as a source change, and
    // nothing is written.
    if (!lifecycle.isContextRefresh(before, record, resolved)) return LifecycleOutcome.Conflict("source_changed")
    val encoded = NextDecisionWireCodec.encode(incoming)
    lifecycle.persistEpisodeResolution(record, encoded, lifecycle.clock.now())
    lifecycle.database.behaviorEpisodeRecommendationCacheDao().anchor(
        BehaviorEpisodeRecommendationAnchor(
            ref.user.value,
            resolved.episodeType,
            resolved.episodeId,
            record.instance.id,
        ),
    )
    return lifecycle.nextDecisionOutcome(ref, resolved, incoming)
}
