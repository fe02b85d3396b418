package com.tortelix.bridavik.repository.recovery

import com.google.gson.JsonObject
import java.time.LocalDate

/**
 * Decodes the 30 days of health records that end the day before [anchor].
 * Returns null when there is no object; throws when the data does not match the expected window.
 */
fun JsonObject?.decodeHealthRecords(anchor: LocalDate): HealthRecordEvidence? {
    if (this == null) return null
    val from = LocalDate.parse(get("from").asString)
    val to = LocalDate.parse(get("to").asString)
    // The window is fixed at exactly 30 dates, from anchor − 30 through anchor − 1 inclusive.
    require(from == anchor.minusDays(30) && to == anchor.minusDays(1))
    val days = getAsJsonArray("days").map { element ->
        val item = element.asJsonObject
        val date = LocalDate.parse(item.get("date").asString)
        require(!date.isBefore(from) && !date.isAfter(to))
        val relapseCount = item.get("relapse_count")?.takeUnless { it.isJsonNull }?.let { relapseElement ->
            val value = relapseElement.asDouble
            // Only whole, non-negative values that fit in Int pass: 3.0 becomes 3, while 2.5 or -1
            // is rejected.
            require(value.isFinite() && value >= 0 && value <= Int.MAX_VALUE && value == value.toInt().toDouble())
            value.toInt()
        }
        val urgeLevel = item.get("urge_level")?.takeUnless { it.isJsonNull }?.asString?.also {
            require(it in setOf("none", "mild", "strong"))
        }
        HealthRecordDay(date = date, relapseCount = relapseCount, urgeLevel = urgeLevel)
    }
    // Dates may be missing but never repeated, so at most one entry per window day.
    require(days.size <= 30 && days.distinctBy { it.date }.size == days.size)
    return HealthRecordEvidence(from = from, to = to, days = days.sortedBy { it.date })
}
