/*
 * Closed set of outcomes for the home screen's primary recommendation. Three cases carry a payload
 * in value and three are bare markers, so a when over it can be exhaustive without an else branch.
 */
package com.tortelix.bridavik.repository.home

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.repository.proactive.ProactiveHomeCandidate

/** 首页主推荐的明确预算权裁决结果。 */
sealed interface HomePrimaryRecommendation {
    data object AuthorityUnknown : HomePrimaryRecommendation
    data object Ordinary : HomePrimaryRecommendation
    data class Period(val value: NextDecisionPeriodSnapshot) : HomePrimaryRecommendation
    data class Episode(val value: HomeRecommendationEpisode) : HomePrimaryRecommendation
    data object Fallback : HomePrimaryRecommendation
    data class ProactiveProtection(val value: ProactiveHomeCandidate) : HomePrimaryRecommendation
}
