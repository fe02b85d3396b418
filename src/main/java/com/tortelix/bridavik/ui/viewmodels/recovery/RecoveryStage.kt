package com.tortelix.bridavik.ui.viewmodels.recovery

/**
 * 成长阶段。
 */
data class RecoveryStage(
    val displayName: String,
)
