/*
 * Pairs a resolved epoch-millisecond time with the precision used to derive it.
 */
package com.tortelix.bridavik.domain.streak

data class ResolvedOccurrenceTime(
    val occurredAtMs: Long,
    val precision: OccurrencePrecision,
)
