/*
 * Pairs a consent version with required outcome evidence and optional time-bucket and path-prefix
 * evidence, which default to null.
 */
package com.tortelix.bridavik.domain.behavior

data class NextDecisionPersonalBasis(
    val consentVersion: Long,
    val outcomes: EpisodeOutcomeEvidence,
    val timeBucket: TimeBucketEvidence? = null,
    val pathPrefix: PathPrefixEvidence? = null,
)
