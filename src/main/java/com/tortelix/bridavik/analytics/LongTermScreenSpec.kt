/*
 * Pairs a screen id with its name for use in tracking specs.
 */
package com.tortelix.bridavik.analytics

data class LongTermScreenSpec(
    val id: String,
    val name: String,
)
