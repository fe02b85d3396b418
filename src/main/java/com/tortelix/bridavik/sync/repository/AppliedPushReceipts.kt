/*
 * Pairs a retry flag with the latest accepted server receivedAt, which may be null.
 */
package com.tortelix.bridavik.sync.repository

data class AppliedPushReceipts(
    val retryNeeded: Boolean,
    val latestAcceptedServerReceivedAt: Long?,
)
