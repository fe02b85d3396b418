/*
 * Limits calendar edits to recent past days and maps dates to and from questionnaire mode strings.
 */
package com.tortelix.bridavik.domain.streak

import java.time.LocalDate

object CalendarCheckinPolicy {
    const val HISTORY_DAYS = 30

    /**
     * Accepts yesterday back to exactly 30 days earlier; today and later dates are rejected.
     */
    fun isEditable(date: LocalDate, today: LocalDate = LocalDate.now()): Boolean =
        date < today && date >= today.minusDays(HISTORY_DAYS.toLong())

    fun questionnaireMode(date: LocalDate): String = "calendar:$date"

    fun isQuestionnaireMode(mode: String): Boolean =
        mode in setOf("normal", "reset_duration") ||
            questionnaireDate(mode) != null

    fun questionnaireDate(mode: String): LocalDate? {
        if (!mode.startsWith("calendar:")) return null
        val date = runCatching { LocalDate.parse(mode.removePrefix("calendar:")) }.getOrNull()
        // Keeps only text that questionnaireMode would reproduce, so a parseable but differently
        // written date gives null.
        return date?.takeIf { questionnaireMode(it) == mode }
    }

    fun requireEditable(date: LocalDate, today: LocalDate = LocalDate.now()) {
        require(isEditable(date, today)) { "只能修改此前最近 30 天的记录；今天请使用每日打卡" }
    }
}
