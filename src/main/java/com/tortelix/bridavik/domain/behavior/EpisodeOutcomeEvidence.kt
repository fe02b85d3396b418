/*
 * Holds outcome counts for one action and episode type over a time window, with an insight id,
 * revision and evidence hash.
 */
package com.tortelix.bridavik.domain.behavior

data class EpisodeOutcomeEvidence(
    val insightId: String,
    val revision: Long,
    val episodeType: String,
    val actionKey: String,
    val relievedCount: Long,
    val stillUrgeCount: Long,
    val mixedCount: Long,
    val unknownCount: Long,
    val latestRelievedAt: Long,
    val windowStartedAt: Long,
    val windowEndedAt: Long,
    val evidenceHash: String,
)
