package com.tortelix.bridavik.ui.viewmodels.app

/**
 * 应用使用统计数据（简化版本）
 */
data class SimpleUsageStats(
    val packageName: String,
    val totalTimeInForeground: Long
)
