/*
 * Immutable challenge record whose isCompleted and isFailed flags determine its derived active and
 * finished states; each instance built without a serverId gets a fresh random UUID string.
 */
package com.tortelix.bridavik.database.entities

data class Challenge(
    val challengeId: Int = 0,
    val userId: Long,
    val title: String,
    val targetValue: Int,
    val startTime: Long,
    val initialTime: Long,
    val isCompleted: Boolean,
    val isFailed: Boolean = false,
    val completedCheckinCount: Int = 0,
    val completedAt: Long? = null,
    val failedAt: Long? = null,
    val closedByMigration: Boolean = false,
    val ruleVersion: Int = 2,
    val masturbationInitialTime: Long = 0L,
    val isMasturbationFreeFailed: Boolean = false,
    val serverId: String = java.util.UUID.randomUUID().toString(),
    val syncUpdatedAt: Long = 0L,
    val deletedAt: Long? = null
) {
    /**
     * Active means neither flag is set, so a new challenge with isCompleted false and the default
     * isFailed is active.
     */
    val isActive: Boolean
        get() = !isCompleted && !isFailed

    /**
     * Always the exact opposite of isActive: true when either flag is set, including when both are
     * set.
     */
    val isFinished: Boolean
        get() = isCompleted || isFailed

    // Closed by a migration while still on the first rule version
    val isMigrationClosed: Boolean
        get() = closedByMigration && ruleVersion == 1
}
