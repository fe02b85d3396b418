/*
 * Models one saved row of a paid-activation flow, with JSON text fields for the recorded stage
 * keys, the surface chain, the entry context and the offer snapshot, plus the names of the flow
 * table and the command queue table.
 */
package com.tortelix.bridavik.analytics.activation

data class PaidActivationFlowEntity(
    val slot: String = CURRENT_SLOT,
    val flowInstanceId: String,
    val anonymousId: String,
    val lastStageKey: String,
    val lastStageClientEventId: String,
    val recordedStageKeysJson: String = "[]",
    val nextSequence: Long = 1,
    val recovered: Boolean = false,
    val boundUserId: Long? = null,
    val status: String = STATUS_ACTIVE,
    val entryExperienceContextJson: String = "{}",
    val realizedSurfaceChainJson: String = "[]",
    val billingOfferSnapshotJson: String = "{}",
    val createdAtMillis: Long,
    val updatedAtMillis: Long,
) {
    /**
     * Slot defaults to CURRENT_SLOT, so every row built without a slot shares that key, and status
     * starts as STATUS_ACTIVE.
     */
    companion object {
        const val CURRENT_SLOT = "current"
        const val STATUS_ACTIVE = "active"
        const val STATUS_COMPLETED = "completed"
        const val STATUS_TERMINATED = "terminated"
    }
}

/** Table of the single paid-activation flow row, keyed by slot. */
const val PAID_ACTIVATION_FLOW_TABLE = "paid_activation_flow"

/** Queue of paid-activation commands, read lowest id first. */
const val PAID_ACTIVATION_COMMAND_TABLE = "paid_activation_command_inbox"
