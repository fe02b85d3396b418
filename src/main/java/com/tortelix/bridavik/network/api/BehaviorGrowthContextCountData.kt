/*
 * Pairs a context key with its count; the field names match the JSON keys, so no annotation is
 * needed.
 */
package com.tortelix.bridavik.network.api

data class BehaviorGrowthContextCountData(
    val key: String,
    val count: Int
)
