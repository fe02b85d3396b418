/*
 * Describes a resolved lifecycle source by episode type, episode id, time window, optional
 * timezone and optional revision id, and checks it against a next-decision source.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.domain.behavior.NextDecisionSource

data class ResolvedLifecycleSource(
    val episodeType: String,
    val episodeId: String,
    val windowStartedAt: Long,
    val windowExpiresAt: Long,
    val sourceTimezone: String?,
    val sourceRevisionId: String? = null,
) {
    /**
     * True only when all six values agree, with the source's eventId compared to episodeId;
     * revision ids compare directly, so a null sourceRevisionId matches only a null revisionId.
     */
    fun matches(source: NextDecisionSource): Boolean =
        source.episodeType == episodeType &&
            source.eventId == episodeId &&
            source.windowStartedAt == windowStartedAt &&
            source.windowExpiresAt == windowExpiresAt &&
            source.timezone == (sourceTimezone.orEmpty()) &&
            source.revisionId == sourceRevisionId
}
