/*
 * Suspending contract for the profile annual survey. refreshAnnualSurvey and saveAnnualSurvey
 * report a NetworkResult, while the load, save and clear calls for the cache work on a
 * ProfileAnnualSurveyRecord. Each method takes a Kotlin Continuation and returns Object so it can
 * suspend.
 */
package com.tortelix.bridavik.repository.user;

import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyRecord;
import com.tortelix.bridavik.network.repository.NetworkResult;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ProfileAnnualSurveyRepository {
    Object clearCachedAnnualSurvey(Continuation<? super Unit> continuation);

    Object loadCachedAnnualSurvey(Continuation<? super ProfileAnnualSurveyRecord> continuation);

    Object refreshAnnualSurvey(Continuation<? super NetworkResult<ProfileAnnualSurveyRecord>> continuation);

    Object saveAnnualSurvey(String survey, Continuation<? super NetworkResult<ProfileAnnualSurveyRecord>> continuation);

    Object saveCachedAnnualSurvey(ProfileAnnualSurveyRecord profileAnnualSurveyRecord, Continuation<? super Unit> continuation);
}
