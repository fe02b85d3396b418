package com.tortelix.bridavik.repository

import com.tortelix.bridavik.network.api.EarlyRiseMonthDaysResponse
import com.tortelix.bridavik.network.api.LeaderboardApiService
import com.tortelix.bridavik.network.api.LeaderboardResponse
import com.tortelix.bridavik.network.api.MasturbationFreeTotalResponse
import com.tortelix.bridavik.network.api.PornFreeTotalResponse
import com.tortelix.bridavik.network.api.PornFreeUninterruptedResponse
import com.tortelix.bridavik.repository.streak.ReportedStreakReporter
import com.tortelix.bridavik.repository.streak.ReportedStreakSendStatus
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

/**
 * Reads the leaderboards. The current-streak board is read after the user's own streak has been
 * reported, so the board can include it.
 */
@Singleton
class LeaderboardRepository @Inject constructor(
    private val leaderboardApiService: LeaderboardApiService,
    private val reportedStreakReporter: ReportedStreakReporter,
) {
    /**
     * A failed read is carried in response rather than thrown. reportPending is true while the
     * user's own streak report is still waiting to be accepted.
     */
    data class CurrentAbstinenceStreakRead(
        val response: Result<Response<LeaderboardResponse>>,
        val reportPending: Boolean,
    )

    suspend fun getCurrentAbstinenceStreakLeaderboard(): CurrentAbstinenceStreakRead {
        val status = try {
            reportedStreakReporter.refreshCurrentReading()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            null
        }
        val response = try {
            Result.success(leaderboardApiService.getCurrentAbstinenceStreakLeaderboard())
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Result.failure(error)
        }
        return CurrentAbstinenceStreakRead(response, status is ReportedStreakSendStatus.Pending)
    }

    suspend fun getHealthValueLeaderboard(): Response<LeaderboardResponse> =
        leaderboardApiService.getHealthValueLeaderboard()

    suspend fun getPornFreeTotalLeaderboard(): Response<PornFreeTotalResponse> =
        leaderboardApiService.getPornFreeTotalLeaderboard()

    suspend fun getPornFreeUninterruptedLeaderboard(): Response<PornFreeUninterruptedResponse> =
        leaderboardApiService.getPornFreeUninterruptedLeaderboard()

    suspend fun getMasturbationFreeTotalLeaderboard(): Response<MasturbationFreeTotalResponse> =
        leaderboardApiService.getMasturbationFreeTotalLeaderboard()

    suspend fun getEarlyRiseMonthDaysLeaderboard(): Response<EarlyRiseMonthDaysResponse> =
        leaderboardApiService.getEarlyRiseMonthDaysLeaderboard()
}
