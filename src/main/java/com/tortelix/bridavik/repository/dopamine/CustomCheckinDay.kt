/*
 * Holds one day's custom check-in state. Every field has a default, so CustomCheckinDay() is an
 * empty day at revision 0.
 */
package com.tortelix.bridavik.repository.dopamine

data class CustomCheckinDay(
    val savedCounts: Map<String, Int> = emptyMap(),
    val savedItems: Map<String, CustomCheckinItem> = emptyMap(),
    val naturalCount: Int = 0,
    val artificialCount: Int = 0,
    val revision: Long = 0,
    val lastArtificialSaveAt: Long? = null,
    val isDateOnlyReset: Boolean = false,
    val firstArtificialSaveAt: Long? = null,
    val firstSavedAt: Long? = null,
    val lastSavedAt: Long? = null,
    val isFinalSelection: Boolean = false,
    val isDeleted: Boolean = false,
    val isAggregateOnly: Boolean = false,
    val questionnaireId: String? = null,
    val questionnaireVersion: Int? = null,
    val questionnaireAnswers: Map<String, List<String>>? = null,
    val dailyState: DailyCheckinState? = null,
    val dailyStateTimezone: String? = null,
)
