/*
 * Pairs an outcome result string with whether that result was corrected.
 */
package com.tortelix.bridavik.repository.behavior

internal data class EffectiveOutcome(
    val result: String,
    val corrected: Boolean,
)
