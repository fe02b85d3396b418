package com.tortelix.bridavik.domain.profile.annualsurvey

/**
 * 按分组标题归类的一组问答。
 */
data class ProfileAnnualSurveySection(
    val title: String,
    val answers: List<ProfileAnnualSurveyAnswer>,
)
