/*
 * Holds a duration as separate day, hour, minute and second counts.
 */
package com.tortelix.bridavik.repository.dopamine

/**
 * 无成瘾时长。
 */
data class AbstinenceDuration(
    val days: Int,
    val hours: Int,
    val minutes: Int,
    val seconds: Int,
) {
    companion object {
        /**
         * A shared all-zero value; data class equality means any all-zero instance equals it.
         */
        val ZERO = AbstinenceDuration(days = 0, hours = 0, minutes = 0, seconds = 0)
    }
}
