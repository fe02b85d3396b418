/*
 * Lists a batch reply's receipts, defaulting to an empty list.
 */
package com.tortelix.bridavik.incident

internal data class IncidentBatchResponseData(
    val receipts: List<IncidentReceiptResponse> = emptyList()
)
