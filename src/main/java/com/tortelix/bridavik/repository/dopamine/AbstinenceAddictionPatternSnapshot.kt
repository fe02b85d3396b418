package com.tortelix.bridavik.repository.dopamine

/**
 * 戒瘾模式快照。
 */
data class AbstinenceAddictionPatternSnapshot(
    val pornFrequencyRawValue: String? = null,
    val pornSessionDurationRawValue: String? = null,
    val pornStartAgeRawValue: String? = null,
    val firstSexualExperienceAgeRawValue: String? = null,
    val escalationRawValue: String? = null,
    val extremeContentRawValue: String? = null,
    val quitAttemptsRawValue: String? = null,
    val guiltFeelingRawValue: String? = null,
    val habitHidingRawValue: String? = null,
    val desireControlRawValue: String? = null,
    val escapismRawValue: String? = null,
    val symptomSelections: List<String> = emptyList(),
) {
    // 任一原始值非空白，或已选症状时视为有数据；构造时计算一次。
    val hasData: Boolean =
        listOf(
            pornFrequencyRawValue,
            pornSessionDurationRawValue,
            pornStartAgeRawValue,
            firstSexualExperienceAgeRawValue,
            escalationRawValue,
            extremeContentRawValue,
            quitAttemptsRawValue,
            guiltFeelingRawValue,
            habitHidingRawValue,
            desireControlRawValue,
            escapismRawValue,
        ).any { !it.isNullOrBlank() } ||
            symptomSelections.isNotEmpty()
}
