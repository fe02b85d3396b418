/*
 * Wires the recovery features into the app-wide Hilt graph, mostly by exposing one concrete class
 * under a narrower interface. One rollout controls object serves three flag interfaces. Its update
 * stream, mapped to Unit, also feeds the fail-safe episode source and the learning features as a
 * bare change signal. Two singletons hold the shared state: the display repository acts as both
 * the display source and the recommendation store, and the recommendation coordinator acts as both
 * itself and the orchestrator. The dirty marker reaches the coordinator through a Lazy, so the
 * coordinator is built only when a reconcile callback first runs.
 */
package com.tortelix.bridavik.di

import com.tortelix.bridavik.analytics.RecoveryRecommendationAnalytics
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.dao.RecoveryDisplaySnapshotDao
import com.tortelix.bridavik.database.dao.RecoveryProgressSnapshotDao
import com.tortelix.bridavik.repository.behavior.FailSafeEpisodeActionRecommendationRepository
import com.tortelix.bridavik.repository.behavior.NextDecisionEpisodeSource
import com.tortelix.bridavik.repository.behavior.PersonalizationConsentRepository
import com.tortelix.bridavik.repository.behavior.ServerEpisodeActionRecommendationRepository
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionPlanRuntime
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjectionOwner
import com.tortelix.bridavik.repository.recovery.AnalyticsPersonalInsightAnalytics
import com.tortelix.bridavik.repository.recovery.BehaviorGrowthFeatureFlag
import com.tortelix.bridavik.repository.recovery.BehaviorGrowthSummarySource
import com.tortelix.bridavik.repository.recovery.DefaultPersonalInsightReader
import com.tortelix.bridavik.repository.recovery.DefaultPersonalMapReader
import com.tortelix.bridavik.repository.recovery.PersonalInsightAnalytics
import com.tortelix.bridavik.repository.recovery.PersonalInsightReadFeatureFlag
import com.tortelix.bridavik.repository.recovery.PersonalInsightReader
import com.tortelix.bridavik.repository.recovery.PersonalInsightSource
import com.tortelix.bridavik.repository.recovery.PersonalMapReader
import com.tortelix.bridavik.repository.recovery.PersonalMapV2FeatureFlag
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayRepository
import com.tortelix.bridavik.repository.recovery.RecoveryDisplaySource
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationCoordinator
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationFactsSource
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationLifecycleSink
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationOrchestrator
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationStore
import com.tortelix.bridavik.repository.recovery.RecoveryRepository
import com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReviewRepository
import com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReviewSource
import com.tortelix.bridavik.repository.recovery.RetrofitBehaviorGrowthSummaryRepository
import com.tortelix.bridavik.repository.recovery.RetrofitPersonalInsightRepository
import com.tortelix.bridavik.repository.recovery.RoomRecoveryDisplayDirtyMarker
import com.tortelix.bridavik.repository.streak.AbstinenceRolloutControls
import com.tortelix.bridavik.repository.streak.PersonalizedBehaviorExperienceFeatureFlag
import com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressLearningFeatures
import com.tortelix.bridavik.utils.UserManager

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Module
@InstallIn(SingletonComponent::class)
object RecoveryBindingsModule {

    /**
     * The rollout controls object is returned unchanged. The same object also answers as
     * PersonalInsightReadFeatureFlag and PersonalMapV2FeatureFlag below, so those three flags read
     * one source.
     */
    @Provides
    fun provideBehaviorGrowthFeatureFlag(controls: AbstinenceRolloutControls): BehaviorGrowthFeatureFlag = controls

    /**
     * Consumers asking for BehaviorGrowthSummarySource receive the Retrofit-based repository
     * itself.
     */
    @Provides
    fun provideBehaviorGrowthSummarySource(
        repository: RetrofitBehaviorGrowthSummaryRepository
    ): BehaviorGrowthSummarySource = repository

