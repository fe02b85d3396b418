/*
 * Builds behavior migration diagnostics without raw identifiers. Correlation values are reduced to
 * SHA-256 hex digests. The saved-locally event reads the user's pending outbox count and oldest
 * pending timestamp before recording. Each diagnostic is copied field by field into the analytics
 * payload. A shared metadata constant pairs client-version-only context with redacted identity.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.analytics.AnalyticsContextPolicy
import com.tortelix.bridavik.analytics.AnalyticsFactMetadata
import com.tortelix.bridavik.analytics.AnalyticsIdentityPolicy
import com.tortelix.bridavik.analytics.BehaviorMigrationAnalyticsPayload
import com.tortelix.bridavik.database.BridavikDatabase
import java.security.MessageDigest

private const val DIGEST_BYTES = 8

internal val REDACTED_METADATA = AnalyticsFactMetadata(
    contextPolicy = AnalyticsContextPolicy.CLIENT_VERSION_ONLY,
    identityPolicy = AnalyticsIdentityPolicy.REDACTED,
)

// Hex-encoded SHA-256 of the value.
internal fun behaviorCorrelationDigest(value: String): String {
    // Kotlin's toByteArray encodes as UTF-8, and the 32-byte digest becomes 64 hex characters.
    val bytes = MessageDigest.getInstance("SHA-256")
        .digest(value.toByteArray())
    // %02x prints each byte as two unsigned lowercase digits, so a byte of -1 becomes ff.
    return bytes.asList().joinToString(separator = "") { "%02x".format(it) }
}

internal suspend fun BridavikDatabase.recordBehaviorSavedLocally(
    diagnostics: BehaviorMigrationDiagnostics,
    userId: String,
    correlationValue: String,
    factType: String,
    nowMillis: Long,
) {
    val dao = behaviorOutboxDao()
    // Null when the user has nothing pending.
    val oldestPendingUploadCreatedAt = dao.oldestPendingCreatedAtByUser(userId)
    // Age is clamped at zero, so now 1000 with a creation time of 1200 gives 0; with no pending
    // rows it is also 0. Count and age come from two separate queries.
    diagnostics.record(
        BehaviorMigrationDiagnostic(
            operation = "outbox_delivery",
            result = "saved_locally",
            factType = factType,
            correlationDigest = behaviorCorrelationDigest(correlationValue),
            pendingCount = dao.countPendingUploadByUser(userId),
            oldestPendingAgeMillis = oldestPendingUploadCreatedAt
                ?.let { (nowMillis - it).coerceAtLeast(0L) } ?: 0L,
        ),
    )
}

/**
 * Copies each field one to one, so a field added to the diagnostic must be added here too.
 */
internal fun BehaviorMigrationDiagnostic.toAnalyticsPayload(): BehaviorMigrationAnalyticsPayload {
    return BehaviorMigrationAnalyticsPayload(
        operation = operation,
        result = result,
        factType = factType,
        correlationDigest = correlationDigest,
        pendingCount = pendingCount,
        oldestPendingAgeMillis = oldestPendingAgeMillis,
        changeCount = changeCount,
        cursorLagMillis = cursorLagMillis,
        pageCount = pageCount,
        checkpointResumed = checkpointResumed,
        durationMillis = durationMillis,
    )
}
