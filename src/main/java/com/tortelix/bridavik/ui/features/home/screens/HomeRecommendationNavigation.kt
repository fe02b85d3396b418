/*
 * Turns a home primary intent into one navigation step. The step is a route on this
 * NavHostController, a call on the activity navigation manager, or the diary edit callback. Period
 * intents are resolved by the action key of the snapshot's decision record, and episode routes are
 * chosen by episode type.
 */
package com.tortelix.bridavik.ui.features.home.screens

import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.repository.home.HomeEpisodeType
import com.tortelix.bridavik.repository.home.HomeRecommendationEpisode
import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager
import com.tortelix.bridavik.ui.navigation.NavigationRoutes
import com.tortelix.bridavik.ui.viewmodels.home.HomePrimaryIntent
import androidx.navigation.NavHostController

fun NavHostController.openHomePrimaryIntent(
    intent: HomePrimaryIntent,
    activityNavigationManager: ActivityNavigationManager,
    onNavigateToDiaryEdit: (Boolean) -> Unit
) {
    when (intent) {
        is HomePrimaryIntent.OpenEpisode -> {
            // Episode routes open with audio left at its default of false.
            navigate(homeEpisodeRoute(intent.episode))
        }
        is HomePrimaryIntent.OpenPeriod -> {
            openHomePeriodIntent(intent, activityNavigationManager, onNavigateToDiaryEdit)
        }
        is HomePrimaryIntent.OpenDopamineCheckin -> {
            activityNavigationManager.navigateToDopamineCheckin()
        }
        // The fallback daily check-in goes to the same dopamine check-in screen as
        // OpenDopamineCheckin.
        HomePrimaryIntent.OpenFallbackDailyCheckin -> {
            activityNavigationManager.navigateToDopamineCheckin()
        }
        is HomePrimaryIntent.OpenReflectionDiary -> {
            onNavigateToDiaryEdit(false)
        }
        HomePrimaryIntent.OpenRecoveryProgress -> {
            navigate("profile_recovery_progress")
        }
        is HomePrimaryIntent.OpenProtectionMoment -> navigate(
            NavigationRoutes.Profile.proactiveProtectionMoment(intent.candidate.instanceId, "app_card")
        )
    }
}

/**
 * SOS episodes go to the emergency help route and every other type goes to the relapse recovery
 * next route. Both routes carry the navigation id, the audio flag and the recommendation instance
 * id.
 */
fun homeEpisodeRoute(episode: HomeRecommendationEpisode, audio: Boolean = false): String =
    if (episode.type == HomeEpisodeType.SOS) {
        NavigationRoutes.emergencyHelpRoute(episode.navigationId, audio, episode.recommendationInstanceId)
    } else {
        NavigationRoutes.Activity.relapseRecoveryNextRoute(episode.navigationId, audio, episode.recommendationInstanceId)
    }

private fun NavHostController.openHomePeriodIntent(
    intent: HomePrimaryIntent.OpenPeriod,
    activityNavigationManager: ActivityNavigationManager,
    onNavigateToDiaryEdit: (Boolean) -> Unit
) {
    val resolution = intent.snapshot.resolution
    // Only Ready and NoDecision resolutions can carry a record; any other resolution leaves the
    // record null.
    val record = when (resolution) {
        is NextDecisionResolution.Ready -> resolution.record
        is NextDecisionResolution.NoDecision -> resolution.record
        else -> null
    }
    // A null record, a null instance or an unlisted key all fall through to the recovery progress
    // screen. For example, guided_breathing opens the period action route, built from the snapshot
    // source's scope wire value, period id and timezone.
    when (record?.instance?.actionKey) {
        "attention_slice", "guided_breathing", "solo_meditation" -> navigate(
            NavigationRoutes.Activity.periodActionRoute(
                scope = intent.snapshot.source.scope.wireValue,
                periodId = intent.snapshot.source.periodId,
                timezone = intent.snapshot.source.timezone,
                recommendationInstanceId = requireNotNull(record).instance.id
            )
        )
        "daily_checkin", "natural_activity" -> activityNavigationManager.navigateToDopamineCheckin()
        "reflection_diary" -> onNavigateToDiaryEdit(false)
        else -> navigate("profile_recovery_progress")
    }
}
