package com.tortelix.bridavik.network.api;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

public interface LeaderboardApiService {

    /**
     * Lists only the reported streak ranking; the health value rank returns the same
     * LeaderboardResponse type.
     */
    @GET("api/v1/leaderboard/current_abstinence_streak_rank/reported")
    Object getCurrentAbstinenceStreakLeaderboard(Continuation<? super Response<LeaderboardResponse>> continuation);

    @GET("api/v1/leaderboard/porn_free_total_rank")
    Object getPornFreeTotalLeaderboard(Continuation<? super Response<PornFreeTotalResponse>> continuation);

    @GET("api/v1/leaderboard/porn_free_uninterrupted_rank")
    Object getPornFreeUninterruptedLeaderboard(Continuation<? super Response<PornFreeUninterruptedResponse>> continuation);

    @GET("api/v1/leaderboard/masturbation_free_total_rank")
    Object getMasturbationFreeTotalLeaderboard(Continuation<? super Response<MasturbationFreeTotalResponse>> continuation);

    @GET("api/v1/leaderboard/masturbation_free_uninterrupted_rank")
    Object getMasturbationFreeUninterruptedLeaderboard(Continuation<? super Response<MasturbationFreeUninterruptedResponse>> continuation);

    @GET("api/v1/leaderboard/early_wakeup_month_days_rank")
    Object getEarlyRiseMonthDaysLeaderboard(Continuation<? super Response<EarlyRiseMonthDaysResponse>> continuation);

    @GET("api/v1/leaderboard/health_value_rank")
    Object getHealthValueLeaderboard(Continuation<? super Response<LeaderboardResponse>> continuation);

    @GET("api/v1/leaderboard/monthly_rewards")
    Object getMonthlyRewardPeriods(Continuation<? super Response<MonthlyRewardPeriodsResponse>> continuation);

    /**
     * The period string fills the path segment.
     */
    @GET("api/v1/leaderboard/monthly_rewards/{period}")
    Object getMonthlyRewardResult(
            @Path("period") String period,
            Continuation<? super Response<MonthlyRewardResultResponse>> continuation);

    /**
     * Unlike the public rank lists, this call and submit carry the auth header plus the two
     * account-bound headers. Their names repeat the AccountBoundRequestHeaders constants, so a
     * rename must change both places.
     */
    @GET("api/v1/leaderboard/current_abstinence_streak_rank/report-state")
    Object getReportedStreakState(
            @Header("Authorization") String authorization,
            @Header("X-Quittr-Expected-User-Id") String expectedUserId,
            @Header("X-Quittr-Client-Session-Id") String clientSessionId,
            Continuation<? super Response<ReportedStreakResponse>> continuation);

    /**
     * Sends the streak with the same three headers as the state read.
     */
    @POST("api/v1/leaderboard/current_abstinence_streak_rank/reports")
    Object submitReportedStreak(
            @Body ReportedStreakRequest reportedStreakRequest,
            @Header("Authorization") String authorization,
            @Header("X-Quittr-Expected-User-Id") String expectedUserId,
            @Header("X-Quittr-Client-Session-Id") String clientSessionId,
            Continuation<? super Response<ReportedStreakResponse>> continuation);
}
