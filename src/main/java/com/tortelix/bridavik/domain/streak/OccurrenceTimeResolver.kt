/*
 * Turns a local date, a zone id and a precision into epoch milliseconds; a bad date or zone throws
 * a parse exception, which propagates.
 */
package com.tortelix.bridavik.domain.streak

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

object OccurrenceTimeResolver {
    fun resolve(
        localDate: String,
        timezone: String,
        exactEpochMillis: Long?,
        precision: OccurrencePrecision,
    ): ResolvedOccurrenceTime {
        val date = LocalDate.parse(localDate)
        val zone = ZoneId.of(timezone)
        val epochMillis = when (precision) {
            OccurrencePrecision.EXACT -> {
                val value = requireNotNull(exactEpochMillis)
                val instant = Instant.ofEpochMilli(value)
                // Rejects an exact instant that falls on a different calendar day in the given
                // zone.
                require(instant.atZone(zone).toLocalDate() == date)
                instant.toEpochMilli()
            }
            OccurrencePrecision.DATE_ONLY -> {
                // LocalTime.MAX is one nanosecond before midnight, so toEpochMilli gives the day's
                // last millisecond, which ends in 999.
                date.atTime(LocalTime.MAX).atZone(zone).toInstant().toEpochMilli()
            }
        }
        return ResolvedOccurrenceTime(epochMillis, precision)
    }
}
