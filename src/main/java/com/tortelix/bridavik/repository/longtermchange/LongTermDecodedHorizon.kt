/*
 * A day span and its coverage, with nullable current and previous facts and a comparisonAvailable
 * flag.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermDecodedHorizon(
    val days: Int,
    val coverage: LongTermDecodedCoverage,
    val current: LongTermDecodedFacts?,
    val previous: LongTermDecodedFacts?,
    val comparisonAvailable: Boolean,
)
