/*
 * Builds the text and call to action shown for a recommendation from its read state. An
 * unavailable state gets placeholder text. An active state gets a summary and button label chosen
 * by its action, plus a detail sentence built from its reason and action. A completed state gets
 * fixed completion text and keeps the action when one is present. Only the active case produces a
 * call to action.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.recovery.RecoveryRecommendation
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationAction
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationReadState
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationReason

/**
 * Copies the action and instance id from the same recommendation, so a tap identifies exactly the
 * recommendation the button was built from; the id is passed on in string form.
 */
private fun recommendationCallToAction(
    label: String,
    recommendation: RecoveryRecommendation,
) = RecoveryRecommendationCallToAction(
    label = label,
    action = recommendation.action,
    recommendationInstanceId = recommendation.recommendationInstanceId.toString(),
)

private fun recommendationDetail(
    reason: RecoveryRecommendationReason,
    action: RecoveryRecommendationAction,
): String {
    // Both when expressions cover every value with no else branch, so any new reason or action
    // must be given a sentence here before this compiles.
    val reasonDetail = when (reason) {
        RecoveryRecommendationReason.RELAPSED_TODAY -> "刚才发生的事值得被温和看见，及时复盘会更有帮助。"
        RecoveryRecommendationReason.COLD_START_NO_HISTORY -> "先从一个清晰、容易开始的行动建立今天的节奏。"
        RecoveryRecommendationReason.WEAKEST_ELIGIBLE_LAST_7D -> "最近 7 天这项行动完成得相对少，今天补上一小步。"
    }
    val actionConsequence = when (action) {
        RecoveryRecommendationAction.DAILY_CHECKIN -> "完成一次完整打卡后会自动更新。"
        RecoveryRecommendationAction.REFLECTION_DIARY -> "保存一篇日记后会自动更新。"
        RecoveryRecommendationAction.NATURAL_ACTIVITY -> "在今日打卡里记录一项真实、有帮助的活动。"
    }
    // The two sentences are joined with no separator; e.g. RELAPSED_TODAY with REFLECTION_DIARY
    // gives the relapse sentence followed directly by the diary-saving sentence.
    return "$reasonDetail$actionConsequence"
}

fun recommendationPresentation(state: RecoveryRecommendationReadState): RecoveryRecommendationPresentation =
    when (state) {
        // Gives no represented action and no call to action, so the UI has nothing to tap until a
        // recommendation is active.
        RecoveryRecommendationReadState.Unavailable -> RecoveryRecommendationPresentation(
            summary = "正在整理今日建议",
            detail = "恢复事实准备好后，这里会给出一项明确行动。",
            representedAction = null,
            callToAction = null,
        )

        is RecoveryRecommendationReadState.Active -> {
            val recommendation = state.recommendation
            // The summary and button label depend only on the action, while the detail text also
            // varies with the reason.
            when (recommendation.action) {
                RecoveryRecommendationAction.DAILY_CHECKIN -> RecoveryRecommendationPresentation(
                    summary = "完成今天的恢复打卡",
                    detail = recommendationDetail(recommendation.reason, recommendation.action),
                    representedAction = recommendation.action,
                    callToAction = recommendationCallToAction("去打卡", recommendation),
                )

                RecoveryRecommendationAction.REFLECTION_DIARY -> RecoveryRecommendationPresentation(
                    summary = "写下今天的复盘",
                    detail = recommendationDetail(recommendation.reason, recommendation.action),
                    representedAction = recommendation.action,
                    callToAction = recommendationCallToAction("写复盘", recommendation),
                )

                RecoveryRecommendationAction.NATURAL_ACTIVITY -> RecoveryRecommendationPresentation(
                    summary = "记录一件让你感觉更好的事",
                    detail = recommendationDetail(recommendation.reason, recommendation.action),
                    representedAction = recommendation.action,
                    callToAction = recommendationCallToAction("记录有帮助的事", recommendation),
                )
            }
        }

        is RecoveryRecommendationReadState.Completed -> RecoveryRecommendationPresentation(
            summary = "今天这一步已完成",
            detail = "你已经为今天的恢复做了一件重要的事。",
            representedAction = state.recommendation?.action,
            callToAction = null,
        )
    }
