/*
 * Immutable value grouping three decoded action counts as plain integers.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermDecodedActionCounts(
    val accepted: Int,
    val completed: Int,
    val reviewed: Int,
)
