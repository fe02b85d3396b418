package com.tortelix.bridavik.ui.viewmodels.profile

import com.tortelix.bridavik.repository.streak.LocalHistoryCoverage

/**
 * cleanDays and cleanHours are computed from quittrStartTime at each read, so a copy with a new
 * start time has them too; 90,000,000 ms elapsed gives 1 day, 1 hour.
 */
data class UserDataUiState(
    val healthValue: Int = 0,
    val quittrStartTime: Long = 0L,
    val quitReason: String = "I want to be a better person and live a better life.",
    val maxQuittrDays: Int = 0,
    val showEditDialog: Boolean = false,
    val isLoading: Boolean = true,
    val localDataError: String? = null,
    val historyCoverage: LocalHistoryCoverage = LocalHistoryCoverage.UNKNOWN,
    val dailyReportCompleted: Boolean = false,
    val todayReflectionCompleted: Boolean = false,
) {
    val cleanDays: Int get() = ((System.currentTimeMillis() - quittrStartTime) / 86_400_000).toInt()
    val cleanHours: Int get() = (((System.currentTimeMillis() - quittrStartTime) % 86_400_000) / 3_600_000).toInt()
}
