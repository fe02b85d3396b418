/*
 * Persisted per-user reporting state: sender and dataset ids, revision counter, last accepted days
 * and any request still awaiting a receipt.
 */
package com.tortelix.bridavik.repository.streak

import com.tortelix.bridavik.network.api.ReportedStreakRequest

data class ReportedStreakLocalState(
    val senderId: String,
    val datasetId: String,
    val datasetEpoch: Long,
    val revision: Long = 0L,
    val acceptedDays: Int? = null,
    val pending: ReportedStreakRequest? = null
)
