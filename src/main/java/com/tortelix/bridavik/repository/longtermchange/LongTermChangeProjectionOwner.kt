package com.tortelix.bridavik.repository.longtermchange

import com.tortelix.bridavik.database.dao.LongTermChangeProjectionRows
import com.tortelix.bridavik.database.entities.LongTermChangeCheckpointCacheEntity
import com.tortelix.bridavik.database.entities.LongTermChangeCurrentProjectionEntity
import com.google.gson.JsonParser

/**
 * Only a Present state can be marked last-trusted; any other state yields null.
 */
private fun LongTermChangeVerifiedReadState.asLastTrusted(
    failedAtMs: Long
): LongTermChangeVerifiedReadState.Present? {
    val present = this as? LongTermChangeVerifiedReadState.Present ?: return null
    // The existing trustedAtMs is carried over, so repeated failures change only failedAtMs.
    return present.copy(
        freshness = LongTermChangeFreshness.LastTrusted(
            trustedAtMs = present.freshness.trustedAtMs,
            failedAtMs = failedAtMs
        )
    )
}

private fun LongTermSnapshotUpsert.toEntity(
    ownerKey: String,
    cachedAtMs: Long
): LongTermChangeCurrentProjectionEntity {
    // serverTime keeps the server's timestamp, while cachedAt is the local write time passed in by
    // the caller.
    return LongTermChangeCurrentProjectionEntity(
        ownerKey = ownerKey,
        snapshotId = snapshotId,
        revision = revision,
        payloadJson = payloadJson,
        serverTime = serverTimeMs,
        cachedAt = cachedAtMs
    )
}

private fun LongTermCheckpointUpsert.toEntity(
    ownerKey: String,
    cachedAtMs: Long
): LongTermChangeCheckpointCacheEntity {
    return LongTermChangeCheckpointCacheEntity(
        ownerKey = ownerKey,
        checkpointId = checkpointId,
        revision = revision,
        revisionState = revisionState,
        horizonDays = horizonDays,
        windowEndDate = windowEndDate,
        payloadJson = payloadJson,
        cachedAt = cachedAtMs
    )
}

private fun LongTermChangeCurrentProjectionEntity.toTrusted(
    trustedAtMs: Long
): LongTermTrustedProjection {
    // The row's serverTime becomes generationMs. trustedAtMs comes from the caller, not from the
    // row's cachedAt.
    return LongTermTrustedProjection(
        snapshotId = snapshotId,
        revision = revision,
        generationMs = serverTime,
        trustedAtMs = trustedAtMs,
        payloadJson = payloadJson
    )
}

// The cache is usable only if every stored payload still parses as a JSON object.
private fun LongTermChangeProjectionRows.validCache(): Boolean {
    val currentRow = current
    // A null current row is allowed; only a present one has to parse.
    if (currentRow != null && !currentRow.payloadJson.validJsonObject()) return false
    // all() is true for an empty list, so having no checkpoints still counts as valid.
    return checkpoints.all { it.payloadJson.validJsonObject() }
}

private fun String?.validJsonObject(): Boolean {
    // A null value, malformed JSON, or a JSON array or primitive all give false. Parse exceptions
    // become false instead of being thrown.
    return this != null && runCatching { JsonParser.parseString(this).isJsonObject }.getOrDefault(false)
}

private fun Long?.orZero(): Long = this ?: 0L
