package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.utils.recovery.RelapseRiskModel

/** 复发风险输入及其趋势曲线。 */
internal data class RelapseRiskSnapshot(
    val inputs: RelapseRiskModel.Inputs,
    val trend: List<RelapseRiskModel.TrendPoint>,
)
