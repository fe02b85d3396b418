/*
 * Models the long-term change detail screen as a closed set of states, so a `when` over it must
 * handle loading, collecting, content and unavailable.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

sealed interface LongTermChangeDetailUiState {
    data object Loading : LongTermChangeDetailUiState

    /**
     * Collecting has no horizons or charts, only coverage text and guidance; a null staleAtMs
     * means no stale time is given.
     */
    data class Collecting(
        val coverageText: String,
        val ninetyDayCondition: String,
        val guidance: String,
        val staleAtMs: Long?,
    ) : LongTermChangeDetailUiState

    /**
     * refreshing and loadingMore default to false, so building a Content sets neither flag unless
     * asked.
     */
    data class Content(
        val selectedHorizon: Int,
        val availableHorizons: List<Int>,
        val coverageText: String,
        val ninetyDayCondition: String,
        val dimensions: List<LongTermDimensionUi>,
        val trajectory: List<LongTermTrajectoryWeekUi>,
        val checkpoints: List<LongTermCheckpointUi>,
        val hasMoreCheckpoints: Boolean,
        val calculationNotes: List<String>,
        val staleAtMs: Long?,
        val refreshing: Boolean = false,
        val loadingMore: Boolean = false,
    ) : LongTermChangeDetailUiState

    data object Unavailable : LongTermChangeDetailUiState
}
