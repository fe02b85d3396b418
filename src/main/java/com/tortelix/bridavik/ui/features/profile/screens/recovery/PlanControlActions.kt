package com.tortelix.bridavik.ui.features.profile.screens.recovery

/**
 * 计划操作按钮回调集合。
 */
data class PlanControlActions(
    val onEdit: () -> Unit,
    val onPauseToggle: () -> Unit,
    val onClose: () -> Unit,
    val onRenewKeep: () -> Unit,
    val onRenewAdjust: () -> Unit,
    val onTransfer: () -> Unit,
)
