/*
 * Wraps a status code and message around a survey record that may be null.
 */
package com.tortelix.bridavik.network.api

data class ProfileAnnualSurveyResponse(
    val code: Int,
    val message: String,
    val data: ProfileAnnualSurveyData?
)
