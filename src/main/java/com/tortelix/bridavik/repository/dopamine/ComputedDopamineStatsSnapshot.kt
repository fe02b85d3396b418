/*
 * Pairs one stats snapshot with its list of per-year stats rows.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.database.entities.DopaminePornYearStats
import com.tortelix.bridavik.database.entities.DopamineStatsSnapshot

data class ComputedDopamineStatsSnapshot(
    val snapshot: DopamineStatsSnapshot,
    val yearlyStats: List<DopaminePornYearStats>
)
