/*
 * Holds a decoded record window whose days decodeHealthRecords keeps unique by date, inside
 * from..to and sorted by date.
 */
package com.tortelix.bridavik.repository.recovery

import java.time.LocalDate

data class HealthRecordEvidence(
    val from: LocalDate,
    val to: LocalDate,
    val days: List<HealthRecordDay>,
)
