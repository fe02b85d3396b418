/*
 * Declares the HTTP endpoints for recovery reviews, streaks, check-ins, episode facts, next
 * decisions, long-term change, proactive protection and personalization as Retrofit suspend
 * methods. Retrofit builds the implementation from these annotations, and each call makes one
 * request and returns a Response. A non-2xx status therefore comes back as a value the caller must
 * check with isSuccessful or code, while transport failures are thrown. Most methods send an
 * Authorization value and an expected-user id header exactly as passed in. Many also send an
 * optional client session id, which Retrofit leaves out when it is null.
 */
package com.tortelix.bridavik.network.api

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Methods returning Response<JsonElement> hand back the raw Gson tree for the caller to read.
 * Methods taking a RequestBody send it unchanged, without a converter, so the caller sets its
 * content type and serialization.
 */
interface BehaviorDataApiService {
    /**
     * periodId is URL-encoded into the path; the typed request body goes through the configured
     * converter. The expected-user header is sent next to the bearer value for every call that
     * takes both.
     */
    @POST("api/v1/users/recovery-review-periods/{period_id}/confirmation")
    suspend fun confirmRecoveryReview(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @retrofit2.http.Path("period_id") periodId: String,
        @Body body: RecoveryReviewConfirmationRequest,
    ): Response<RecoveryReviewResponse>

    /**
     * Takes no header parameters, unlike most methods here, so the request carries only the
     * converted body plus whatever the client itself adds.
     */
    @POST("api/v1/users/abstinence/legacy-baselines")
    suspend fun submitLegacyBaseline(
        @Body body: LegacyBaselineRequest,
    ): Response<LegacyBaselineResponse>

    /**
     * timezone is appended as a query parameter exactly as given, for example
     * "?timezone=Europe/Berlin". Retrofit encodes the slash, and nothing here checks the value.
     */
    @GET("api/v1/users/recovery-review-periods/previous")
    suspend fun getPreviousRecoveryReview(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Query("timezone") timezone: String,
    ): Response<RecoveryReviewResponse>

    /**
     * Like submitLegacyBaseline, this takes only a body and no per-call headers.
     */
    @POST("api/v1/users/abstinence/current-streak/observations")
    suspend fun submitAuthorityEligibilityObservation(
        @Body body: AuthorityEligibilityObservationRequest,
    ): Response<AuthorityEligibilityObservationResponse>

    /**
     * A POST with no parameters and no body. Its result type is the same
     * CurrentStreakShadowResponse that getCurrentStreakShadow reads, so callers can handle both
     * responses alike.
     */
    @POST("api/v1/users/abstinence/current-streak/server-primary")
    suspend fun activateCurrentStreakServerPrimary(): Response<CurrentStreakShadowResponse>

    /**
     * submissionId fills the path segment, giving for example DELETE
     * api/v1/users/checkin-submissions/abc. The typed RelapseDeletionResponse is parsed only on
     * success and is otherwise reached through errorBody.
     */
    @DELETE("api/v1/users/checkin-submissions/{submission_id}")
    suspend fun deleteRelapse(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @retrofit2.http.Path("submission_id") submissionId: String,
    ): Response<RelapseDeletionResponse>

    /**
     * A parameterless read of the same resource type that activateCurrentStreakServerPrimary
     * returns.
     */
    @GET("api/v1/users/abstinence/current-streak/shadow")
    suspend fun getCurrentStreakShadow(): Response<CurrentStreakShadowResponse>

    /**
     * The body is a prebuilt RequestBody, so the caller owns the JSON shape and content type. No
     * session-id header is sent on this call.
     */
    @POST("api/v1/users/checkin-submissions")
    suspend fun submitCheckin(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Body body: RequestBody,
    ): Response<CheckinSubmissionResponse>

    /**
     * Takes no arguments, so the same request is sent each time.
     */
    @GET("api/v1/users/checkin-activities/current")
    suspend fun getCurrentActivityCatalog(): Response<ActivityCatalogResponse>

