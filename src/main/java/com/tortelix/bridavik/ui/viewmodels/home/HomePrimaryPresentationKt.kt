/*
 * Turns the repository's primary home recommendation into a HomePrimaryPresentation whose button
 * label and intent follow the variant's state. homePrimaryPresentation is the only entry point.
 * Each branch reads a display state, decision phase or reminder status to pick the label, then
 * wraps the source value in an Open intent. The prebuilt ordinary presentation is read only by the
 * Ordinary branch, where ordinaryCallToAction maps its recovery action to a home intent.
 */
@file:JvmName("HomePrimaryPresentationKt")

package com.tortelix.bridavik.ui.viewmodels.home

import com.tortelix.bridavik.domain.behavior.NextDecisionPhase
import com.tortelix.bridavik.domain.behavior.NextDecisionRecord
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.repository.home.HomeEpisodeDisplayState
import com.tortelix.bridavik.repository.home.HomePrimaryRecommendation
import com.tortelix.bridavik.repository.proactive.ProactiveReminderInstanceStatus
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationAction
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryRecommendationPresentation

fun homePrimaryPresentation(
    primary: HomePrimaryRecommendation,
    ordinary: RecoveryRecommendationPresentation
): HomePrimaryPresentation = when (primary) {
    is HomePrimaryRecommendation.Episode -> {
        val state = primary.value.displayState
        // An episode in SYNC_ATTENTION becomes AuthorityUnknown, dropping the episode itself.
        // Every other state gets an Episode card.
        if (state == HomeEpisodeDisplayState.SYNC_ATTENTION) {
            HomePrimaryPresentation.AuthorityUnknown
        } else {
        val episode = primary.value
        // With no next decision, only CHOOSE_ACTION changes the label. With one, the states below
        // get their own labels and any other state gets the generic label.
        val label = if (episode.nextDecision == null) {
            if (episode.displayState == HomeEpisodeDisplayState.CHOOSE_ACTION) "选择并开始" else "继续恢复"
        } else {
            when (episode.displayState) {
                HomeEpisodeDisplayState.RECOVERY_REQUIRED, HomeEpisodeDisplayState.IN_PROGRESS -> "查看恢复选项"
                HomeEpisodeDisplayState.COMPLETION_PENDING -> "重试保存结果"
                HomeEpisodeDisplayState.COMPLETED -> "查看行动结果"
                else -> "查看这次建议"
            }
        }
        HomePrimaryPresentation.Episode(
            episode = episode,
            callToAction = HomePrimaryCallToAction(
                label = label,
                intent = HomePrimaryIntent.OpenEpisode(episode)
            )
        )
        }
    }

    is HomePrimaryRecommendation.Period -> {
        val resolution = primary.value.resolution
        // Only ready and no-decision resolutions carry a record
        val record: NextDecisionRecord? = when (resolution) {
            is NextDecisionResolution.Ready -> resolution.record
            is NextDecisionResolution.NoDecision -> resolution.record
            else -> null
        }
        HomePrimaryPresentation.Period(
            snapshot = primary.value,
            callToAction = HomePrimaryCallToAction(
                label = when (record?.state?.phase) {
                    NextDecisionPhase.STARTED -> "继续今日行动"
                    NextDecisionPhase.COMPLETED -> "查看今日完成"
                    else -> "开始今日行动"
                },
                intent = HomePrimaryIntent.OpenPeriod(primary.value)
            )
        )
    }

    // The Ordinary recommendation carries no payload, so the card shows the ordinary presentation
    // passed in by the caller.
    HomePrimaryRecommendation.Ordinary -> HomePrimaryPresentation.Ordinary(
        recommendation = ordinary,
        callToAction = ordinaryCallToAction(ordinary)
    )

    is HomePrimaryRecommendation.ProactiveProtection -> HomePrimaryPresentation.ProactiveProtection(
        candidate = primary.value,
        callToAction = HomePrimaryCallToAction(
            label = if (primary.value.status == ProactiveReminderInstanceStatus.OPENED) "继续保护时刻" else "打开保护时刻",
            intent = HomePrimaryIntent.OpenProtectionMoment(primary.value)
        )
    )

    HomePrimaryRecommendation.AuthorityUnknown -> HomePrimaryPresentation.AuthorityUnknown
    HomePrimaryRecommendation.Fallback -> HomePrimaryPresentation.Fallback
}

/**
 * Keeps the recommendation's own label and forwards its recommendationInstanceId into the chosen
 * intent.
 */
private fun ordinaryCallToAction(presentation: RecoveryRecommendationPresentation): HomePrimaryCallToAction {
    // With no call to action, it falls back to the recovery-progress label and intent.
    val callToAction = presentation.callToAction ?: return HomePrimaryCallToAction(
        label = "查看恢复进度",
        intent = HomePrimaryIntent.OpenRecoveryProgress
    )
    return HomePrimaryCallToAction(
        label = callToAction.label,
        intent = when (callToAction.action) {
            RecoveryRecommendationAction.DAILY_CHECKIN, RecoveryRecommendationAction.NATURAL_ACTIVITY -> HomePrimaryIntent.OpenDopamineCheckin(
                recommendationInstanceId = callToAction.recommendationInstanceId
            )
            RecoveryRecommendationAction.REFLECTION_DIARY -> HomePrimaryIntent.OpenReflectionDiary(
                recommendationInstanceId = callToAction.recommendationInstanceId
            )
        }
    )
}
