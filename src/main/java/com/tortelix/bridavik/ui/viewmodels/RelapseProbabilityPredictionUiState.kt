package com.tortelix.bridavik.ui.viewmodels

/**
 * 复发概率预测统一 UI 状态
 */
data class RelapseProbabilityPredictionUiState(
    val isLoading: Boolean = true,
    val chartHtml: String = "",
    val labels: List<String> = emptyList(),
    val dailyNaturalCounts: List<Int> = emptyList(), // 各天自然无瑕数
    val totalNatural5Days: Int = 0,                  // 5 天自然无瑕总数
    val relapseProbabilityPercent: Double = 100.0    // 复发概率（百分比）
)