    @GET("api/v1/users/behavior-episode-facts/changes")
    @retrofit2.http.Headers("X-Quittr-Behavior-Episode-Contract: 2")
    suspend fun getBehaviorEpisodeActionChanges(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Query("cursor") cursor: String?,
        @Query("limit") limit: Int,
    ): Response<BehaviorEpisodeActionChangesResponse>

    /**
     * clientSessionId defaults to null, which omits the header. Callers may pass it by name to
     * attach a session without changing the cursor or limit arguments.
     */
    @GET("api/v1/users/checkin-submissions/changes")
    suspend fun getBehaviorFactChanges(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Query("cursor") cursor: String?,
        @Query("limit") limit: Int,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String? = null,
    ): Response<BehaviorFactChangesResponse>

    /**
     * localDate is sent verbatim as local_date, so the caller must format it the way the server
     * expects. The response is left as a JsonElement.
     */
    @GET("api/v1/users/checkin-day-status")
    suspend fun getCheckinDayStatus(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Query("local_date") localDate: String,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String? = null,
    ): Response<com.google.gson.JsonElement>

    /**
     * With only the two headers given, the request asks for limit=50 and has no cursor, because
     * the null default omits the parameter. A later call passes the cursor taken from the previous
     * JSON response.
     */
    @GET("api/v1/users/checkin-count-days")
    suspend fun getCheckinCountDays(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Query("limit") limit: Int = 50,
        @Query("cursor") cursor: String? = null,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String? = null,
    ): Response<com.google.gson.JsonElement>

    /**
     * Typed response with no query or body, keyed only by the caller's headers.
     */
    @GET("api/v1/users/behavior-growth-summary")
    suspend fun getBehaviorGrowthSummary(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
    ): Response<BehaviorGrowthSummaryResponse>

    /**
     * The fixed query string stays in the URL, and Retrofit appends the dynamic values after it.
     * For example, the URL becomes
     * ...current?decision_contract_version=1&scope=episode&episode_type=X&source_event_id=Y&decision_instance_id=Z.
     * Here the session id is a non-null String and is always sent.
     */
    @GET("api/v1/users/next-decisions/current?decision_contract_version=1&scope=episode")
    suspend fun getCurrentNextDecision(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String,
        @Query("episode_type") episodeType: String,
        @Query("source_event_id") sourceEventId: String,
        @Query("decision_instance_id") decisionInstanceId: String,
    ): Response<com.google.gson.JsonElement>

    /**
     * Unlike the next-decision reads, the session header is optional here and defaults to null,
     * after the body in parameter order.
     */
    @POST("api/v1/users/next-decisions/commands")
    suspend fun submitNextDecisionCommand(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Body body: RequestBody,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String? = null,
    ): Response<com.google.gson.JsonElement>

    /**
     * scope is required, but episodeType and sourceEventId may be null, and then they are omitted
     * from the query. One method can therefore read both scoped and unscoped contexts.
     */
    @GET("api/v1/users/next-decisions/context")
    suspend fun readCurrentDecisionContext(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String,
        @Query("scope") scope: String,
        @Query("episode_type") episodeType: String?,
        @Query("source_event_id") sourceEventId: String?,
    ): Response<com.google.gson.JsonElement>

    /**
     * Writes the context that readCurrentDecisionContext reads. Both require a non-null session id
     * header.
     */
    @POST("api/v1/users/next-decisions/context-commands")
    suspend fun submitCurrentDecisionContext(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String,
        @Body body: RequestBody,
    ): Response<com.google.gson.JsonElement>

    /**
     * Same path as getCurrentNextDecision, but the fixed query sets scope=proactive and there is
     * no episode_type parameter.
     */
    @GET("api/v1/users/next-decisions/current?decision_contract_version=1&scope=proactive")
    suspend fun getCurrentProactiveNextDecision(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String,
        @Query("source_event_id") sourceEventId: String,
        @Query("decision_instance_id") decisionInstanceId: String,
    ): Response<com.google.gson.JsonElement>

