/*
 * As a data class, it compares by source, instance id, version, erasure generation and nullable
 * consent version; construction is module-internal.
 */
package com.tortelix.bridavik.repository.behavior

data class ExpectedContext internal constructor(
    internal val source: BehaviorEpisodeSourceRef,
    internal val recommendationInstanceId: String,
    internal val version: Long,
    internal val erasureGeneration: Long,
    internal val consentVersion: Long?
)
