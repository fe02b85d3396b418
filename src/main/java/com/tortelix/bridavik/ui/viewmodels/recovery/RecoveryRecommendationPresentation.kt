package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationAction
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationReadState

/**
 * 推荐的展示契约只能从当前可点击的 CTA 得到标签与实例身份。
 *
 * 下一步的标题、说明和行为身份在此共同建模。
 */
data class RecoveryRecommendationPresentation(
    val summary: String,
    val detail: String,
    val representedAction: RecoveryRecommendationAction?,
    val callToAction: RecoveryRecommendationCallToAction?,
) {
    /** CTA 存在时的推荐实例身份。 */
    val activeInstanceId: String? get() = callToAction?.recommendationInstanceId

    /** CTA 存在时的标签。 */
    val ctaLabel: String? get() = callToAction?.label
}

/** The receiver form of [recommendationPresentation], in which the recovery state and loader call it. */
fun RecoveryRecommendationReadState.recommendationPresentation(): RecoveryRecommendationPresentation =
    recommendationPresentation(this)
