/*
 * Records a sync operation's failure for a non-null user, along with its input fingerprint and
 * updatedAt value.
 */
package com.tortelix.bridavik.sync.operation

data class SyncOperationState(
    val userId: String,
    val operation: SyncOperation,
    val inputFingerprint: String?,
    val failure: SyncOperationFailure,
    val updatedAt: Long,
) {
    /**
     * Builds the same text as the generated data-class toString, listing the fields in declaration
     * order.
     */
    override fun toString(): String = "SyncOperationState(" +
        "userId=$userId," +
        " operation=$operation," +
        " inputFingerprint=$inputFingerprint," +
        " failure=$failure," +
        " updatedAt=$updatedAt)"
}