    /**
     * Wraps the server-backed repository in the fail-safe repository, with the rollout controls as
     * its feature flag and the consent repository as its personalization gate. Mapping
     * observableUpdates with an empty lambda turns each update into Unit, so the wrapper learns
     * only that rollout settings changed, not their values. The provider is unscoped, so every
     * injection point gets a separate wrapper.
     */
    @Provides
    fun provideNextDecisionEpisodeSource(
        repository: ServerEpisodeActionRecommendationRepository,
        rolloutControls: AbstinenceRolloutControls,
        consent: PersonalizationConsentRepository
    ): NextDecisionEpisodeSource =
        FailSafeEpisodeActionRecommendationRepository(
            serverSource = repository,
            featureFlag = rolloutControls,
            personalizationAccess = consent,
            rolloutChanges = rolloutControls.observableUpdates.map { }
        )

    @Provides
    fun providePersonalInsightAnalytics(
        analytics: AnalyticsPersonalInsightAnalytics
    ): PersonalInsightAnalytics = analytics

    /**
     * Another view of the same rollout controls; see provideBehaviorGrowthFeatureFlag.
     */
    @Provides
    fun providePersonalInsightReadFeatureFlag(
        controls: AbstinenceRolloutControls
    ): PersonalInsightReadFeatureFlag = controls

    /**
     * Binds the default reader implementation; the learning features below consume it through this
     * interface.
     */
    @Provides
    fun providePersonalInsightReader(
        reader: DefaultPersonalInsightReader
    ): PersonalInsightReader = reader

    @Provides
    fun providePersonalInsightSource(
        repository: RetrofitPersonalInsightRepository
    ): PersonalInsightSource = repository

    /**
     * PersonalMapReader resolves to the default reader, which the learning features receive below.
     */
    @Provides
    fun providePersonalMapReader(reader: DefaultPersonalMapReader): PersonalMapReader = reader

    @Provides
    fun providePersonalMapV2FeatureFlag(
        controls: AbstinenceRolloutControls
    ): PersonalMapV2FeatureFlag = controls

    /**
     * Builds a Room-backed dirty marker for each injection, pairing the snapshot DAO with a
     * callback that forwards a user id to the coordinator's reconcile. Because the coordinator
     * arrives through dagger.Lazy, building the marker does not build the coordinator. The first
     * callback call to get() creates or fetches the singleton coordinator, and later calls reuse
     * that instance.
     */
    @Provides
    fun provideRecoveryDisplayDirtyMarker(
        dao: RecoveryDisplaySnapshotDao,
        recommendationCoordinator: Lazy<RecoveryRecommendationCoordinator>
    ): RecoveryDisplayDirtyMarker =
        RoomRecoveryDisplayDirtyMarker(
            dao,
            { userId -> recommendationCoordinator.get().reconcile(userId) }
        )

    /**
     * Singleton, so the display source and the recommendation store below both resolve to this one
     * repository and share its state. currentUserId is a lambda rather than a value. Each call
     * collects userIdFlow afresh and returns its first emission, suspending until the flow emits,
     * so the id read is the one current at call time, not at construction.
     */
    @Provides
    @Singleton
    fun provideRecoveryDisplayRepository(
        dao: RecoveryDisplaySnapshotDao,
        recoveryRepository: RecoveryRepository,
        userManager: UserManager
    ): RecoveryDisplayRepository =
        RecoveryDisplayRepository(
            snapshotDao = dao,
            recoveryRepository = recoveryRepository,
            currentUserId = {
                userManager.userIdFlow.first()
            }
        )

    /**
     * The snapshot DAO comes from the Room database. Both the dirty marker and the display
     * repository depend on it.
     */
    @Provides
    fun provideRecoveryDisplaySnapshotDao(
        database: BridavikDatabase
    ): RecoveryDisplaySnapshotDao = database.recoveryDisplaySnapshotDao()

    /**
     * Exposes the singleton display repository as RecoveryDisplaySource.
     */
    @Provides
    fun provideRecoveryDisplaySource(
        repository: RecoveryDisplayRepository
    ): RecoveryDisplaySource = repository

