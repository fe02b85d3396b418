/*
 * Holds four integer counts of proactive results, one per outcome.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermDecodedProactiveResults(
    val helped: Int,
    val noChange: Int,
    val feltWorse: Int,
    val unknown: Int,
)
