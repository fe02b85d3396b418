/*
 * Bundles the readers, analytics, proactive-plan components, feature flags and the rollout update
 * stream that the recovery progress screen needs into one value. Only the behavior growth flag and
 * personal insight reader must be passed in. Every other parameter defaults to a disabled or no-op
 * implementation, and the personalized experience flag defaults to always true. By default
 * rolloutUpdates is emptyFlow(), which completes without emitting, so anything collecting it sees
 * no updates.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.proactive.DisabledProactivePlanCreator
import com.tortelix.bridavik.repository.proactive.DisabledProactivePlanManager
import com.tortelix.bridavik.repository.proactive.DisabledProactiveProtectionProjectionOwner
import com.tortelix.bridavik.repository.proactive.ProactivePlanCreator
import com.tortelix.bridavik.repository.proactive.ProactivePlanManager
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjectionOwner
import com.tortelix.bridavik.repository.recovery.BehaviorGrowthFeatureFlag
import com.tortelix.bridavik.repository.recovery.DisabledPersonalInsightReader
import com.tortelix.bridavik.repository.recovery.DisabledPersonalMapReader
import com.tortelix.bridavik.repository.recovery.NoOpPersonalInsightAnalytics
import com.tortelix.bridavik.repository.recovery.PersonalInsightAnalytics
import com.tortelix.bridavik.repository.recovery.PersonalInsightReader
import com.tortelix.bridavik.repository.recovery.PersonalMapReader
import com.tortelix.bridavik.repository.streak.PersonalizedBehaviorExperienceFeatureFlag

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * 恢复进度页相关依赖的组合输入。
 */
data class RecoveryProgressLearningFeatures(
    val behaviorGrowthFeatureFlag: BehaviorGrowthFeatureFlag,
    val personalInsightReader: PersonalInsightReader,
    val personalInsightAnalytics: PersonalInsightAnalytics = NoOpPersonalInsightAnalytics,
    val rolloutUpdates: Flow<Unit> = emptyFlow(),
    val personalMapReader: PersonalMapReader = DisabledPersonalMapReader.INSTANCE,
    val proactiveProtectionOwner: ProactiveProtectionProjectionOwner = DisabledProactiveProtectionProjectionOwner,
    val proactivePlanCreator: ProactivePlanCreator = DisabledProactivePlanCreator.INSTANCE,
    val proactivePlanManager: ProactivePlanManager = DisabledProactivePlanManager.INSTANCE,
    val personalizedExperienceFeatureFlag: PersonalizedBehaviorExperienceFeatureFlag =
        PersonalizedBehaviorExperienceFeatureFlag { true },
) {
    // Holds the shared fallback bundle used when no real dependencies are supplied.
    companion object {
        /**
         * Fills the two required parameters with an always-true growth flag and the disabled
         * insight reader, then restates the other defaults. Because this is a data class, copy can
         * swap one dependency and keep the rest disabled, as in Default.copy(personalInsightReader
         * = reader).
         */
        val Default = RecoveryProgressLearningFeatures(
            behaviorGrowthFeatureFlag = BehaviorGrowthFeatureFlag { true },
            personalInsightReader = DisabledPersonalInsightReader.INSTANCE,
            personalInsightAnalytics = NoOpPersonalInsightAnalytics,
            rolloutUpdates = emptyFlow(),
            personalMapReader = DisabledPersonalMapReader.INSTANCE,
            proactiveProtectionOwner = DisabledProactiveProtectionProjectionOwner,
            proactivePlanCreator = DisabledProactivePlanCreator.INSTANCE,
            proactivePlanManager = DisabledProactivePlanManager.INSTANCE,
            personalizedExperienceFeatureFlag = PersonalizedBehaviorExperienceFeatureFlag { true },
        )
    }
}
