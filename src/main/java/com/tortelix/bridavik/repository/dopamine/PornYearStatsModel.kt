/*
 * Holds one year's monthly counts and the time they were last calculated successfully.
 */
package com.tortelix.bridavik.repository.dopamine

data class PornYearStatsModel(
    val year: Int,
    val monthlyCounts: List<Int>,
    val lastGoodCalculatedAt: Long,
)
