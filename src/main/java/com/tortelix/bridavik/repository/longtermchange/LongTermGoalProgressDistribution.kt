/*
 * Groups six integer counts, one per progress category, with data-class equality and copy.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermGoalProgressDistribution(
    val meaningfulProgress: Int,
    val someProgress: Int,
    val noProgress: Int,
    val movedAway: Int,
    val unsure: Int,
    val unknown: Int
)
