package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.utils.recovery.RelapseRiskModel

/** 复发风险输入及其趋势曲线。 */
private data class RelapseRiskSnapshot(
    val inputs: RelapseRiskModel.Inputs,
    val trend: List<RelapseRiskModel.TrendPoint>,
)