    /**
     * rolloutUpdates comes from the rollout controls' observable updates. Insight screens
     * therefore refresh on the same stream that drives the flags above. The plan runtime is split
     * into its creator and manager parts.
     */
    @Provides
    fun provideRecoveryProgressLearningFeatures(
        behaviorGrowthFeatureFlag: BehaviorGrowthFeatureFlag,
        personalInsightReader: PersonalInsightReader,
        personalInsightAnalytics: PersonalInsightAnalytics,
        personalMapReader: PersonalMapReader,
        proactiveProtectionOwner: ProactiveProtectionProjectionOwner,
        proactivePlanRuntime: ProactiveProtectionPlanRuntime,
        controls: AbstinenceRolloutControls,
        personalizedExperienceFlag: PersonalizedBehaviorExperienceFeatureFlag
    ): RecoveryProgressLearningFeatures =
        RecoveryProgressLearningFeatures(
            behaviorGrowthFeatureFlag = behaviorGrowthFeatureFlag,
            personalInsightReader = personalInsightReader,
            personalInsightAnalytics = personalInsightAnalytics,
            rolloutUpdates = controls.observableUpdates.map { },
            personalMapReader = personalMapReader,
            proactiveProtectionOwner = proactiveProtectionOwner,
            proactivePlanCreator = proactivePlanRuntime.creator,
            proactivePlanManager = proactivePlanRuntime.manager,
            personalizedExperienceFeatureFlag = personalizedExperienceFlag
        )

    /**
     * Hands out the progress snapshot DAO from the same database that supplies the display
     * snapshot DAO.
     */
    @Provides
    fun provideRecoveryProgressSnapshotDao(
        database: BridavikDatabase
    ): RecoveryProgressSnapshotDao = database.recoveryProgressSnapshotDao()

    /**
     * Singleton: the orchestrator binding and the dirty marker's Lazy both reach this one
     * coordinator. Its store is the display repository, its facts come from RecoveryRepository,
     * and lifecycle events go to recommendation analytics. The consent repository it receives as
     * personalizationAccess is the same consent source the fail-safe episode source uses.
     */
    @Provides
    @Singleton
    fun provideRecoveryRecommendationCoordinator(
        store: RecoveryRecommendationStore,
        factsSource: RecoveryRecommendationFactsSource,
        lifecycleSink: RecoveryRecommendationLifecycleSink,
        consent: PersonalizationConsentRepository
    ): RecoveryRecommendationCoordinator =
        RecoveryRecommendationCoordinator(store, factsSource, lifecycleSink, personalizationAccess = consent)

    /**
     * RecoveryRepository serves as the facts source; it is the same repository the display
     * repository is built with.
     */
    @Provides
    fun provideRecoveryRecommendationFactsSource(
        repository: RecoveryRepository
    ): RecoveryRecommendationFactsSource = repository

    @Provides
    fun provideRecoveryRecommendationLifecycleSink(
        sink: RecoveryRecommendationAnalytics
    ): RecoveryRecommendationLifecycleSink = sink

    /**
     * Because the coordinator is a singleton, the orchestrator and the coordinator are one object,
     * and callers using either interface act on the same state.
     */
    @Provides
    fun provideRecoveryRecommendationOrchestrator(
        coordinator: RecoveryRecommendationCoordinator
    ): RecoveryRecommendationOrchestrator = coordinator

    /**
     * The store is the singleton display repository, so the coordinator writes through the same
     * instance that serves RecoveryDisplaySource.
     */
    @Provides
    fun provideRecoveryRecommendationStore(
        repository: RecoveryDisplayRepository
    ): RecoveryRecommendationStore = repository

    /**
     * RecoveryWeeklyReviewSource resolves to the weekly review repository.
     */
    @Provides
    fun provideRecoveryWeeklyReviewSource(
        repository: RecoveryWeeklyReviewRepository
    ): RecoveryWeeklyReviewSource = repository
}
