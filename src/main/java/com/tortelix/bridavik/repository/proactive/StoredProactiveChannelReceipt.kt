/*
 * Holds a channel receipt request with its instance id, attempt count and timestamps.
 */
package com.tortelix.bridavik.repository.proactive

data class StoredProactiveChannelReceipt(
    val instanceId: String,
    val request: ProactiveChannelReceiptRequest,
    val attemptCount: Int = 0,
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L
)
