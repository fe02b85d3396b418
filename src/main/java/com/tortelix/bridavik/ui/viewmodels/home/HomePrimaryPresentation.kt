/*
 * Models the home screen's single primary card as a closed set of variants, each exposing the call
 * to action its button shows. Four variants wrap a source value next to a call to action built
 * elsewhere. Fallback and AuthorityUnknown are singletons with a fixed label and intent. Callers
 * can switch exhaustively over the type yet read callToAction the same way for every variant.
 */
package com.tortelix.bridavik.ui.viewmodels.home

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode
import com.tortelix.bridavik.repository.proactive.ProactiveHomeCandidate
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryRecommendationPresentation

sealed interface HomePrimaryPresentation {
    val callToAction: HomePrimaryCallToAction

    data class Episode(
        val episode: HomeRecommendationEpisode,
        override val callToAction: HomePrimaryCallToAction
    ) : HomePrimaryPresentation

    data class Period(
        val snapshot: NextDecisionPeriodSnapshot,
        override val callToAction: HomePrimaryCallToAction
    ) : HomePrimaryPresentation

    data class Ordinary(
        val recommendation: RecoveryRecommendationPresentation,
        override val callToAction: HomePrimaryCallToAction
    ) : HomePrimaryPresentation

    data class ProactiveProtection(
        val candidate: ProactiveHomeCandidate,
        override val callToAction: HomePrimaryCallToAction
    ) : HomePrimaryPresentation

    data object Fallback : HomePrimaryPresentation {
        override val callToAction: HomePrimaryCallToAction = HomePrimaryCallToAction(
            label = "开始今日检查",
            intent = HomePrimaryIntent.OpenFallbackDailyCheckin
        )
    }

    /**
     * Same label and OpenRecoveryProgress intent that ordinaryCallToAction returns when a
     * recommendation has no call to action.
     */
    data object AuthorityUnknown : HomePrimaryPresentation {
        override val callToAction: HomePrimaryCallToAction = HomePrimaryCallToAction(
            label = "查看恢复进度",
            intent = HomePrimaryIntent.OpenRecoveryProgress
        )
    }
}
