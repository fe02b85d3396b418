/*
 * Bundles a decision's source, user, episode and instance ids and version with a private
 * authorization check.
 */
package com.tortelix.bridavik.repository.behavior

class ExpectedDecision internal constructor(
    internal val source: BehaviorEpisodeSourceRef,
    internal val userId: String,
    internal val episodeId: String,
    internal val recommendationInstanceId: String,
    internal val version: Long,
    private val authorizationCheck: () -> Boolean = { true }
) {
    // Runs the stored check anew on each call; with no check supplied it returns true.
    fun isAuthorized(): Boolean = authorizationCheck()
}
