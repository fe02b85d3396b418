/*
 * Pairs a capture request id with its current sync display state.
 */
package com.tortelix.bridavik.repository.behavior

data class BehaviorCaptureReceipt(
    val requestId: String,
    val syncState: BehaviorSyncDisplayState,
)
