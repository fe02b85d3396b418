/*
 * Models what the home screen's central action opens when tapped, one case per destination, each
 * reporting the recommendation instance id it came from, if any.
 */
package com.tortelix.bridavik.ui.viewmodels.home

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode
import com.tortelix.bridavik.repository.proactive.ProactiveHomeCandidate
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution

sealed interface HomePrimaryIntent {
    /**
     * Cases that don't override this report null: OpenEpisode and both data objects.
     */
    val recommendationInstanceId: String? get() = null

    data class OpenDopamineCheckin(override val recommendationInstanceId: String) : HomePrimaryIntent
    data class OpenReflectionDiary(override val recommendationInstanceId: String) : HomePrimaryIntent
    data class OpenEpisode(val episode: HomeRecommendationEpisode) : HomePrimaryIntent
    data object OpenRecoveryProgress : HomePrimaryIntent
    data object OpenFallbackDailyCheckin : HomePrimaryIntent

    data class OpenPeriod(
        val snapshot: NextDecisionPeriodSnapshot
    ) : HomePrimaryIntent {
        /**
         * Set once at construction: Ready yields its record's instance id, NoDecision yields one
         * only when it carries a record, and any other resolution yields null.
         */
        override val recommendationInstanceId: String? = when (val resolution = snapshot.resolution) {
            is NextDecisionResolution.Ready -> resolution.record.instance.id
            is NextDecisionResolution.NoDecision -> resolution.record?.instance?.id
            else -> null
        }
    }

    data class OpenProtectionMoment(
        val candidate: ProactiveHomeCandidate
    ) : HomePrimaryIntent {
        override val recommendationInstanceId: String = candidate.instanceId
    }
}
