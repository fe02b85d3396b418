/*
 * Holds one update lifecycle analytics event and builds both its property map and its fact
 * metadata from the same fields.
 */
package com.tortelix.bridavik.analytics

data class UpdateLifecycleAnalyticsPayload(
    val clientEventId: String,
    val installationHash: String,
    val releaseId: String?,
    val versionCode: Long?,
    val stage: String,
    val resultCode: String,
    val durationMs: Long,
    val networkType: String,
) {
    /**
     * A null releaseId or versionCode is filtered out, so that key is left out of the map rather
     * than sent as null. schema_version is always 1.
     */
    fun factProperties(): Map<String, Any> = mapOf(
        "installation_hash" to installationHash,
        "release_id" to releaseId,
        "version_code" to versionCode,
        "stage" to stage,
        "result_code" to resultCode,
        "duration_ms" to durationMs,
        "network_type" to networkType,
        "schema_version" to 1,
    ).filterValues { it != null } as Map<String, Any>

    /**
     * Passes clientEventId through and sets the same identity and context policies for every
     * update lifecycle fact.
     */
    fun metadata(): AnalyticsFactMetadata = AnalyticsFactMetadata(
        clientEventId = clientEventId,
        identityPolicy = AnalyticsIdentityPolicy.REDACTED,
        contextPolicy = AnalyticsContextPolicy.CLIENT_VERSION_ONLY,
    )
}
