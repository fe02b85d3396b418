/*
 * Prepares a source's next-decision outcome. It first confirms that the source resolves unchanged,
 * then reuses any frozen decision. Otherwise it persists the new resolution, but only if no
 * recommendation or facts exist yet for the episode.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution

internal suspend fun RoomBehaviorEpisodeLifecycle.prepareNextDecisionOutcome(
    ref: BehaviorEpisodeSourceRef,
    source: ResolvedLifecycleSource,
    record: NextDecisionRecord,
    raw: String,
    validated: NextDecisionResolution,
): LifecycleOutcome {
    if (sourceResolver.resolve(ref) != source) {
        return LifecycleOutcome.Conflict("source_changed")
    }
    val frozen = frozenNextDecision(ref, source)
    if (frozen != null) {
        // Only a frozen NoDecision("source_corrected") is replaced by the new record; any other
        // frozen decision just gets its permissions refreshed.
        if (frozen != NextDecisionResolution.NoDecision("source_corrected")) {
            return refreshDecisionPermissions(ref, source, frozen, validated)
        }
        return replaceCorrectedDecision(ref, source, record, raw, validated)
    }
    // A cached recommendation in the default slot, or any stored facts, means the episode was
    // already prepared.
    if (database.behaviorEpisodeRecommendationCacheDao().get(
            ref.user.value,
            source.episodeType,
            source.episodeId,
            slotKey(null),
        ) != null
    ) {
        return LifecycleOutcome.Conflict("source_already_prepared")
    }
    if (facts(ref.user.value, source.episodeId).isNotEmpty()) {
        return LifecycleOutcome.Conflict("source_already_prepared")
    }
    persistEpisodeResolution(record, raw, clock.now())
    return nextDecisionOutcome(ref, source, validated)
}
