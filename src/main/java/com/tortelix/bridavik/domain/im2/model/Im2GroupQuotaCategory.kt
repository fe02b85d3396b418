/*
 * Usage count against a limit for one category, with headroom and fullness derived from them.
 */
package com.tortelix.bridavik.domain.im2.model

data class Im2GroupQuotaCategory(
    val category: String,
    val current: Int,
    val limit: Int
) {
    /**
     * Clamped at zero, so current 7 with limit 5 gives 0 rather than -2.
     */
    val remaining: Int get() = (limit - current).coerceAtLeast(0)
    /**
     * Compares the raw values, so a limit of 0 counts as full even when current is 0.
     */
    val isFull: Boolean get() = current >= limit
}
