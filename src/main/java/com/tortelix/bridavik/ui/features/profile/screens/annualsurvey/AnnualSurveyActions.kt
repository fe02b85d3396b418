package com.tortelix.bridavik.ui.features.profile.screens.annualsurvey

/**
 * UI action bundle for annual survey Compose rendering.
 *
 * 收口年度问卷需要的行为回调。
 */
data class AnnualSurveyActions(
    val onCreate: () -> Unit,
    val onEdit: () -> Unit,
    val onCancel: () -> Unit,
    val onSave: () -> Unit,
    val onUpdateAnswer: (String, String) -> Unit,
    val onToggleMultiSelect: (String, String) -> Unit
)
