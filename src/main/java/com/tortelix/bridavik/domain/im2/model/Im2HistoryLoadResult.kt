/*
 * Holds the outcome of a history load: how many items were inserted and whether more remain.
 */
package com.tortelix.bridavik.domain.im2.model

data class Im2HistoryLoadResult(
    val insertedCount: Int,
    val hasMore: Boolean
)