    /**
     * Only the two identity headers and a raw body are sent; no session header is accepted.
     */
    @POST("api/v1/users/next-decisions/resolve")
    suspend fun resolveNextDecision(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Body body: RequestBody,
    ): Response<com.google.gson.JsonElement>

    /**
     * The raw body is sent as-is, while the response is converted into the typed
     * BehaviorEpisodeActionResponse.
     */
    @POST("api/v1/users/behavior-episode-facts")
    suspend fun submitBehaviorEpisodeActionFact(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Body body: RequestBody,
    ): Response<BehaviorEpisodeActionResponse>

    /**
     * Same path as getCheckinCountDays but POST. The optional session header defaults to null and
     * is then left out.
     */
    @POST("api/v1/users/checkin-count-days")
    suspend fun submitCheckinCountDay(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Body body: RequestBody,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String? = null,
    ): Response<com.google.gson.JsonElement>

    /**
     * Raw request body, typed response; no session header.
     */
    @POST("api/v1/users/behavior-completions")
    suspend fun submitBehaviorCompletion(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Body body: RequestBody,
    ): Response<BehaviorCompletionResponse>

    /**
     * Takes no headers, cursor or body.
     */
    @GET("api/v1/users/relapse-questionnaires/current")
    suspend fun getCurrentRelapseQuestionnaire(): Response<RelapseQuestionnaireResponse>

    /**
     * Three version pins are fixed in the query string. Changing one changes the URL of every
     * call, since no parameter overrides them.
     */
    @GET("api/v1/users/long-term-change/current?contract_version=1&model_version=long_term_change_v1&display_version=long_term_change_display_v1")
    suspend fun getLongTermChangeCurrent(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
    ): Response<com.google.gson.JsonElement>

    /**
     * Creates or changes a goal through a command body sent to the collection path. Lifecycle
     * commands for one goal use commandLongTermChangeGoalLifecycle instead.
     */
    @POST("api/v1/users/long-term-change/goals/commands")
    suspend fun commandLongTermChangeGoal(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Body body: RequestBody,
    ): Response<com.google.gson.JsonElement>

    /**
     * Only contract_version is pinned here, unlike the other long-term-change reads, which also
     * pin model and display versions.
     */
    @GET("api/v1/users/long-term-change/goals/active?contract_version=1")
    suspend fun getLongTermChangeActiveGoal(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
    ): Response<com.google.gson.JsonElement>

    /**
     * goalId is URL-encoded into the path, so an id containing a slash stays within one path
     * segment.
     */
    @POST("api/v1/users/long-term-change/goals/{goal_id}/commands")
    suspend fun commandLongTermChangeGoalLifecycle(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @retrofit2.http.Path("goal_id") goalId: String,
        @Body body: RequestBody,
    ): Response<com.google.gson.JsonElement>

    /**
     * timezone is appended after the fixed contract_version, for example
     * ?contract_version=1&timezone=UTC.
     */
    @GET("api/v1/users/long-term-change/reviews/previous?contract_version=1")
    suspend fun getLongTermChangePreviousReview(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Query("timezone") timezone: String,
    ): Response<com.google.gson.JsonElement>

    /**
     * periodId selects the review in the path; the command itself travels in the raw body.
     */
    @POST("api/v1/users/long-term-change/reviews/{period_id}/commands")
    suspend fun commandLongTermChangeReview(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @retrofit2.http.Path("period_id") periodId: String,
        @Body body: RequestBody,
    ): Response<com.google.gson.JsonElement>

    /**
     * The page size of 20 is fixed in the URL. A null cursor omits the parameter, and a non-null
     * one is appended after limit=20.
     */
    @GET("api/v1/users/long-term-change/checkpoints?contract_version=1&model_version=long_term_change_v1&display_version=long_term_change_display_v1&limit=20")
    suspend fun getLongTermChangeCheckpoints(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Query("cursor") cursor: String?,
    ): Response<com.google.gson.JsonElement>

