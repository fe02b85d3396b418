/*
 * Reads one user's check-in days from a flat key-value map. Keys look like "day.<userId>.<ISO
 * date>", and each value is a JSON string that Gson decodes into CustomCheckinDay. between and
 * effective return maps keyed by date and drop days whose revision is 0 or below; between also
 * limits the dates to a range. latestReset asks the caller for each day's document and returns the
 * newest lastArtificialSaveAt among days that are not deleted, or null if there is none.
 */
package com.tortelix.bridavik.repository.dopamine

import com.google.gson.Gson
import java.time.LocalDate

object CustomCheckinDayQueries {
    fun between(
        gson: Gson,
        values: Map<String, *>,
        userId: String,
        from: LocalDate,
        through: LocalDate
    ): Map<LocalDate, CustomCheckinDay> {
        val prefix = "day.$userId."
        return values.asSequence()
            .filter { it.key.startsWith(prefix) }
            .mapNotNull { (key, raw) ->
                val date = runCatching {
                    LocalDate.parse(key.removePrefix(prefix))
                }.getOrNull() ?: return@mapNotNull null
                // Both bounds are inclusive. A key whose suffix is not an ISO date was already
                // skipped above instead of raising an error.
                if (date < from || date > through) return@mapNotNull null
                val value = raw as String
                date to gson.fromJson(value, CustomCheckinDay::class.java)
            }
            .filter { (_, day) -> day.revision > 0 }
            .toMap()
    }

    /**
     * Unlike between, this does not catch parse errors, so a matching key whose suffix is not an
     * ISO date throws from LocalDate.parse.
     */
    fun effective(
        gson: Gson,
        values: Map<String, *>,
        userId: String
    ): Map<LocalDate, CustomCheckinDay> = values.entries
        .mapNotNull { (key, raw) ->
            val date = key.removePrefix("day.$userId.")
                .takeIf { key.startsWith("day.$userId.") }
                ?.let(LocalDate::parse)
                ?: return@mapNotNull null
            date to gson.fromJson(raw as String, CustomCheckinDay::class.java)
        }
        .toMap()
        .filterValues { it.revision > 0 }

    fun latestReset(
        keys: Set<String>,
        userId: String,
        day: (LocalDate) -> CustomCheckinDay
    ): Long? = keys.asSequence()
        .filter { it.startsWith("day.$userId.") }
        .mapNotNull { key ->
            val date = runCatching {
                LocalDate.parse(key.removePrefix("day.$userId."))
            }.getOrNull() ?: return@mapNotNull null
            val doc = day(date)
            if (doc.isDeleted) null else doc.lastArtificialSaveAt
        }
        .maxOrNull()
}
