/*
 * Holds outbox size caps, checked when constructed.
 */
package com.tortelix.bridavik.analytics.delivery

data class AnalyticsOutboxLimits(
    val maxRows: Int = 10_000,
    val maxBytes: Long = 20L * 1024L * 1024L,
    val criticalRowReserve: Int = 1_000
) {
    init {
        require(maxRows > 0)
        require(maxBytes > 0L)
        // The reserve may be zero or equal maxRows, but no more.
        require(criticalRowReserve in 0..maxRows)
    }
}