    /**
     * Same version pins as getLongTermChangeCurrent, with an optional cursor appended the same way
     * as for checkpoints.
     */
    @GET("api/v1/users/long-term-change/changes?contract_version=1&model_version=long_term_change_v1&display_version=long_term_change_display_v1")
    suspend fun getLongTermChangeChanges(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Query("cursor") cursor: String?,
    ): Response<com.google.gson.JsonElement>

    /**
     * revision is a Long that Retrofit writes into the path as text, for example
     * .../checkpoints/c1/revisions/3/evidence?contract_version=1&...
     */
    @GET("api/v1/users/long-term-change/checkpoints/{checkpoint_id}/revisions/{revision}/evidence?contract_version=1&model_version=long_term_change_v1&display_version=long_term_change_display_v1")
    suspend fun getLongTermChangeCheckpointEvidence(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @retrofit2.http.Path("checkpoint_id") checkpointId: String,
        @retrofit2.http.Path("revision") revision: Long,
    ): Response<com.google.gson.JsonElement>

    /**
     * Both path values are filled in order. episodeType and episodeId must be non-null Strings, or
     * the call cannot be made.
     */
    @GET("api/v1/users/long-term-change/episode-returns/{episode_type}/{episode_id}?contract_version=1")
    suspend fun getLongTermChangeEpisodeReturn(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @retrofit2.http.Path("episode_type") episodeType: String,
        @retrofit2.http.Path("episode_id") episodeId: String,
    ): Response<com.google.gson.JsonElement>

    /**
     * Same two path segments as the read, plus /commands and a raw body.
     */
    @POST("api/v1/users/long-term-change/episode-returns/{episode_type}/{episode_id}/commands")
    suspend fun commandLongTermChangeEpisodeReturn(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @retrofit2.http.Path("episode_type") episodeType: String,
        @retrofit2.http.Path("episode_id") episodeId: String,
        @Body body: RequestBody,
    ): Response<com.google.gson.JsonElement>

    /**
     * Sent as a POST with a raw body, so the candidate request's parameters travel in the body,
     * not the query.
     */
    @POST("api/v1/users/proactive-protection/action-candidates")
    suspend fun getProactiveProtectionActionCandidates(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Body body: RequestBody,
    ): Response<com.google.gson.JsonElement>

    /**
     * contract_version=1 form of the snapshot. getProactiveProtectionSnapshotV2 differs only in
     * contract_version=2.
     */
    @GET("api/v1/users/proactive-protection/snapshot?contract_version=1&model_version=proactive_protection_v1&display_version=proactive_protection_display_v1")
    suspend fun getProactiveProtectionSnapshot(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
    ): Response<com.google.gson.JsonElement>

    /**
     * Identical to getProactiveProtectionSnapshot except for the contract_version in the fixed
     * query.
     */
    @GET("api/v1/users/proactive-protection/snapshot?contract_version=2&model_version=proactive_protection_v1&display_version=proactive_protection_display_v1")
    suspend fun getProactiveProtectionSnapshotV2(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
    ): Response<com.google.gson.JsonElement>

    /**
     * Unlike the other change feeds, cursor is a non-null String here, so a cursor parameter is
     * sent on every call.
     */
    @GET("api/v1/users/proactive-protection/changes?contract_version=1&model_version=proactive_protection_v1&display_version=proactive_protection_display_v1")
    suspend fun getProactiveProtectionChanges(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Query("cursor") cursor: String,
    ): Response<com.google.gson.JsonElement>

    /**
     * Same non-null cursor rule as getProactiveProtectionChanges, with contract_version=2.
     */
    @GET("api/v1/users/proactive-protection/changes?contract_version=2&model_version=proactive_protection_v1&display_version=proactive_protection_display_v1")
    suspend fun getProactiveProtectionChangesV2(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Query("cursor") cursor: String,
    ): Response<com.google.gson.JsonElement>

