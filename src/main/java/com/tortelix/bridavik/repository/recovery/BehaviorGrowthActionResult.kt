/*
 * Outcome counts for one action, mapped only after both counts pass validation.
 */
package com.tortelix.bridavik.repository.recovery

data class BehaviorGrowthActionResult(
    val actionKey: String,
    val relievedCount: Int,
    val stillUrgeCount: Int
)
