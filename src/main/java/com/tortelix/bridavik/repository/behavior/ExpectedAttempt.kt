/*
 * Bundles an attempt's source, user, episode, recommendation instance and action attempt ids with
 * a version; only module code can construct it.
 */
package com.tortelix.bridavik.repository.behavior

class ExpectedAttempt internal constructor(
    internal val source: BehaviorEpisodeSourceRef,
    internal val userId: String,
    internal val episodeId: String,
    internal val recommendationInstanceId: String,
    internal val actionAttemptId: String,
    internal val version: Long
)
