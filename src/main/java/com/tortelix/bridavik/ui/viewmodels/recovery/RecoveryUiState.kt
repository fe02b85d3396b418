package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjection
import com.tortelix.bridavik.repository.recovery.BehaviorGrowthSummary
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationReadState
import com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReview
import com.tortelix.bridavik.ui.features.profile.screens.recovery.PersonalInsightUiState
import com.tortelix.bridavik.ui.features.profile.screens.recovery.PersonalMapUiState
import com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeSummaryUiState
import com.tortelix.bridavik.utils.recovery.RecoveryModel

/**
 * 恢复页的 UI 状态。
 *
 * - [Loading] 加载态。
 * - [Ready] 已就绪的恢复页数据。
 */
sealed interface RecoveryUiState {

    /** 首次加载中。 */
    data object Loading : RecoveryUiState

    /** 已就绪。 */
    data class Ready(
        val result: RecoveryModel.Result,
        val recommendation: RecoveryRecommendationPresentation =
            RecoveryRecommendationReadState.Unavailable.recommendationPresentation(),
        val growthSummary: BehaviorGrowthSummary = BehaviorGrowthSummary.InsufficientData,
        val weeklyReview: RecoveryWeeklyReview = RecoveryWeeklyReview.Loading,
        val weeklyCommitment: WeeklyCommitmentUiState =
            WeeklyCommitmentUiState.NoCommitment(
                WeeklyCommitmentUiState.Reason.NOT_ACCEPTED,
            ),
        val personalInsight: PersonalInsightUiState = PersonalInsightUiState.Loading,
        val personalMap: PersonalMapUiState = PersonalMapUiState.Disabled,
        val proactiveProtection: ProactiveProtectionProjection =
            ProactiveProtectionProjection.Disabled,
        val longTermChangeSummary: LongTermChangeSummaryUiState =
            LongTermChangeSummaryUiState.Hidden,
        val isBehaviorGrowthEnabled: Boolean = false,
        val isPersonalInsightEnabled: Boolean = false,
        val isPersonalMapEnabled: Boolean = false,
        val isWeeklyReviewSubmitting: Boolean = false,
        val isWeeklyCommitmentSubmitting: Boolean = false,
        val isWeeklyDecisionEnabled: Boolean = false,
        val isPersonalInsightSubmitting: Boolean = false,
        val isPersonalMapSubmitting: Boolean = false,
        val isRefreshing: Boolean = false,
        val isPersonalizedExperienceEnabled: Boolean = true,
        val riskSnapshotStatus: RecoveryRiskSnapshotStatus = RecoveryRiskSnapshotStatus(),
    ) : RecoveryUiState
}
