/*
 * Pairs a question's text with its answer text, both plain strings.
 */
package com.tortelix.bridavik.domain.profile.annualsurvey

data class ProfileAnnualSurveyAnswer(
    val question: String,
    val answer: String,
)
