/*
 * Room entity storing per-user yearly statistics keyed jointly by userId and year.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.Entity

@Entity(
    tableName = "dopamine_porn_year_stats",
    primaryKeys = ["userId", "year"]
)
/**
 * monthlyCounts defaults to twelve zeros.
 */
data class DopaminePornYearStats(
    val userId: String,
    val year: Int,
    val monthlyCounts: List<Int> = List(12) { 0 },
    val lastGoodCalculatedAt: Long = 0
)
