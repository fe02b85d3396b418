package com.tortelix.bridavik.domain.profile.annualsurvey

/**
 * 单条年度问卷记录的领域模型。
 * [survey]：问卷内容字符串。
 */
data class ProfileAnnualSurveyRecord(
    val id: String,
    val userId: String,
    val survey: String,
    val heavyScore: Int?,
    val createdAt: String?,
    val updatedAt: String?,
)
