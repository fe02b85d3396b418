/*
 * Holds a source, recommendation instance id, version and personalization session; only module
 * code can construct or read it.
 */
package com.tortelix.bridavik.repository.behavior

class ExpectedBasisDenial internal constructor(
    internal val source: BehaviorEpisodeSourceRef,
    internal val recommendationInstanceId: String,
    internal val version: Long,
    internal val session: PersonalizationSession
)
