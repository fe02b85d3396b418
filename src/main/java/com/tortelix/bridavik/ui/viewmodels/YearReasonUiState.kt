package com.tortelix.bridavik.ui.viewmodels

import com.tortelix.bridavik.database.entities.YearReason

/**
 * 年份原因选择界面状态
 */
data class YearReasonUiState(
    val reasons: List<YearReason> = emptyList(),
    val selectedReasons: List<YearReason> = emptyList(),
    val unselectedReasons: List<YearReason> = emptyList(),
    val isLoading: Boolean = false,
    val showAddEditDialog: Boolean = false,
    val editingReason: YearReason? = null,
    val errorMessage: String? = null
)
