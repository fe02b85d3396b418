/*
 * Holds one shared constant, the annual survey length limit of 10000.
 */
package com.tortelix.bridavik.domain.profile.annualsurvey;

public final class ProfileAnnualSurveyModelsKt {
    public static final int PROFILE_ANNUAL_SURVEY_MAX_LENGTH = 10000;
}
