/*
 * Describes one requested sync operation, with optional fingerprint and a retry flag defaulting to
 * false.
 */
package com.tortelix.bridavik.sync.operation

data class SyncOperationRequest(
    val userId: String?,
    val operation: SyncOperation,
    val inputFingerprint: String? = null,
    val explicitRetry: Boolean = false,
)
