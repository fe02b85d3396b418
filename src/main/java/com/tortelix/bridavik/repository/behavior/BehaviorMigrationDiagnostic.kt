/*
 * Holds one behavior migration diagnostic event: operation and result labels are required, and
 * every measurement defaults to null.
 */
package com.tortelix.bridavik.repository.behavior

data class BehaviorMigrationDiagnostic(
    val operation: String,
    val result: String,
    val factType: String? = null,
    val correlationDigest: String? = null,
    val pendingCount: Int? = null,
    val oldestPendingAgeMillis: Long? = null,
    val changeCount: Int? = null,
    val cursorLagMillis: Long? = null,
    val pageCount: Int? = null,
    val checkpointResumed: Boolean? = null,
    val durationMillis: Long? = null,
)
