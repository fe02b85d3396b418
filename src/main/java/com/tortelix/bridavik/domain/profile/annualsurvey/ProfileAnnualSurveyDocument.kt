/*
 * Holds the parsed sections, or the raw text when no record parsed.
 */
package com.tortelix.bridavik.domain.profile.annualsurvey

data class ProfileAnnualSurveyDocument(
    val sections: List<ProfileAnnualSurveySection>,
    val unstructuredRaw: String? = null,
)
