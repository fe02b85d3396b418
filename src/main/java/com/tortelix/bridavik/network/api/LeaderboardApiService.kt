package com.tortelix.bridavik.network.api

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface LeaderboardApiService {

    /**
     * Lists only the reported streak ranking; the health value rank returns the same
     * LeaderboardResponse type.
     */
    @GET("api/v1/leaderboard/current_abstinence_streak_rank/reported")
    suspend fun getCurrentAbstinenceStreakLeaderboard(): Response<LeaderboardResponse>

    @GET("api/v1/leaderboard/porn_free_total_rank")
    suspend fun getPornFreeTotalLeaderboard(): Response<PornFreeTotalResponse>

    @GET("api/v1/leaderboard/porn_free_uninterrupted_rank")
    suspend fun getPornFreeUninterruptedLeaderboard(): Response<PornFreeUninterruptedResponse>

    @GET("api/v1/leaderboard/masturbation_free_total_rank")
    suspend fun getMasturbationFreeTotalLeaderboard(): Response<MasturbationFreeTotalResponse>

    @GET("api/v1/leaderboard/masturbation_free_uninterrupted_rank")
    suspend fun getMasturbationFreeUninterruptedLeaderboard(): Response<MasturbationFreeUninterruptedResponse>

    @GET("api/v1/leaderboard/early_wakeup_month_days_rank")
    suspend fun getEarlyRiseMonthDaysLeaderboard(): Response<EarlyRiseMonthDaysResponse>

    @GET("api/v1/leaderboard/health_value_rank")
    suspend fun getHealthValueLeaderboard(): Response<LeaderboardResponse>

    @GET("api/v1/leaderboard/monthly_rewards")
    suspend fun getMonthlyRewardPeriods(): Response<MonthlyRewardPeriodsResponse>

    /**
     * The period string fills the path segment.
     */
    @GET("api/v1/leaderboard/monthly_rewards/{period}")
    suspend fun getMonthlyRewardResult(@Path("period") period: String): Response<MonthlyRewardResultResponse>

    /**
     * Unlike the public rank lists, this call and submit carry the auth header plus the two
     * account-bound headers. Their names repeat the AccountBoundRequestHeaders constants, so a
     * rename must change both places.
     */
    @GET("api/v1/leaderboard/current_abstinence_streak_rank/report-state")
    suspend fun getReportedStreakState(
        @Header("Authorization") authorization: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String,
    ): Response<ReportedStreakResponse>

    /**
     * Sends the streak with the same three headers as the state read.
     */
    @POST("api/v1/leaderboard/current_abstinence_streak_rank/reports")
    suspend fun submitReportedStreak(
        @Body reportedStreakRequest: ReportedStreakRequest,
        @Header("Authorization") authorization: String,
        @Header("X-Quittr-Expected-User-Id") expectedUserId: String,
        @Header("X-Quittr-Client-Session-Id") clientSessionId: String,
    ): Response<ReportedStreakResponse>
}
