/*
 * Pairs a stage key with its name for use in tracking specs.
 */
package com.tortelix.bridavik.analytics

data class LongTermStageSpec(
    val key: String,
    val name: String,
)
