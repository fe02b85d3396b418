/*
 * Records a single dated probability value for health history.
 */
package com.tortelix.bridavik.repository.recovery

import java.time.LocalDate

data class HealthHistoryPoint(
    val date: LocalDate,
    val probability: Double
)
