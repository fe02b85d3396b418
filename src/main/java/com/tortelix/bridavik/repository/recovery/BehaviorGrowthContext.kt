/*
 * A context key and its count, mapped only after both are validated.
 */
package com.tortelix.bridavik.repository.recovery

data class BehaviorGrowthContext(
    val key: String,
    val count: Int
)
