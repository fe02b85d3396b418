/*
 * Defines the four states the summary mapper can produce: Hidden, Collecting, Ready and
 * Unavailable. Collecting and Ready carry display-ready strings instead of raw counts.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

sealed interface LongTermChangeSummaryUiState {
    data object Hidden : LongTermChangeSummaryUiState
    data class Collecting(
        val coverageText: String,
        val ninetyDayText: String,
        val guidance: String,
        val staleAtMs: Long?
    ) : LongTermChangeSummaryUiState

    /**
     * staleAtMs is non-null only when the freshness is LastTrusted.
     */
    data class Ready(
        val coverageText: String,
        val dimensionLines: List<String>,
        val ninetyDayText: String,
        val trustedAtMs: Long,
        val staleAtMs: Long?
    ) : LongTermChangeSummaryUiState

    data object Unavailable : LongTermChangeSummaryUiState
}