    /**
     * Preview and creation take the same parameter shape. Only the path differs, so a body built
     * for one can be sent to the other.
     */
    @POST("api/v1/users/proactive-protection/plan-preview")
    suspend fun previewProactiveProtectionPlan(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Body body: RequestBody,
    ): Response<com.google.gson.JsonElement>

    /**
     * Raw body sent to the plans collection; the JSON result is left to the caller.
     */
    @POST("api/v1/users/proactive-protection/plans")
    suspend fun createProactiveProtectionPlan(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Body body: RequestBody,
    ): Response<com.google.gson.JsonElement>

    /**
     * planId is URL-encoded into the path, and the command travels in the body.
     */
    @POST("api/v1/users/proactive-protection/plans/{plan_id}/commands")
    suspend fun commandProactiveProtectionPlan(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @retrofit2.http.Path("plan_id") planId: String,
        @Body body: RequestBody,
    ): Response<com.google.gson.JsonElement>

    /**
     * Same shape as the plan command, but addressed by instanceId under instances.
     */
    @POST("api/v1/users/proactive-protection/instances/{instance_id}/commands")
    suspend fun commandProactiveProtectionInstance(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @retrofit2.http.Path("instance_id") instanceId: String,
        @Body body: RequestBody,
    ): Response<com.google.gson.JsonElement>

    /**
     * Shares the instance path with commandProactiveProtectionInstance but ends in
     * channel-receipts.
     */
    @POST("api/v1/users/proactive-protection/instances/{instance_id}/channel-receipts")
    suspend fun recordProactiveProtectionChannelReceipt(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @retrofit2.http.Path("instance_id") instanceId: String,
        @Body body: RequestBody,
    ): Response<com.google.gson.JsonElement>

    /**
     * Raw body posted with the two identity headers only.
     */
    @POST("api/v1/users/proactive-protection/action-outcomes")
    suspend fun submitProactiveProtectionActionOutcome(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Body body: RequestBody,
    ): Response<com.google.gson.JsonElement>

    /**
     * The session id is required for this read and for changePersonalizationConsent.
     */
    @GET("api/v1/users/personalization-consent")
    suspend fun readPersonalizationConsent(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String,
    ): Response<com.google.gson.JsonElement>

    /**
     * Uses PUT on the same path that readPersonalizationConsent reads.
     */
    @PUT("api/v1/users/personalization-consent")
    suspend fun changePersonalizationConsent(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String,
        @Body body: RequestBody,
    ): Response<com.google.gson.JsonElement>

    /**
     * Typed response, the same type that confirmPersonalInsight returns.
     */
    @GET("api/v1/users/personal-insights/current")
    suspend fun getCurrentPersonalInsight(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
    ): Response<PersonalInsightCurrentResponse>

    /**
     * Returns a JsonElement rather than the typed insight response.
     */
    @GET("api/v1/users/personal-insights/map")
    suspend fun getCurrentPersonalMap(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
    ): Response<com.google.gson.JsonElement>

    /**
     * Same path as confirmPersonalMap, but without the schema header and with a typed response.
     */
    @POST("api/v1/users/personal-insights/{insight_id}/confirmation")
    suspend fun confirmPersonalInsight(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @retrofit2.http.Path("insight_id") insightId: String,
        @Body body: PersonalInsightConfirmationRequest,
    ): Response<PersonalInsightCurrentResponse>

    /**
     * The schema header defaults to "2" but comes before insightId. A caller that omits it must
     * pass insightId and body by name. Otherwise the first positional String after the
     * expected-user id fills schema.
     */
    @POST("api/v1/users/personal-insights/{insight_id}/confirmation")
    suspend fun confirmPersonalMap(
        @Header("Authorization") bearer: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Header("X-Quittr-Personal-Map-Schema") schema: String = "2",
        @retrofit2.http.Path("insight_id") insightId: String,
        @Body body: PersonalInsightConfirmationRequest,
    ): Response<com.google.gson.JsonElement>
}
