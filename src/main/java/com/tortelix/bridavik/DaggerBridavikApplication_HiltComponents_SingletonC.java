package com.tortelix.bridavik;

@dagger.internal.DaggerGenerated
@javax.annotation.processing.Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerBridavikApplication_HiltComponents_SingletonC {
  private DaggerBridavikApplication_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = dagger.internal.Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public BridavikApplication_HiltComponents.SingletonC build() {
      dagger.internal.Preconditions.checkBuilderRequirement(applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  private static final class ActivityRetainedCBuilder implements BridavikApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public BridavikApplication_HiltComponents.ActivityRetainedC build() {
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, dagger.hilt.android.internal.managers.SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  private static final class ActivityCBuilder implements BridavikApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;

    private android.app.Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(android.app.Activity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public BridavikApplication_HiltComponents.ActivityC build() {
      dagger.internal.Preconditions.checkBuilderRequirement(activity, android.app.Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  private static final class ViewModelCBuilder implements BridavikApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;

    private androidx.lifecycle.SavedStateHandle savedStateHandle;
    private dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle savedStateHandle) {
      this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public BridavikApplication_HiltComponents.ViewModelC build() {
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, androidx.lifecycle.SavedStateHandle.class);
      dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  private static final class FragmentCBuilder implements BridavikApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final ActivityCImpl activityCImpl;

    private androidx.fragment.app.Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(androidx.fragment.app.Fragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public BridavikApplication_HiltComponents.FragmentC build() {
      dagger.internal.Preconditions.checkBuilderRequirement(fragment, androidx.fragment.app.Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  private static final class ViewCBuilder implements BridavikApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final ActivityCImpl activityCImpl;

    private android.view.View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(android.view.View view) {
      this.view = dagger.internal.Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BridavikApplication_HiltComponents.ViewC build() {
      dagger.internal.Preconditions.checkBuilderRequirement(view, android.view.View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  private static final class ViewWithFragmentCBuilder implements BridavikApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final ActivityCImpl activityCImpl;
    private final FragmentCImpl fragmentCImpl;

    private android.view.View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(android.view.View view) {
      this.view = dagger.internal.Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BridavikApplication_HiltComponents.ViewWithFragmentC build() {
      dagger.internal.Preconditions.checkBuilderRequirement(view, android.view.View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  private static final class ServiceCBuilder implements BridavikApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private android.app.Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(android.app.Service service) {
      this.service = dagger.internal.Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public BridavikApplication_HiltComponents.ServiceC build() {
      dagger.internal.Preconditions.checkBuilderRequirement(service, android.app.Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  private static final class SingletonCImpl extends BridavikApplication_HiltComponents.SingletonC {
    private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;
    private final SingletonCImpl singletonCImpl = this;
    private dagger.internal.Provider<com.tortelix.bridavik.service.vpn.VpnController> vpnControllerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.activation.PaidActivationCommandProcessor> providePaidActivationCommandProcessorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.activation.PaidActivationFlow> providePaidActivationFlowProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase> provideAnalyticsDatabaseProvider;
    private dagger.internal.Provider<com.google.gson.Gson> provideAnalyticsGsonProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.id.AnonymousIdProvider> anonymousIdProviderProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.utils.preferences.AppPreferences> provideAppPreferencesProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxOwner> provideAnalyticsOutboxOwnerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.network.AnalyticsProtocolV2ApiService> provideAnalyticsProtocolV2ApiServiceProvider;
    private dagger.internal.Provider<retrofit2.Retrofit> provideAnalyticsRetrofitProvider;
    private dagger.internal.Provider<okhttp3.OkHttpClient> provideAnalyticsOkHttpClientProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.interceptors.UserAgentInterceptor> userAgentInterceptorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.network.ServerClockOffset> serverClockOffsetProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryPolicy> provideAnalyticsDeliveryPolicyProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState> provideAnalyticsUploadPolicyStateProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStats> provideAnalyticsQueueHealthStatsProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthReporter> provideAnalyticsQueueHealthReporterProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealth> provideAnalyticsQueueHealthProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.network.ClientQualityApiService> provideClientQualityApiServiceProvider;
    private dagger.internal.Provider<retrofit2.Retrofit> provideClientQualityRetrofitProvider;
    private dagger.internal.Provider<okhttp3.OkHttpClient> provideClientQualityOkHttpClientProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.queue.QueueHealthReportGate> provideQueueHealthReportGateProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.queue.PersistentAnalyticsUploadGate> persistentAnalyticsUploadGateProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.experience.ExperienceDependencyRevisionRegistry> provideExperienceDependencyRevisionRegistryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.activation.PaidActivationInitialization> providePaidActivationInitializationProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.activation.PaidActivationCommandInbox> providePaidActivationCommandInboxProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.activation.AppFirstOpenPaidActivationAdapter> provideAppFirstOpenPaidActivationAdapterProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.activation.LegacyPaidActivationMigration> provideLegacyPaidActivationMigrationProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.PersonalizationConsentRepository> personalizationConsentRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.utils.security.EncryptedUserPreferences> provideEncryptedUserPreferencesProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionSyncScheduler> proactiveProtectionSyncSchedulerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.BuildConfigPersonalizedBehaviorExperienceFeatureFlag> buildConfigPersonalizedBehaviorExperienceFeatureFlagProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.incident.IncidentWorkScheduler> provideIncidentWorkSchedulerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.incident.IncidentCredentials> provideIncidentCredentialsProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.incident.IncidentEvidenceOutbox> provideIncidentOutboxProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.incident.IncidentEvidenceDatabase> provideIncidentDatabaseProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.incident.IncidentEvidenceUploader> provideIncidentUploaderProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.incident.IncidentBatchTransport> provideIncidentTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.incident.IncidentEvidenceApi> provideIncidentEvidenceApiProvider;
    private dagger.internal.Provider<okhttp3.OkHttpClient> provideIncidentOkHttpClientProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.incident.IncidentSignatureInterceptor> provideIncidentSignatureInterceptorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.activation.AuthPaidActivationAdapter> provideAuthPaidActivationAdapterProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter> provideBillingPaidActivationAdapterProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter> provideOnboardingPaidActivationAdapterProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.TypedAnalyticsRecorder> typedAnalyticsRecorder2Provider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.AnalyticsRecorder> provideAnalyticsRecorderProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.AnalyticsRecorderOutbox> provideAnalyticsRecorderOutboxProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.queue.DatabaseAnalyticsAccountDeletionCleanup> databaseAnalyticsAccountDeletionCleanupProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryWorkScheduler> provideAnalyticsDeliveryWorkSchedulerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.incident.IncidentEvidenceReporter> provideIncidentReporterProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.repository.BillingRepository> billingRepository2Provider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.api.BillingApiService> provideBillingApiServiceProvider;
    private dagger.internal.Provider<retrofit2.Retrofit> provideRetrofitProvider;
    private dagger.internal.Provider<okhttp3.OkHttpClient> provideOkHttpClientProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.interceptors.AuthInterceptor> authInterceptorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.interceptors.ResponseInterceptor> responseInterceptorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.services.TokenRefreshService> tokenRefreshServiceProvider;
    private dagger.internal.Provider<retrofit2.Retrofit> provideRefreshRetrofitProvider;
    private dagger.internal.Provider<okhttp3.OkHttpClient> provideRefreshOkHttpClientProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor> platformHeaderInterceptorProvider;
    private dagger.internal.Provider<retrofit2.Retrofit> provideLaunchValidationRetrofitProvider;
    private dagger.internal.Provider<okhttp3.OkHttpClient> provideLaunchValidationOkHttpClientProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.error.NetworkErrorHandler> networkErrorHandlerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.DefaultBehaviorFactProjectionOwner> defaultBehaviorFactProjectionOwnerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.database.BridavikDatabase> provideBridavikDatabaseProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.sync.repository.SyncRepository> provideSyncRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.utils.preferences.CommitmentPreferences> provideCommitmentPreferencesProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.api.SyncApiService> provideSyncApiServiceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.sync.repository.SyncWorkScheduler> provideSyncWorkSchedulerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.sync.repository.SyncPushBatchExecutor> syncPushBatchExecutor2Provider;
    private dagger.internal.Provider<com.tortelix.bridavik.sync.SyncChangeCollector> syncChangeCollector2Provider;
    private dagger.internal.Provider<com.tortelix.bridavik.sync.repository.SyncPushReceiptApplier> syncPushReceiptApplier2Provider;
    private dagger.internal.Provider<com.tortelix.bridavik.sync.operation.SyncOperationExecutor> syncOperationExecutorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.sync.operation.SyncOperationStateStore> provideSyncOperationStateStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository> customCheckinRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.api.BehaviorDataApiService> provideBehaviorDataApiServiceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.UserDataRepository> provideUserDataRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.HealthValueHistoryRepository> provideHealthValueHistoryRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository> dopamineStatsRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.recovery.RecoveryRecommendationCoordinator> provideRecoveryRecommendationCoordinatorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.recovery.RecoveryDisplayRepository> provideRecoveryDisplayRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.recovery.RecoveryRepository> recoveryRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.utils.UserManager> userManager2Provider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.UserPreferencesRepository> provideUserPreferencesRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.AbstinenceStatsRepository> abstinenceStatsRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.PendingStreakFactSource> bindPendingStreakFactSourceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.RoomPendingStreakFactSource> roomPendingStreakFactSourceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.LeaderboardRepository> leaderboardRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.api.LeaderboardApiService> provideLeaderboardApiServiceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.ReportedStreakReporter> reportedStreakReporterProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.ChallengeRepository> provideChallengeRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.widget.data.WidgetBroadcaster> widgetBroadcaster2Provider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.AbstinenceAddictionPatternSource> abstinenceAddictionPatternSourceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.user.ProfileAnnualSurveyRepository> bindProfileAnnualSurveyRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.user.DefaultProfileAnnualSurveyRepository> defaultProfileAnnualSurveyRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.api.UserApiService> provideUserApiServiceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.user.ProfileAnnualSurveyCacheStore> profileAnnualSurveyCacheStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.RecoveryRecommendationAnalytics> recoveryRecommendationAnalyticsProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.dopamine.PersonalStatsUploadQueue> personalStatsUploadQueueProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorFactProjectionWorkScheduler> bindSchedulerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.WorkManagerBehaviorFactProjectionScheduler> workManagerBehaviorFactProjectionSchedulerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorClock> provideBehaviorClockProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorReconciliation> provideBehaviorReconciliationProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RetrofitBehaviorChangesRemote> retrofitBehaviorChangesRemoteProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.CatalogBehaviorActivityResolver> catalogBehaviorActivityResolverProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.ActivityCatalogRepository> bindActivityCatalogRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.DefaultActivityCatalogRepository> defaultActivityCatalogRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.ActivityCatalogRemote> bindActivityCatalogRemoteProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RetrofitActivityCatalogRemote> retrofitActivityCatalogRemoteProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.ActivityCatalogCache> bindActivityCatalogCacheProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.SharedPreferencesActivityCatalogCache> sharedPreferencesActivityCatalogCacheProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.LegacyActivityNames> bindLegacyActivityNamesProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.LocalLegacyActivityNames> localLegacyActivityNamesProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorMigrationDiagnostics> bindBehaviorMigrationDiagnosticsProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.AnalyticsBehaviorMigrationDiagnostics> analyticsBehaviorMigrationDiagnosticsProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorFactProjectionOwner> bindOwnerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorOutboxProcessor> behaviorOutboxProcessorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorSubmissionTransport> bindBehaviorSubmissionTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RetrofitBehaviorSubmissionTransport> retrofitBehaviorSubmissionTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorRelapseDeletionTransport> bindBehaviorRelapseDeletionTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RetrofitBehaviorRelapseDeletionTransport> retrofitBehaviorRelapseDeletionTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorCompletionTransport> bindBehaviorCompletionTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RetrofitBehaviorCompletionTransport> retrofitBehaviorCompletionTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorUploadFeatureFlag> bindBehaviorUploadFeatureFlagProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.DefaultBehaviorUploadFeatureFlag> defaultBehaviorUploadFeatureFlagProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorMigrationFeatureConfig> provideBehaviorMigrationFeatureConfigProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderOwner> bindRelapseRecoveryReminderOwner_app_releaseProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RoomRelapseRecoveryReminderOwner> roomRelapseRecoveryReminderOwnerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RelapseRecoveryFeatureFlag> bindRelapseRecoveryFeatureFlagProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.AbstinenceRolloutControls> abstinenceRolloutControlsProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderScheduler> bindRelapseRecoveryReminderSchedulerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.WorkManagerRelapseRecoveryReminderScheduler> workManagerRelapseRecoveryReminderSchedulerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderNotifier> bindRelapseRecoveryReminderNotifierProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.AndroidRelapseRecoveryReminderNotifier> androidRelapseRecoveryReminderNotifierProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.utils.preferences.NotificationPreferences> notificationPreferencesProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.utils.notifications.NotificationDeliveryArbiter> notificationDeliveryArbiterProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.utils.notifications.NotificationDeliveryConflictSource> bindNotificationDeliveryConflictSource_app_releaseProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.utils.notifications.DefaultNotificationDeliveryConflictSource> defaultNotificationDeliveryConflictSourceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.dopamine.CustomCheckinWorkflow> customCheckinWorkflowProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.dopamine.PersonalStatsUploader> personalStatsUploader2Provider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.AuthorityEligibilityFollowUpRunner> authorityEligibilityFollowUpRunnerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.AuthorityEligibilityFactReadiness> bindFactReadinessProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.DefaultAuthorityEligibilityFactReadiness> defaultAuthorityEligibilityFactReadinessProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.AuthorityEligibilityFollowUpSessionStore> bindSessionStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.SharedPreferencesAuthorityEligibilityFollowUpSessionStore> sharedPreferencesAuthorityEligibilityFollowUpSessionStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.CurrentStreakShadowRepository> currentStreakShadowRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.CurrentStreakShadowRemote> bindCurrentStreakShadowRemoteProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.RetrofitCurrentStreakShadowRemote> retrofitCurrentStreakShadowRemoteProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.CurrentStreakLocalFactsSource> bindCurrentStreakLocalFactsSourceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.RoomCurrentStreakLocalFactsSource> roomCurrentStreakLocalFactsSourceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.CurrentStreakShadowFeatureFlag> provideCurrentStreakShadowFeatureFlagProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.CurrentStreakShadowDiagnostics> bindCurrentStreakShadowDiagnosticsProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.LogCurrentStreakShadowDiagnostics> logCurrentStreakShadowDiagnosticsProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.AuthorityEligibilityCoordinator> authorityEligibilityCoordinatorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.AuthorityEligibilityRemote> bindAuthorityEligibilityRemoteProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.RetrofitAuthorityEligibilityRemote> retrofitAuthorityEligibilityRemoteProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.AuthorityEligibilityBlockers> bindAuthorityEligibilityBlockersProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.RoomAuthorityEligibilityBlockers> roomAuthorityEligibilityBlockersProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.AppSessionIdProvider> provideAppSessionIdProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.ServerPrimaryRemote> bindServerPrimaryRemoteProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.RetrofitServerPrimaryRemote> retrofitServerPrimaryRemoteProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.AuthorityProjectionStore> bindAuthorityProjectionStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.RoomAuthorityProjectionStore> roomAuthorityProjectionStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.AuthorityEligibilityRolloutGate> bindAuthorityEligibilityRolloutGateProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.AuthorityEligibilityFollowUpController> bindControllerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.WorkManagerAuthorityEligibilityFollowUpController> workManagerAuthorityEligibilityFollowUpControllerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.AuthorityEligibilityFollowUpRolloutGate> bindRolloutGateProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.sync.backup.AutomaticBackupCoordinator> automaticBackupCoordinator2Provider;
    private dagger.internal.Provider<com.tortelix.bridavik.sync.restore.RestoreOrchestrator> restoreOrchestratorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RestoreBehaviorCoordinator> bindRestoreBehaviorCoordinatorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.DefaultRestoreBehaviorCoordinator> defaultRestoreBehaviorCoordinatorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorReconciliationScheduler> provideBehaviorReconciliationSchedulerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.WorkManagerBehaviorReconciliationScheduler> workManagerBehaviorReconciliationSchedulerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorUploadScheduler> bindBehaviorUploadSchedulerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.WorkManagerBehaviorUploadScheduler> workManagerBehaviorUploadSchedulerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorUploadWorkController> bindBehaviorUploadWorkControllerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.DefaultRestoreBehaviorReconciliationFeatureFlag> defaultRestoreBehaviorReconciliationFeatureFlagProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.sync.restore.RestoreCheckpointStore> restoreCheckpointStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.sync.restore.RestoreMergeApplier> restoreMergeApplierProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.sync.restore.RestoreLocalDataCleaner> restoreLocalDataCleanerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.sync.restore.LocalRestorePointStore> localRestorePointStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.sync.backup.BackupOrchestrator> backupOrchestratorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.sync.backup.SnapshotPayloadBuilder> snapshotPayloadBuilderProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorCaptureSyncGateway> bindBehaviorCaptureSyncGateway_app_releaseProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RoomDailyBehaviorCapture> roomDailyBehaviorCaptureProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorRequestIdProvider> provideBehaviorRequestIdProviderProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorSubmissionIdProvider> provideBehaviorSubmissionIdProviderProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeSourceChanges> bindBehaviorEpisodeSourceChanges_app_releaseProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RoomBehaviorEpisodeLifecycle> roomBehaviorEpisodeLifecycleProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionRepository> bindRepository_app_releaseProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RoomBehaviorEpisodeActionRepository> roomBehaviorEpisodeActionRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionUploadScheduler> bindUploadSchedulerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.WorkManagerBehaviorEpisodeActionScheduler> workManagerBehaviorEpisodeActionSchedulerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.NextDecisionCacheRetention> nextDecisionCacheRetentionProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.CurrentContextPersistence> currentContextPersistenceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.ServerEpisodeActionRecommendationRepository> serverEpisodeActionRecommendationRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionTransport> bindTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RetrofitBehaviorEpisodeActionTransport> retrofitBehaviorEpisodeActionTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.NextDecisionPeriodTransport> bindNextDecisionPeriodTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RetrofitNextDecisionPeriodTransport> retrofitNextDecisionPeriodTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.NextDecisionDailyFeatureFlag> bindNextDecisionDailyFeatureFlagProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.NextDecisionWeeklyFeatureFlag> bindNextDecisionWeeklyFeatureFlagProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorCompletionRecorder> behaviorCompletionRecorderProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.domain.auth.OnboardingChannelSelection> provideOnboardingChannelSelectionProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.widget.data.WidgetConfigRepository> widgetConfigRepository2Provider;
    private dagger.internal.Provider<com.tortelix.bridavik.widget.data.WidgetSettingsDataStore> widgetSettingsDataStore2Provider;
    private dagger.internal.Provider<com.tortelix.bridavik.widget.data.CustomCountdownDataStore> customCountdownDataStore2Provider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.UserProfileDataStore> userProfileDataStore2Provider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionOutboxProcessor> behaviorEpisodeActionOutboxProcessorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RelapseSourceReadinessGateway> bindRelapseSourceReadinessGatewayProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RoomRelapseSourceReadinessGateway> roomRelapseSourceReadinessGatewayProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeExpiryConvergence> bindBehaviorEpisodeExpiryConvergence_app_releaseProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionReconciliationScheduler> bindReconciliationSchedulerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionReconciliation> bindReconciliation_app_releaseProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RoomBehaviorEpisodeActionReconciliation> roomBehaviorEpisodeActionReconciliationProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionChangesRemote> bindChangesRemoteProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RetrofitBehaviorEpisodeActionChangesRemote> retrofitBehaviorEpisodeActionChangesRemoteProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle> bindBehaviorEpisodeLifecycle_app_releaseProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjectionOwner> bindProactiveProtectionProjectionOwnerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.DefaultProactiveProtectionProjectionOwner> defaultProactiveProtectionProjectionOwnerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionTransport> bindProactiveProtectionTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.RetrofitProactiveProtectionTransport> retrofitProactiveProtectionTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionInvitationStore> bindProactiveProtectionInvitationStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.SharedPreferencesProactiveProtectionInvitationStore> sharedPreferencesProactiveProtectionInvitationStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjectionStore> bindProactiveProtectionProjectionStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.RoomProactiveProtectionProjectionStore> roomProactiveProtectionProjectionStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionSessionAccess> bindProactiveProtectionSessionAccessProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.EncryptedProactiveProtectionSessionAccess> encryptedProactiveProtectionSessionAccessProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionDeliveryPlatform> bindProactiveProtectionDeliveryPlatformProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.AndroidProactiveProtectionDeliveryPlatform> androidProactiveProtectionDeliveryPlatformProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionClock> bindProactiveProtectionClockProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionMonotonicClock> bindProactiveProtectionMonotonicClockProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionClockAnchorStore> bindProactiveProtectionClockAnchorStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.SharedPreferencesProactiveProtectionClockAnchorStore> sharedPreferencesProactiveProtectionClockAnchorStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.ProactiveInstallationIdentity> proactiveInstallationIdentityProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionAnalyticsSink> bindProactiveProtectionAnalyticsSinkProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.ProactiveProtectionAnalytics> proactiveProtectionAnalyticsProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.realtime.Im2RealtimeCoordinator> im2RealtimeCoordinatorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.remote.ws.Im2WebSocketManager> im2WebSocketManagerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.domain.im2.repository.Im2Repository> bindIm2RepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.repository.Im2RepositoryImpl> im2RepositoryImplProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.repository.Im2SyncApplier> im2SyncApplierProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.remote.Im2Api> provideIm2ApiProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.local.Im2Database> provideIm2DatabaseProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.store.Im2CursorStore> bindIm2CursorStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.store.Im2SyncCursorStore> im2SyncCursorStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.domain.im2.repository.Im2AnnouncementInvalidationStore> bindIm2AnnouncementInvalidationStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.store.InMemoryIm2AnnouncementInvalidationStore> inMemoryIm2AnnouncementInvalidationStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.repository.Im2MessageFacade> im2MessageFacadeProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.repository.Im2MessagePager> im2MessagePagerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.repository.Im2RealtimeGateway> im2RealtimeGatewayProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.repository.Im2SendCoordinator> im2SendCoordinatorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.repository.Im2LocalSenderProvider> im2LocalSenderProviderProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.utils.security.UserNicknameProvider> bindUserNicknameProviderProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.repository.Im2ReadReporter> im2ReadReporterProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.repository.Im2ConversationFacade> im2ConversationFacadeProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.repository.Im2ConversationCoordinator> im2ConversationCoordinatorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.repository.Im2GroupRemoteDataSource> im2GroupRemoteDataSourceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.repository.Im2RealtimeMessageConsumer> im2RealtimeMessageConsumerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.data.im2.repository.Im2MessageApplier> im2MessageApplierProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.app.AppBootstrapCoordinator> appBootstrapCoordinatorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.api.AppBootstrapApiService> provideAppBootstrapApiServiceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.UserProfileRepository> userProfileRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.forum.ForumNotificationRepository> forumNotificationRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.api.ForumApiService> provideForumApiServiceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.media.MediaRemoteConfigRepository> mediaRemoteConfigRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.app.StartupVersionAnnouncementRepository> startupVersionAnnouncementRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.app.OperationalNotificationManager> operationalNotificationManagerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.api.OperationalNotificationApiService> provideOperationalNotificationApiServiceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.AnalyticsActivityLifecycleObserver> provideAnalyticsActivityLifecycleObserverProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryLifecycleSignals> provideAnalyticsDeliveryLifecycleSignalsProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyRefresher> provideAnalyticsUploadPolicyRefresherProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.network.AnalyticsUploadPolicyApiService> provideAnalyticsUploadPolicyApiServiceProvider;
    private dagger.internal.Provider<retrofit2.Retrofit> provideAnalyticsPolicyRetrofitProvider;
    private dagger.internal.Provider<okhttp3.OkHttpClient> provideAnalyticsPolicyOkHttpClientProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryConfigurationRevision> provideAnalyticsDeliveryConfigurationRevisionProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.utils.preferences.HomeTimePreferences> homeTimePreferencesProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.app.SyncStartupCoordinator> provideSyncStartupCoordinatorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireRepository> bindRelapseQuestionnaireRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.DefaultRelapseQuestionnaireRepository> defaultRelapseQuestionnaireRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireRemote> bindRelapseQuestionnaireRemoteProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RetrofitRelapseQuestionnaireRemote> retrofitRelapseQuestionnaireRemoteProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireCache> bindRelapseQuestionnaireCacheProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.SharedPreferencesRelapseQuestionnaireCache> sharedPreferencesRelapseQuestionnaireCacheProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.LegacyBaselineMigrationCoordinator> provideLegacyBaselineMigrationCoordinatorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.LegacyBaselineMigrationStore> bindLegacyBaselineMigrationStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.RoomLegacyBaselineMigrationStore> roomLegacyBaselineMigrationStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.LegacyBaselineRemote> bindLegacyBaselineRemoteProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.RetrofitLegacyBaselineRemote> retrofitLegacyBaselineRemoteProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.CurrentStreakLocalSource> bindCurrentStreakLocalSourceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.StreakClockCurrentStreakLocalSource> streakClockCurrentStreakLocalSourceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.LegacyBaselineDeviceIdSource> bindLegacyBaselineDeviceIdSourceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.SyncLegacyBaselineDeviceIdSource> syncLegacyBaselineDeviceIdSourceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.streak.ReportedStreakForegroundDelivery> reportedStreakForegroundDeliveryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.core.preferences.api.AppearancePreferences> provideAppearancePreferencesProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.forum.ForumPostRepository> forumPostRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.forum.ForumImageRepository> forumImageRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.repository.AuthRepository> authRepositoryProvider;
    private dagger.internal.Provider<retrofit2.Retrofit> provideLaunchValidationFastRetrofitProvider;
    private dagger.internal.Provider<okhttp3.OkHttpClient> provideLaunchValidationFastOkHttpClientProvider;
    private dagger.internal.Provider<retrofit2.Retrofit> provideLaunchValidationRetryRetrofitProvider;
    private dagger.internal.Provider<okhttp3.OkHttpClient> provideLaunchValidationRetryOkHttpClientProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.forum.ForumReplyRepository> forumReplyRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.forum.ForumFollowRepository> forumFollowRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.domain.im2.repository.Im2ConversationMessageRepository> bindIm2ConversationMessageRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.domain.im2.repository.Im2ConversationSessionRepository> bindIm2ConversationSessionRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.domain.im2.repository.Im2ActiveConversationTracker> bindIm2ActiveConversationTrackerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.LlmChatRepository> llmChatRepositoryProvider;
    private dagger.internal.Provider<okhttp3.OkHttpClient> provideAiServiceOkHttpClientProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.AudioRepository> audioRepositoryProvider;
    private dagger.internal.Provider<androidx.media3.datasource.cache.SimpleCache> provideSimpleCacheProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.AudioCollectionHistoryRepository> provideAudioCollectionHistoryRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.dopamine.DopamineReflectionRepository> provideDopamineReflectionRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.QuestionnaireCompletionStore> bindQuestionnaireCompletionStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.SharedPreferencesQuestionnaireCompletionStore> sharedPreferencesQuestionnaireCompletionStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.content.ReflectionDiaryCompletionOwner> reflectionDiaryCompletionOwnerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorCompletionUploadTrigger> behaviorCompletionUploadTriggerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.EarlyRiseCheckinRepository> provideEarlyRiseCheckinRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.dopamine.DopamineCheckinDayRepository> provideDopamineCheckinDayRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorCapture> bindBehaviorCapture_app_releaseProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.DopamineActivityConfigRepository> provideActivityConfigRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.FeedbackInboxOwner> feedbackInboxOwnerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.FeedbackRepository> feedbackRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.SharedPreferencesFeedbackUnreadCache> sharedPreferencesFeedbackUnreadCacheProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.api.PictureApi> providePictureApiProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.StoryRepository> storyRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.api.StoryApi> provideStoryApiProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.StoryContentDownloader> provideStoryContentDownloaderProvider;
    private dagger.internal.Provider<okhttp3.OkHttpClient> provideProtectedMediaOkHttpClientProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.VideoRepository> videoRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.ActivityDailyClickRepository> provideActivityDailyClickRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.utils.preferences.NightReminderPreferences> nightReminderPreferencesProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.update.UpdateController> provideUpdateControllerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.update.UpdateGateway> provideUpdateGatewayProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.update.UpdateApi> provideUpdateApiProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.update.UpdateInstallationIdStore> provideUpdateInstallationIdStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.update.UpdateCheckCache> provideUpdateCheckCacheProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.update.OptionalUpdateDismissalStore> provideOptionalUpdateDismissalStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.update.UpdatePlatform> provideUpdatePlatformProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.update.UpdateTelemetry> provideUpdateTelemetryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.UserServiceRepository> userServiceRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.domain.auth.UserOperationsManager> userOperationsManagerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.api.AuthApiService> provideAuthApiServiceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.domain.auth.PersistAuthenticatedSessionUseCase> persistAuthenticatedSessionUseCaseProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.domain.auth.ThirdPartyAuthManager> thirdPartyAuthManagerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.domain.auth.AccountManager> accountManagerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionAccountLifecycle> bindAccountLifecycle_app_releaseProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.LongTermReviewOwner> longTermReviewOwnerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.LongTermReviewTransport> bindLongTermReviewTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.RetrofitLongTermReviewTransport> retrofitLongTermReviewTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.LongTermChangeProjectionOwner> longTermChangeProjectionOwnerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.LongTermChangeProjectionTransport> bindLongTermChangeProjectionTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.RetrofitLongTermChangeProjectionTransport> retrofitLongTermChangeProjectionTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.LongTermGoalOwner> longTermGoalOwnerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.database.dao.LongTermGoalOutboxDao> provideLongTermGoalOutboxDaoProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.LongTermGoalTransport> bindLongTermGoalTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.RetrofitLongTermGoalTransport> retrofitLongTermGoalTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.domain.auth.ValidateLaunchSessionUseCase> validateLaunchSessionUseCaseProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSessionCoordinator> signupFlowSessionCoordinatorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSessionStore> provideSignupFlowSessionStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.ProactiveActionOutcomeOwner> bindProactiveActionOutcomeOwnerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.DefaultProactiveActionOutcomeOwner> defaultProactiveActionOutcomeOwnerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.ProactiveOutcomeTransport> bindProactiveOutcomeTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.RetrofitProactiveOutcomeTransport> retrofitProactiveOutcomeTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RelapseRecoveryActionRepository> bindRelapseRecoveryActionRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RoomRelapseRecoveryActionRepository> roomRelapseRecoveryActionRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RelapseEpisodeSourceAdapter> bindRelapseEpisodeSourceAdapter_app_releaseProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RoomRelapseEpisodeSourceAdapter> roomRelapseEpisodeSourceAdapterProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.behavior.SosEpisodeProjectionFactory> sosEpisodeProjectionFactoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.SosEpisodeSourceAdapter> bindSosEpisodeSourceAdapter_app_releaseProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RoomSosEpisodeSourceAdapter> roomSosEpisodeSourceAdapterProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.SosEventIdProvider> bindSosEventIdProviderProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.SosInterventionFeatureFlag> bindSosInterventionFeatureFlagProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.SosInterventionAnalytics> bindSosInterventionAnalyticsProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.analytics.DefaultSosInterventionAnalytics> defaultSosInterventionAnalyticsProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.dopamine.CheckinReportSourceRepository> checkinReportSourceRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.dopamine.MakeupCheckinWriter> makeupCheckinWriterProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.behavior.RelapseEventReadRepository> relapseEventReadRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.home.HomeLifeVisionRepository> bindHomeLifeVisionRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.home.DefaultHomeLifeVisionRepository> defaultHomeLifeVisionRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.home.HomeRecommendationEpisodeSource> bindHomeRecommendationEpisodeSourceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.home.LifecycleHomeRecommendationEpisodeSource> lifecycleHomeRecommendationEpisodeSourceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.home.HomeRecommendationFeatureFlag> bindHomeRecommendationFeatureFlagProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.EpisodeReturnOwner> episodeReturnOwnerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.EpisodeReturnTransport> bindEpisodeReturnTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.RetrofitEpisodeReturnTransport> retrofitEpisodeReturnTransportProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedReadModel> bindLongTermChangeVerifiedReadModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.LongTermChangeHorizonPreference> bindLongTermChangeHorizonPreferenceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.AppLongTermChangeHorizonPreference> appLongTermChangeHorizonPreferenceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.LongTermCheckpointEvidenceReader> bindLongTermCheckpointEvidenceReaderProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.RetrofitLongTermCheckpointEvidenceReader> retrofitLongTermCheckpointEvidenceReaderProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.LongTermReviewCoordinator> bindLongTermReviewCoordinatorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.LongTermReviewAccountSource> bindLongTermReviewAccountSourceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.longtermchange.UserManagerLongTermReviewAccountSource> userManagerLongTermReviewAccountSourceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.activity.HomeActivityPreferenceOwner> homeActivityPreferenceOwnerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.utils.preferences.HiddenHomeButtonsStore> provideHiddenHomeButtonsStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.utils.preferences.PinnedHomeActivitiesStore> providePinnedHomeActivitiesStoreProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.DnsBlockedDomainRepository> provideDnsBlockedDomainRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.recovery.RetrofitBehaviorGrowthSummaryRepository> retrofitBehaviorGrowthSummaryRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReviewRepository> recoveryWeeklyReviewRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.recovery.DefaultPersonalInsightReader> defaultPersonalInsightReaderProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.recovery.RetrofitPersonalInsightRepository> retrofitPersonalInsightRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.recovery.AnalyticsPersonalInsightAnalytics> analyticsPersonalInsightAnalyticsProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.recovery.DefaultPersonalMapReader> defaultPersonalMapReaderProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.recovery.RetrofitPersonalMapRepository> retrofitPersonalMapRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.DefaultProactivePlanCreator> defaultProactivePlanCreatorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.DefaultProactivePlanManager> defaultProactivePlanManagerProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.proactive.ProactivePlanCommandOutbox> bindProactivePlanCommandOutboxProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.recovery.ServerHealthPredictionRepository> serverHealthPredictionRepositoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.network.api.RelapsePredictionApiService> provideRelapsePredictionApiServiceProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.mutualaid.MutualAidUnreadAggregator> bindMutualAidUnreadAggregatorProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.mutualaid.MutualAidPaneStorage> provideMutualAidPaneStorageProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.service.vpn.VpnServiceRuntimeFactory> vpnServiceRuntimeFactoryProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.repository.AppNetworkBlockRuleRepository> provideAppNetworkBlockRuleRepositoryProvider;

    SingletonCImpl(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize();
      initialize2();
      initialize3();
      initialize4();
      initialize5();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.vpnControllerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.service.vpn.VpnController>(singletonCImpl, 1));
      this.providePaidActivationCommandProcessorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.activation.PaidActivationCommandProcessor>(singletonCImpl, 3));
      this.providePaidActivationFlowProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.activation.PaidActivationFlow>(singletonCImpl, 4));
      this.provideAnalyticsDatabaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase>(singletonCImpl, 5));
      this.provideAnalyticsGsonProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.google.gson.Gson>(singletonCImpl, 6));
      this.anonymousIdProviderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.id.AnonymousIdProvider>(singletonCImpl, 7));
      this.provideAppPreferencesProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.utils.preferences.AppPreferences>(singletonCImpl, 8));
      this.provideAnalyticsOutboxOwnerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxOwner>(singletonCImpl, 9));
      this.provideAnalyticsProtocolV2ApiServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.network.AnalyticsProtocolV2ApiService>(singletonCImpl, 11));
      this.provideAnalyticsRetrofitProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<retrofit2.Retrofit>(singletonCImpl, 12));
      this.provideAnalyticsOkHttpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<okhttp3.OkHttpClient>(singletonCImpl, 13));
      this.userAgentInterceptorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.interceptors.UserAgentInterceptor>(singletonCImpl, 14));
      this.serverClockOffsetProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.network.ServerClockOffset>(singletonCImpl, 16));
      this.provideAnalyticsDeliveryPolicyProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryPolicy>(singletonCImpl, 17));
      this.provideAnalyticsUploadPolicyStateProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState>(singletonCImpl, 18));
      this.provideAnalyticsQueueHealthStatsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStats>(singletonCImpl, 19));
      this.provideAnalyticsQueueHealthReporterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthReporter>(singletonCImpl, 21));
      this.provideAnalyticsQueueHealthProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealth>(singletonCImpl, 22));
      this.provideClientQualityApiServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.network.ClientQualityApiService>(singletonCImpl, 23));
      this.provideClientQualityRetrofitProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<retrofit2.Retrofit>(singletonCImpl, 24));
      this.provideClientQualityOkHttpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<okhttp3.OkHttpClient>(singletonCImpl, 25));
      this.provideQueueHealthReportGateProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.queue.QueueHealthReportGate>(singletonCImpl, 27));
      this.persistentAnalyticsUploadGateProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.queue.PersistentAnalyticsUploadGate>(singletonCImpl, 29));
      this.provideExperienceDependencyRevisionRegistryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.experience.ExperienceDependencyRevisionRegistry>(singletonCImpl, 30));
      this.providePaidActivationInitializationProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.activation.PaidActivationInitialization>(singletonCImpl, 31));
      this.providePaidActivationCommandInboxProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.activation.PaidActivationCommandInbox>(singletonCImpl, 32));
      this.provideAppFirstOpenPaidActivationAdapterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.activation.AppFirstOpenPaidActivationAdapter>(singletonCImpl, 34));
      this.provideLegacyPaidActivationMigrationProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.activation.LegacyPaidActivationMigration>(singletonCImpl, 35));
      this.personalizationConsentRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.PersonalizationConsentRepository>(singletonCImpl, 36));
      this.provideEncryptedUserPreferencesProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.utils.security.EncryptedUserPreferences>(singletonCImpl, 37));
      this.proactiveProtectionSyncSchedulerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionSyncScheduler>(singletonCImpl, 38));
      this.buildConfigPersonalizedBehaviorExperienceFeatureFlagProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.BuildConfigPersonalizedBehaviorExperienceFeatureFlag>(singletonCImpl, 40));
      this.provideIncidentWorkSchedulerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.incident.IncidentWorkScheduler>(singletonCImpl, 41));
      this.provideIncidentCredentialsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.incident.IncidentCredentials>(singletonCImpl, 42));
      this.provideIncidentOutboxProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.incident.IncidentEvidenceOutbox>(singletonCImpl, 43));
      this.provideIncidentDatabaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.incident.IncidentEvidenceDatabase>(singletonCImpl, 44));
      this.provideIncidentUploaderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.incident.IncidentEvidenceUploader>(singletonCImpl, 45));
      this.provideIncidentTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.incident.IncidentBatchTransport>(singletonCImpl, 46));
      this.provideIncidentEvidenceApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.incident.IncidentEvidenceApi>(singletonCImpl, 47));
      this.provideIncidentOkHttpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<okhttp3.OkHttpClient>(singletonCImpl, 48));
      this.provideIncidentSignatureInterceptorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.incident.IncidentSignatureInterceptor>(singletonCImpl, 49));
      this.provideAuthPaidActivationAdapterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.activation.AuthPaidActivationAdapter>(singletonCImpl, 50));
      this.provideBillingPaidActivationAdapterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter>(singletonCImpl, 51));
      this.provideOnboardingPaidActivationAdapterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter>(singletonCImpl, 52));
      this.typedAnalyticsRecorder2Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.TypedAnalyticsRecorder>(singletonCImpl, 53));
      this.provideAnalyticsRecorderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.AnalyticsRecorder>(singletonCImpl, 54));
      this.provideAnalyticsRecorderOutboxProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.AnalyticsRecorderOutbox>(singletonCImpl, 55));
      this.databaseAnalyticsAccountDeletionCleanupProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.queue.DatabaseAnalyticsAccountDeletionCleanup>(singletonCImpl, 57));
      this.provideAnalyticsDeliveryWorkSchedulerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryWorkScheduler>(singletonCImpl, 58));
      this.provideIncidentReporterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.incident.IncidentEvidenceReporter>(singletonCImpl, 59));
      this.billingRepository2Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.repository.BillingRepository>(singletonCImpl, 60));
      this.provideBillingApiServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.api.BillingApiService>(singletonCImpl, 61));
      this.provideRetrofitProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<retrofit2.Retrofit>(singletonCImpl, 62));
      this.provideOkHttpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<okhttp3.OkHttpClient>(singletonCImpl, 63));
      this.authInterceptorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.interceptors.AuthInterceptor>(singletonCImpl, 64));
      this.responseInterceptorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.interceptors.ResponseInterceptor>(singletonCImpl, 65));
      this.tokenRefreshServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.services.TokenRefreshService>(singletonCImpl, 66));
      this.provideRefreshRetrofitProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<retrofit2.Retrofit>(singletonCImpl, 67));
      this.provideRefreshOkHttpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<okhttp3.OkHttpClient>(singletonCImpl, 68));
      this.platformHeaderInterceptorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor>(singletonCImpl, 69));
      this.provideLaunchValidationRetrofitProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<retrofit2.Retrofit>(singletonCImpl, 70));
      this.provideLaunchValidationOkHttpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<okhttp3.OkHttpClient>(singletonCImpl, 71));
      this.networkErrorHandlerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.error.NetworkErrorHandler>(singletonCImpl, 72));
      this.defaultBehaviorFactProjectionOwnerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.DefaultBehaviorFactProjectionOwner>(singletonCImpl, 73));
      this.provideBridavikDatabaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.database.BridavikDatabase>(singletonCImpl, 74));
      this.provideSyncRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.sync.repository.SyncRepository>(singletonCImpl, 75));
      this.provideCommitmentPreferencesProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.utils.preferences.CommitmentPreferences>(singletonCImpl, 76));
      this.provideSyncApiServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.api.SyncApiService>(singletonCImpl, 77));
      this.provideSyncWorkSchedulerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.sync.repository.SyncWorkScheduler>(singletonCImpl, 78));
      this.syncPushBatchExecutor2Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.sync.repository.SyncPushBatchExecutor>(singletonCImpl, 79));
      this.syncChangeCollector2Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.sync.SyncChangeCollector>(singletonCImpl, 83));
      this.syncPushReceiptApplier2Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.sync.repository.SyncPushReceiptApplier>(singletonCImpl, 84));
      this.syncOperationExecutorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.sync.operation.SyncOperationExecutor>(singletonCImpl, 85));
      this.provideSyncOperationStateStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.sync.operation.SyncOperationStateStore>(singletonCImpl, 86));
      this.customCheckinRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository>(singletonCImpl, 88));
      this.provideBehaviorDataApiServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.api.BehaviorDataApiService>(singletonCImpl, 89));
      this.provideUserDataRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.UserDataRepository>(singletonCImpl, 90));
      this.provideHealthValueHistoryRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.HealthValueHistoryRepository>(singletonCImpl, 92));
      this.dopamineStatsRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository>(singletonCImpl, 94));
      this.provideRecoveryRecommendationCoordinatorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.recovery.RecoveryRecommendationCoordinator>(singletonCImpl, 103));
      this.provideRecoveryDisplayRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.recovery.RecoveryDisplayRepository>(singletonCImpl, 105));
      this.recoveryRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.recovery.RecoveryRepository>(singletonCImpl, 106));
      this.userManager2Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.utils.UserManager>(singletonCImpl, 107));
      this.provideUserPreferencesRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.UserPreferencesRepository>(singletonCImpl, 108));
      this.abstinenceStatsRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.AbstinenceStatsRepository>(singletonCImpl, 109));
      this.bindPendingStreakFactSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.PendingStreakFactSource>(singletonCImpl, 111));
      this.roomPendingStreakFactSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.RoomPendingStreakFactSource>(singletonCImpl, 112));
      this.leaderboardRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.LeaderboardRepository>(singletonCImpl, 113));
      this.provideLeaderboardApiServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.api.LeaderboardApiService>(singletonCImpl, 114));
      this.reportedStreakReporterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.ReportedStreakReporter>(singletonCImpl, 115));
      this.provideChallengeRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.ChallengeRepository>(singletonCImpl, 116));
      this.widgetBroadcaster2Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.widget.data.WidgetBroadcaster>(singletonCImpl, 118));
      this.abstinenceAddictionPatternSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.AbstinenceAddictionPatternSource>(singletonCImpl, 119));
      this.bindProfileAnnualSurveyRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.user.ProfileAnnualSurveyRepository>(singletonCImpl, 120));
      this.defaultProfileAnnualSurveyRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.user.DefaultProfileAnnualSurveyRepository>(singletonCImpl, 121));
      this.provideUserApiServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.api.UserApiService>(singletonCImpl, 122));
      this.profileAnnualSurveyCacheStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.user.ProfileAnnualSurveyCacheStore>(singletonCImpl, 123));
      this.recoveryRecommendationAnalyticsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.RecoveryRecommendationAnalytics>(singletonCImpl, 128));
      this.personalStatsUploadQueueProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.dopamine.PersonalStatsUploadQueue>(singletonCImpl, 129));
      this.bindSchedulerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorFactProjectionWorkScheduler>(singletonCImpl, 130));
    }

    @SuppressWarnings("unchecked")
    private void initialize2() {
      this.workManagerBehaviorFactProjectionSchedulerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.WorkManagerBehaviorFactProjectionScheduler>(singletonCImpl, 131));
      this.provideBehaviorClockProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorClock>(singletonCImpl, 132));
      this.provideBehaviorReconciliationProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorReconciliation>(singletonCImpl, 133));
      this.retrofitBehaviorChangesRemoteProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RetrofitBehaviorChangesRemote>(singletonCImpl, 134));
      this.catalogBehaviorActivityResolverProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.CatalogBehaviorActivityResolver>(singletonCImpl, 135));
      this.bindActivityCatalogRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.ActivityCatalogRepository>(singletonCImpl, 136));
      this.defaultActivityCatalogRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.DefaultActivityCatalogRepository>(singletonCImpl, 137));
      this.bindActivityCatalogRemoteProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.ActivityCatalogRemote>(singletonCImpl, 138));
      this.retrofitActivityCatalogRemoteProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RetrofitActivityCatalogRemote>(singletonCImpl, 139));
      this.bindActivityCatalogCacheProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.ActivityCatalogCache>(singletonCImpl, 140));
      this.sharedPreferencesActivityCatalogCacheProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.SharedPreferencesActivityCatalogCache>(singletonCImpl, 141));
      this.bindLegacyActivityNamesProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.LegacyActivityNames>(singletonCImpl, 142));
      this.localLegacyActivityNamesProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.LocalLegacyActivityNames>(singletonCImpl, 143));
      this.bindBehaviorMigrationDiagnosticsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorMigrationDiagnostics>(singletonCImpl, 144));
      this.analyticsBehaviorMigrationDiagnosticsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.AnalyticsBehaviorMigrationDiagnostics>(singletonCImpl, 145));
      this.bindOwnerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorFactProjectionOwner>(singletonCImpl, 146));
      this.behaviorOutboxProcessorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorOutboxProcessor>(singletonCImpl, 147));
      this.bindBehaviorSubmissionTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorSubmissionTransport>(singletonCImpl, 148));
      this.retrofitBehaviorSubmissionTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RetrofitBehaviorSubmissionTransport>(singletonCImpl, 149));
      this.bindBehaviorRelapseDeletionTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorRelapseDeletionTransport>(singletonCImpl, 150));
      this.retrofitBehaviorRelapseDeletionTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RetrofitBehaviorRelapseDeletionTransport>(singletonCImpl, 151));
      this.bindBehaviorCompletionTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorCompletionTransport>(singletonCImpl, 152));
      this.retrofitBehaviorCompletionTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RetrofitBehaviorCompletionTransport>(singletonCImpl, 153));
      this.bindBehaviorUploadFeatureFlagProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorUploadFeatureFlag>(singletonCImpl, 154));
      this.defaultBehaviorUploadFeatureFlagProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.DefaultBehaviorUploadFeatureFlag>(singletonCImpl, 155));
      this.provideBehaviorMigrationFeatureConfigProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorMigrationFeatureConfig>(singletonCImpl, 156));
      this.bindRelapseRecoveryReminderOwner_app_releaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderOwner>(singletonCImpl, 157));
      this.roomRelapseRecoveryReminderOwnerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RoomRelapseRecoveryReminderOwner>(singletonCImpl, 158));
      this.bindRelapseRecoveryFeatureFlagProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RelapseRecoveryFeatureFlag>(singletonCImpl, 159));
      this.abstinenceRolloutControlsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.AbstinenceRolloutControls>(singletonCImpl, 160));
      this.bindRelapseRecoveryReminderSchedulerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderScheduler>(singletonCImpl, 161));
      this.workManagerRelapseRecoveryReminderSchedulerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.WorkManagerRelapseRecoveryReminderScheduler>(singletonCImpl, 162));
      this.bindRelapseRecoveryReminderNotifierProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderNotifier>(singletonCImpl, 163));
      this.androidRelapseRecoveryReminderNotifierProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.AndroidRelapseRecoveryReminderNotifier>(singletonCImpl, 164));
      this.notificationPreferencesProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.utils.preferences.NotificationPreferences>(singletonCImpl, 165));
      this.notificationDeliveryArbiterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.utils.notifications.NotificationDeliveryArbiter>(singletonCImpl, 166));
      this.bindNotificationDeliveryConflictSource_app_releaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.utils.notifications.NotificationDeliveryConflictSource>(singletonCImpl, 167));
      this.defaultNotificationDeliveryConflictSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.utils.notifications.DefaultNotificationDeliveryConflictSource>(singletonCImpl, 168));
      this.customCheckinWorkflowProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.dopamine.CustomCheckinWorkflow>(singletonCImpl, 169));
      this.personalStatsUploader2Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.dopamine.PersonalStatsUploader>(singletonCImpl, 170));
      this.authorityEligibilityFollowUpRunnerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.AuthorityEligibilityFollowUpRunner>(singletonCImpl, 171));
      this.bindFactReadinessProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.AuthorityEligibilityFactReadiness>(singletonCImpl, 172));
      this.defaultAuthorityEligibilityFactReadinessProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.DefaultAuthorityEligibilityFactReadiness>(singletonCImpl, 173));
      this.bindSessionStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.AuthorityEligibilityFollowUpSessionStore>(singletonCImpl, 174));
      this.sharedPreferencesAuthorityEligibilityFollowUpSessionStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.SharedPreferencesAuthorityEligibilityFollowUpSessionStore>(singletonCImpl, 175));
      this.currentStreakShadowRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.CurrentStreakShadowRepository>(singletonCImpl, 176));
      this.bindCurrentStreakShadowRemoteProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.CurrentStreakShadowRemote>(singletonCImpl, 177));
      this.retrofitCurrentStreakShadowRemoteProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.RetrofitCurrentStreakShadowRemote>(singletonCImpl, 178));
      this.bindCurrentStreakLocalFactsSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.CurrentStreakLocalFactsSource>(singletonCImpl, 179));
      this.roomCurrentStreakLocalFactsSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.RoomCurrentStreakLocalFactsSource>(singletonCImpl, 180));
      this.provideCurrentStreakShadowFeatureFlagProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.CurrentStreakShadowFeatureFlag>(singletonCImpl, 181));
      this.bindCurrentStreakShadowDiagnosticsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.CurrentStreakShadowDiagnostics>(singletonCImpl, 182));
      this.logCurrentStreakShadowDiagnosticsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.LogCurrentStreakShadowDiagnostics>(singletonCImpl, 183));
      this.authorityEligibilityCoordinatorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.AuthorityEligibilityCoordinator>(singletonCImpl, 184));
      this.bindAuthorityEligibilityRemoteProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.AuthorityEligibilityRemote>(singletonCImpl, 185));
      this.retrofitAuthorityEligibilityRemoteProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.RetrofitAuthorityEligibilityRemote>(singletonCImpl, 186));
      this.bindAuthorityEligibilityBlockersProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.AuthorityEligibilityBlockers>(singletonCImpl, 187));
      this.roomAuthorityEligibilityBlockersProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.RoomAuthorityEligibilityBlockers>(singletonCImpl, 188));
      this.provideAppSessionIdProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.AppSessionIdProvider>(singletonCImpl, 189));
      this.bindServerPrimaryRemoteProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.ServerPrimaryRemote>(singletonCImpl, 191));
      this.retrofitServerPrimaryRemoteProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.RetrofitServerPrimaryRemote>(singletonCImpl, 192));
      this.bindAuthorityProjectionStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.AuthorityProjectionStore>(singletonCImpl, 193));
      this.roomAuthorityProjectionStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.RoomAuthorityProjectionStore>(singletonCImpl, 194));
      this.bindAuthorityEligibilityRolloutGateProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.AuthorityEligibilityRolloutGate>(singletonCImpl, 195));
      this.bindControllerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.AuthorityEligibilityFollowUpController>(singletonCImpl, 196));
      this.workManagerAuthorityEligibilityFollowUpControllerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.WorkManagerAuthorityEligibilityFollowUpController>(singletonCImpl, 197));
      this.bindRolloutGateProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.AuthorityEligibilityFollowUpRolloutGate>(singletonCImpl, 198));
      this.automaticBackupCoordinator2Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.sync.backup.AutomaticBackupCoordinator>(singletonCImpl, 199));
      this.restoreOrchestratorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.sync.restore.RestoreOrchestrator>(singletonCImpl, 200));
      this.bindRestoreBehaviorCoordinatorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RestoreBehaviorCoordinator>(singletonCImpl, 202));
      this.defaultRestoreBehaviorCoordinatorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.DefaultRestoreBehaviorCoordinator>(singletonCImpl, 203));
      this.provideBehaviorReconciliationSchedulerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorReconciliationScheduler>(singletonCImpl, 204));
      this.workManagerBehaviorReconciliationSchedulerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.WorkManagerBehaviorReconciliationScheduler>(singletonCImpl, 205));
      this.bindBehaviorUploadSchedulerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorUploadScheduler>(singletonCImpl, 206));
      this.workManagerBehaviorUploadSchedulerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.WorkManagerBehaviorUploadScheduler>(singletonCImpl, 207));
      this.bindBehaviorUploadWorkControllerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorUploadWorkController>(singletonCImpl, 208));
      this.defaultRestoreBehaviorReconciliationFeatureFlagProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.DefaultRestoreBehaviorReconciliationFeatureFlag>(singletonCImpl, 209));
      this.restoreCheckpointStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.sync.restore.RestoreCheckpointStore>(singletonCImpl, 210));
      this.restoreMergeApplierProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.sync.restore.RestoreMergeApplier>(singletonCImpl, 211));
      this.restoreLocalDataCleanerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.sync.restore.RestoreLocalDataCleaner>(singletonCImpl, 212));
      this.localRestorePointStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.sync.restore.LocalRestorePointStore>(singletonCImpl, 213));
      this.backupOrchestratorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.sync.backup.BackupOrchestrator>(singletonCImpl, 214));
      this.snapshotPayloadBuilderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.sync.backup.SnapshotPayloadBuilder>(singletonCImpl, 215));
      this.bindBehaviorCaptureSyncGateway_app_releaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorCaptureSyncGateway>(singletonCImpl, 216));
      this.roomDailyBehaviorCaptureProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RoomDailyBehaviorCapture>(singletonCImpl, 217));
      this.provideBehaviorRequestIdProviderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorRequestIdProvider>(singletonCImpl, 218));
      this.provideBehaviorSubmissionIdProviderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorSubmissionIdProvider>(singletonCImpl, 219));
      this.bindBehaviorEpisodeSourceChanges_app_releaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeSourceChanges>(singletonCImpl, 220));
      this.roomBehaviorEpisodeLifecycleProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RoomBehaviorEpisodeLifecycle>(singletonCImpl, 221));
      this.bindRepository_app_releaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionRepository>(singletonCImpl, 222));
      this.roomBehaviorEpisodeActionRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RoomBehaviorEpisodeActionRepository>(singletonCImpl, 223));
      this.bindUploadSchedulerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionUploadScheduler>(singletonCImpl, 224));
      this.workManagerBehaviorEpisodeActionSchedulerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.WorkManagerBehaviorEpisodeActionScheduler>(singletonCImpl, 225));
      this.nextDecisionCacheRetentionProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.NextDecisionCacheRetention>(singletonCImpl, 226));
      this.currentContextPersistenceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.CurrentContextPersistence>(singletonCImpl, 227));
      this.serverEpisodeActionRecommendationRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.ServerEpisodeActionRecommendationRepository>(singletonCImpl, 229));
      this.bindTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionTransport>(singletonCImpl, 230));
      this.retrofitBehaviorEpisodeActionTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RetrofitBehaviorEpisodeActionTransport>(singletonCImpl, 231));
      this.bindNextDecisionPeriodTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.NextDecisionPeriodTransport>(singletonCImpl, 232));
      this.retrofitNextDecisionPeriodTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RetrofitNextDecisionPeriodTransport>(singletonCImpl, 233));
    }

    @SuppressWarnings("unchecked")
    private void initialize3() {
      this.bindNextDecisionDailyFeatureFlagProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.NextDecisionDailyFeatureFlag>(singletonCImpl, 234));
      this.bindNextDecisionWeeklyFeatureFlagProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.NextDecisionWeeklyFeatureFlag>(singletonCImpl, 235));
      this.behaviorCompletionRecorderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorCompletionRecorder>(singletonCImpl, 236));
      this.provideOnboardingChannelSelectionProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.domain.auth.OnboardingChannelSelection>(singletonCImpl, 237));
      this.widgetConfigRepository2Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.widget.data.WidgetConfigRepository>(singletonCImpl, 238));
      this.widgetSettingsDataStore2Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.widget.data.WidgetSettingsDataStore>(singletonCImpl, 239));
      this.customCountdownDataStore2Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.widget.data.CustomCountdownDataStore>(singletonCImpl, 240));
      this.userProfileDataStore2Provider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.UserProfileDataStore>(singletonCImpl, 241));
      this.behaviorEpisodeActionOutboxProcessorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionOutboxProcessor>(singletonCImpl, 242));
      this.bindRelapseSourceReadinessGatewayProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RelapseSourceReadinessGateway>(singletonCImpl, 243));
      this.roomRelapseSourceReadinessGatewayProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RoomRelapseSourceReadinessGateway>(singletonCImpl, 244));
      this.bindBehaviorEpisodeExpiryConvergence_app_releaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeExpiryConvergence>(singletonCImpl, 245));
      this.bindReconciliationSchedulerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionReconciliationScheduler>(singletonCImpl, 246));
      this.bindReconciliation_app_releaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionReconciliation>(singletonCImpl, 247));
      this.roomBehaviorEpisodeActionReconciliationProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RoomBehaviorEpisodeActionReconciliation>(singletonCImpl, 248));
      this.bindChangesRemoteProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionChangesRemote>(singletonCImpl, 249));
      this.retrofitBehaviorEpisodeActionChangesRemoteProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RetrofitBehaviorEpisodeActionChangesRemote>(singletonCImpl, 250));
      this.bindBehaviorEpisodeLifecycle_app_releaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle>(singletonCImpl, 251));
      this.bindProactiveProtectionProjectionOwnerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjectionOwner>(singletonCImpl, 252));
      this.defaultProactiveProtectionProjectionOwnerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.DefaultProactiveProtectionProjectionOwner>(singletonCImpl, 253));
      this.bindProactiveProtectionTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionTransport>(singletonCImpl, 254));
      this.retrofitProactiveProtectionTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.RetrofitProactiveProtectionTransport>(singletonCImpl, 255));
      this.bindProactiveProtectionInvitationStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionInvitationStore>(singletonCImpl, 256));
      this.sharedPreferencesProactiveProtectionInvitationStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.SharedPreferencesProactiveProtectionInvitationStore>(singletonCImpl, 257));
      this.bindProactiveProtectionProjectionStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjectionStore>(singletonCImpl, 258));
      this.roomProactiveProtectionProjectionStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.RoomProactiveProtectionProjectionStore>(singletonCImpl, 259));
      this.bindProactiveProtectionSessionAccessProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionSessionAccess>(singletonCImpl, 261));
      this.encryptedProactiveProtectionSessionAccessProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.EncryptedProactiveProtectionSessionAccess>(singletonCImpl, 262));
      this.bindProactiveProtectionDeliveryPlatformProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionDeliveryPlatform>(singletonCImpl, 263));
      this.androidProactiveProtectionDeliveryPlatformProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.AndroidProactiveProtectionDeliveryPlatform>(singletonCImpl, 264));
      this.bindProactiveProtectionClockProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionClock>(singletonCImpl, 265));
      this.bindProactiveProtectionMonotonicClockProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionMonotonicClock>(singletonCImpl, 267));
      this.bindProactiveProtectionClockAnchorStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionClockAnchorStore>(singletonCImpl, 269));
      this.sharedPreferencesProactiveProtectionClockAnchorStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.SharedPreferencesProactiveProtectionClockAnchorStore>(singletonCImpl, 270));
      this.proactiveInstallationIdentityProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.ProactiveInstallationIdentity>(singletonCImpl, 271));
      this.bindProactiveProtectionAnalyticsSinkProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.ProactiveProtectionAnalyticsSink>(singletonCImpl, 272));
      this.proactiveProtectionAnalyticsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.ProactiveProtectionAnalytics>(singletonCImpl, 273));
      this.im2RealtimeCoordinatorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.realtime.Im2RealtimeCoordinator>(singletonCImpl, 274));
      this.im2WebSocketManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.remote.ws.Im2WebSocketManager>(singletonCImpl, 275));
      this.bindIm2RepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.domain.im2.repository.Im2Repository>(singletonCImpl, 276));
      this.im2RepositoryImplProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.repository.Im2RepositoryImpl>(singletonCImpl, 277));
      this.im2SyncApplierProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.repository.Im2SyncApplier>(singletonCImpl, 278));
      this.provideIm2ApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.remote.Im2Api>(singletonCImpl, 279));
      this.provideIm2DatabaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.local.Im2Database>(singletonCImpl, 280));
      this.bindIm2CursorStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.store.Im2CursorStore>(singletonCImpl, 282));
      this.im2SyncCursorStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.store.Im2SyncCursorStore>(singletonCImpl, 283));
      this.bindIm2AnnouncementInvalidationStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.domain.im2.repository.Im2AnnouncementInvalidationStore>(singletonCImpl, 284));
      this.inMemoryIm2AnnouncementInvalidationStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.store.InMemoryIm2AnnouncementInvalidationStore>(singletonCImpl, 285));
      this.im2MessageFacadeProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.repository.Im2MessageFacade>(singletonCImpl, 286));
      this.im2MessagePagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.repository.Im2MessagePager>(singletonCImpl, 287));
      this.im2RealtimeGatewayProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.repository.Im2RealtimeGateway>(singletonCImpl, 289));
      this.im2SendCoordinatorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.repository.Im2SendCoordinator>(singletonCImpl, 290));
      this.im2LocalSenderProviderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.repository.Im2LocalSenderProvider>(singletonCImpl, 291));
      this.bindUserNicknameProviderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.utils.security.UserNicknameProvider>(singletonCImpl, 293));
      this.im2ReadReporterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.repository.Im2ReadReporter>(singletonCImpl, 294));
      this.im2ConversationFacadeProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.repository.Im2ConversationFacade>(singletonCImpl, 295));
      this.im2ConversationCoordinatorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.repository.Im2ConversationCoordinator>(singletonCImpl, 296));
      this.im2GroupRemoteDataSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.repository.Im2GroupRemoteDataSource>(singletonCImpl, 297));
      this.im2RealtimeMessageConsumerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.repository.Im2RealtimeMessageConsumer>(singletonCImpl, 298));
      this.im2MessageApplierProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.data.im2.repository.Im2MessageApplier>(singletonCImpl, 299));
      this.appBootstrapCoordinatorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.ui.app.AppBootstrapCoordinator>(singletonCImpl, 302));
      this.provideAppBootstrapApiServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.api.AppBootstrapApiService>(singletonCImpl, 303));
      this.userProfileRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.UserProfileRepository>(singletonCImpl, 304));
      this.forumNotificationRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.forum.ForumNotificationRepository>(singletonCImpl, 305));
      this.provideForumApiServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.api.ForumApiService>(singletonCImpl, 306));
      this.mediaRemoteConfigRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.media.MediaRemoteConfigRepository>(singletonCImpl, 307));
      this.startupVersionAnnouncementRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.ui.app.StartupVersionAnnouncementRepository>(singletonCImpl, 308));
      this.operationalNotificationManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.ui.app.OperationalNotificationManager>(singletonCImpl, 309));
      this.provideOperationalNotificationApiServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.api.OperationalNotificationApiService>(singletonCImpl, 310));
      this.provideAnalyticsActivityLifecycleObserverProvider = new SwitchingProvider<com.tortelix.bridavik.analytics.AnalyticsActivityLifecycleObserver>(singletonCImpl, 311);
      this.provideAnalyticsDeliveryLifecycleSignalsProvider = new SwitchingProvider<com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryLifecycleSignals>(singletonCImpl, 312);
      this.provideAnalyticsUploadPolicyRefresherProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyRefresher>(singletonCImpl, 313));
      this.provideAnalyticsUploadPolicyApiServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.network.AnalyticsUploadPolicyApiService>(singletonCImpl, 314));
      this.provideAnalyticsPolicyRetrofitProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<retrofit2.Retrofit>(singletonCImpl, 315));
      this.provideAnalyticsPolicyOkHttpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<okhttp3.OkHttpClient>(singletonCImpl, 316));
      this.provideAnalyticsDeliveryConfigurationRevisionProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryConfigurationRevision>(singletonCImpl, 318));
      this.homeTimePreferencesProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.utils.preferences.HomeTimePreferences>(singletonCImpl, 319));
      this.provideSyncStartupCoordinatorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.ui.app.SyncStartupCoordinator>(singletonCImpl, 320));
      this.bindRelapseQuestionnaireRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireRepository>(singletonCImpl, 321));
      this.defaultRelapseQuestionnaireRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.DefaultRelapseQuestionnaireRepository>(singletonCImpl, 322));
      this.bindRelapseQuestionnaireRemoteProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireRemote>(singletonCImpl, 323));
      this.retrofitRelapseQuestionnaireRemoteProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RetrofitRelapseQuestionnaireRemote>(singletonCImpl, 324));
      this.bindRelapseQuestionnaireCacheProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireCache>(singletonCImpl, 325));
      this.sharedPreferencesRelapseQuestionnaireCacheProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.SharedPreferencesRelapseQuestionnaireCache>(singletonCImpl, 326));
      this.provideLegacyBaselineMigrationCoordinatorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.LegacyBaselineMigrationCoordinator>(singletonCImpl, 327));
      this.bindLegacyBaselineMigrationStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.LegacyBaselineMigrationStore>(singletonCImpl, 328));
      this.roomLegacyBaselineMigrationStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.RoomLegacyBaselineMigrationStore>(singletonCImpl, 329));
      this.bindLegacyBaselineRemoteProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.LegacyBaselineRemote>(singletonCImpl, 330));
      this.retrofitLegacyBaselineRemoteProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.RetrofitLegacyBaselineRemote>(singletonCImpl, 331));
      this.bindCurrentStreakLocalSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.CurrentStreakLocalSource>(singletonCImpl, 332));
      this.streakClockCurrentStreakLocalSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.StreakClockCurrentStreakLocalSource>(singletonCImpl, 333));
      this.bindLegacyBaselineDeviceIdSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.LegacyBaselineDeviceIdSource>(singletonCImpl, 334));
      this.syncLegacyBaselineDeviceIdSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.SyncLegacyBaselineDeviceIdSource>(singletonCImpl, 335));
      this.reportedStreakForegroundDeliveryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.streak.ReportedStreakForegroundDelivery>(singletonCImpl, 336));
      this.provideAppearancePreferencesProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.core.preferences.api.AppearancePreferences>(singletonCImpl, 337));
      this.forumPostRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.forum.ForumPostRepository>(singletonCImpl, 339));
      this.forumImageRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.forum.ForumImageRepository>(singletonCImpl, 340));
      this.authRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.repository.AuthRepository>(singletonCImpl, 343));
      this.provideLaunchValidationFastRetrofitProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<retrofit2.Retrofit>(singletonCImpl, 344));
      this.provideLaunchValidationFastOkHttpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<okhttp3.OkHttpClient>(singletonCImpl, 345));
    }

    @SuppressWarnings("unchecked")
    private void initialize4() {
      this.provideLaunchValidationRetryRetrofitProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<retrofit2.Retrofit>(singletonCImpl, 346));
      this.provideLaunchValidationRetryOkHttpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<okhttp3.OkHttpClient>(singletonCImpl, 347));
      this.forumReplyRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.forum.ForumReplyRepository>(singletonCImpl, 348));
      this.forumFollowRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.forum.ForumFollowRepository>(singletonCImpl, 349));
      this.bindIm2ConversationMessageRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.domain.im2.repository.Im2ConversationMessageRepository>(singletonCImpl, 359));
      this.bindIm2ConversationSessionRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.domain.im2.repository.Im2ConversationSessionRepository>(singletonCImpl, 368));
      this.bindIm2ActiveConversationTrackerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.domain.im2.repository.Im2ActiveConversationTracker>(singletonCImpl, 369));
      this.llmChatRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.LlmChatRepository>(singletonCImpl, 377));
      this.provideAiServiceOkHttpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<okhttp3.OkHttpClient>(singletonCImpl, 379));
      this.audioRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.AudioRepository>(singletonCImpl, 380));
      this.provideSimpleCacheProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<androidx.media3.datasource.cache.SimpleCache>(singletonCImpl, 381));
      this.provideAudioCollectionHistoryRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.AudioCollectionHistoryRepository>(singletonCImpl, 382));
      this.provideDopamineReflectionRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.dopamine.DopamineReflectionRepository>(singletonCImpl, 384));
      this.bindQuestionnaireCompletionStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.QuestionnaireCompletionStore>(singletonCImpl, 385));
      this.sharedPreferencesQuestionnaireCompletionStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.SharedPreferencesQuestionnaireCompletionStore>(singletonCImpl, 386));
      this.reflectionDiaryCompletionOwnerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.content.ReflectionDiaryCompletionOwner>(singletonCImpl, 388));
      this.behaviorCompletionUploadTriggerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorCompletionUploadTrigger>(singletonCImpl, 389));
      this.provideEarlyRiseCheckinRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.EarlyRiseCheckinRepository>(singletonCImpl, 390));
      this.provideDopamineCheckinDayRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.dopamine.DopamineCheckinDayRepository>(singletonCImpl, 391));
      this.bindBehaviorCapture_app_releaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorCapture>(singletonCImpl, 392));
      this.provideActivityConfigRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.DopamineActivityConfigRepository>(singletonCImpl, 393));
      this.feedbackInboxOwnerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.FeedbackInboxOwner>(singletonCImpl, 395));
      this.feedbackRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.FeedbackRepository>(singletonCImpl, 397));
      this.sharedPreferencesFeedbackUnreadCacheProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.SharedPreferencesFeedbackUnreadCache>(singletonCImpl, 398));
      this.providePictureApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.api.PictureApi>(singletonCImpl, 401));
      this.storyRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.StoryRepository>(singletonCImpl, 402));
      this.provideStoryApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.api.StoryApi>(singletonCImpl, 403));
      this.provideStoryContentDownloaderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.StoryContentDownloader>(singletonCImpl, 404));
      this.provideProtectedMediaOkHttpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<okhttp3.OkHttpClient>(singletonCImpl, 405));
      this.videoRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.VideoRepository>(singletonCImpl, 406));
      this.provideActivityDailyClickRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.ActivityDailyClickRepository>(singletonCImpl, 407));
      this.nightReminderPreferencesProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.utils.preferences.NightReminderPreferences>(singletonCImpl, 411));
      this.provideUpdateControllerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.update.UpdateController>(singletonCImpl, 412));
      this.provideUpdateGatewayProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.update.UpdateGateway>(singletonCImpl, 413));
      this.provideUpdateApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.update.UpdateApi>(singletonCImpl, 414));
      this.provideUpdateInstallationIdStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.update.UpdateInstallationIdStore>(singletonCImpl, 415));
      this.provideUpdateCheckCacheProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.update.UpdateCheckCache>(singletonCImpl, 416));
      this.provideOptionalUpdateDismissalStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.update.OptionalUpdateDismissalStore>(singletonCImpl, 417));
      this.provideUpdatePlatformProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.update.UpdatePlatform>(singletonCImpl, 418));
      this.provideUpdateTelemetryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.update.UpdateTelemetry>(singletonCImpl, 419));
      this.userServiceRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.UserServiceRepository>(singletonCImpl, 420));
      this.userOperationsManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.domain.auth.UserOperationsManager>(singletonCImpl, 421));
      this.provideAuthApiServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.api.AuthApiService>(singletonCImpl, 422));
      this.persistAuthenticatedSessionUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.domain.auth.PersistAuthenticatedSessionUseCase>(singletonCImpl, 424));
      this.thirdPartyAuthManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.domain.auth.ThirdPartyAuthManager>(singletonCImpl, 425));
      this.accountManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.domain.auth.AccountManager>(singletonCImpl, 426));
      this.bindAccountLifecycle_app_releaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionAccountLifecycle>(singletonCImpl, 427));
      this.longTermReviewOwnerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.LongTermReviewOwner>(singletonCImpl, 428));
      this.bindLongTermReviewTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.LongTermReviewTransport>(singletonCImpl, 430));
      this.retrofitLongTermReviewTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.RetrofitLongTermReviewTransport>(singletonCImpl, 431));
      this.longTermChangeProjectionOwnerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.LongTermChangeProjectionOwner>(singletonCImpl, 432));
      this.bindLongTermChangeProjectionTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.LongTermChangeProjectionTransport>(singletonCImpl, 434));
      this.retrofitLongTermChangeProjectionTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.RetrofitLongTermChangeProjectionTransport>(singletonCImpl, 435));
      this.longTermGoalOwnerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.LongTermGoalOwner>(singletonCImpl, 436));
      this.provideLongTermGoalOutboxDaoProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.database.dao.LongTermGoalOutboxDao>(singletonCImpl, 437));
      this.bindLongTermGoalTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.LongTermGoalTransport>(singletonCImpl, 438));
      this.retrofitLongTermGoalTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.RetrofitLongTermGoalTransport>(singletonCImpl, 439));
      this.validateLaunchSessionUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.domain.auth.ValidateLaunchSessionUseCase>(singletonCImpl, 440));
      this.signupFlowSessionCoordinatorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSessionCoordinator>(singletonCImpl, 441));
      this.provideSignupFlowSessionStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSessionStore>(singletonCImpl, 442));
      this.bindProactiveActionOutcomeOwnerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.ProactiveActionOutcomeOwner>(singletonCImpl, 443));
      this.defaultProactiveActionOutcomeOwnerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.DefaultProactiveActionOutcomeOwner>(singletonCImpl, 444));
      this.bindProactiveOutcomeTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.ProactiveOutcomeTransport>(singletonCImpl, 446));
      this.retrofitProactiveOutcomeTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.RetrofitProactiveOutcomeTransport>(singletonCImpl, 447));
      this.bindRelapseRecoveryActionRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RelapseRecoveryActionRepository>(singletonCImpl, 448));
      this.roomRelapseRecoveryActionRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RoomRelapseRecoveryActionRepository>(singletonCImpl, 449));
      this.bindRelapseEpisodeSourceAdapter_app_releaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RelapseEpisodeSourceAdapter>(singletonCImpl, 451));
      this.roomRelapseEpisodeSourceAdapterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RoomRelapseEpisodeSourceAdapter>(singletonCImpl, 452));
      this.sosEpisodeProjectionFactoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.behavior.SosEpisodeProjectionFactory>(singletonCImpl, 453));
      this.bindSosEpisodeSourceAdapter_app_releaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.SosEpisodeSourceAdapter>(singletonCImpl, 454));
      this.roomSosEpisodeSourceAdapterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RoomSosEpisodeSourceAdapter>(singletonCImpl, 455));
      this.bindSosEventIdProviderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.SosEventIdProvider>(singletonCImpl, 456));
      this.bindSosInterventionFeatureFlagProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.SosInterventionFeatureFlag>(singletonCImpl, 458));
      this.bindSosInterventionAnalyticsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.SosInterventionAnalytics>(singletonCImpl, 459));
      this.defaultSosInterventionAnalyticsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.analytics.DefaultSosInterventionAnalytics>(singletonCImpl, 460));
      this.checkinReportSourceRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.dopamine.CheckinReportSourceRepository>(singletonCImpl, 461));
      this.makeupCheckinWriterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.dopamine.MakeupCheckinWriter>(singletonCImpl, 462));
      this.relapseEventReadRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.behavior.RelapseEventReadRepository>(singletonCImpl, 464));
      this.bindHomeLifeVisionRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.home.HomeLifeVisionRepository>(singletonCImpl, 466));
      this.defaultHomeLifeVisionRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.home.DefaultHomeLifeVisionRepository>(singletonCImpl, 467));
      this.bindHomeRecommendationEpisodeSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.home.HomeRecommendationEpisodeSource>(singletonCImpl, 468));
      this.lifecycleHomeRecommendationEpisodeSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.home.LifecycleHomeRecommendationEpisodeSource>(singletonCImpl, 469));
      this.bindHomeRecommendationFeatureFlagProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.home.HomeRecommendationFeatureFlag>(singletonCImpl, 471));
      this.episodeReturnOwnerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.EpisodeReturnOwner>(singletonCImpl, 472));
      this.bindEpisodeReturnTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.EpisodeReturnTransport>(singletonCImpl, 473));
      this.retrofitEpisodeReturnTransportProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.RetrofitEpisodeReturnTransport>(singletonCImpl, 474));
      this.bindLongTermChangeVerifiedReadModelProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedReadModel>(singletonCImpl, 475));
      this.bindLongTermChangeHorizonPreferenceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.LongTermChangeHorizonPreference>(singletonCImpl, 476));
      this.appLongTermChangeHorizonPreferenceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.AppLongTermChangeHorizonPreference>(singletonCImpl, 477));
      this.bindLongTermCheckpointEvidenceReaderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.LongTermCheckpointEvidenceReader>(singletonCImpl, 478));
      this.retrofitLongTermCheckpointEvidenceReaderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.RetrofitLongTermCheckpointEvidenceReader>(singletonCImpl, 479));
      this.bindLongTermReviewCoordinatorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.LongTermReviewCoordinator>(singletonCImpl, 480));
      this.bindLongTermReviewAccountSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.LongTermReviewAccountSource>(singletonCImpl, 481));
      this.userManagerLongTermReviewAccountSourceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.longtermchange.UserManagerLongTermReviewAccountSource>(singletonCImpl, 482));
      this.homeActivityPreferenceOwnerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.activity.HomeActivityPreferenceOwner>(singletonCImpl, 483));
      this.provideHiddenHomeButtonsStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.utils.preferences.HiddenHomeButtonsStore>(singletonCImpl, 484));
      this.providePinnedHomeActivitiesStoreProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.utils.preferences.PinnedHomeActivitiesStore>(singletonCImpl, 485));
      this.provideDnsBlockedDomainRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.DnsBlockedDomainRepository>(singletonCImpl, 488));
      this.retrofitBehaviorGrowthSummaryRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.recovery.RetrofitBehaviorGrowthSummaryRepository>(singletonCImpl, 493));
      this.recoveryWeeklyReviewRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReviewRepository>(singletonCImpl, 495));
    }

    @SuppressWarnings("unchecked")
    private void initialize5() {
      this.defaultPersonalInsightReaderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.recovery.DefaultPersonalInsightReader>(singletonCImpl, 499));
      this.retrofitPersonalInsightRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.recovery.RetrofitPersonalInsightRepository>(singletonCImpl, 501));
      this.analyticsPersonalInsightAnalyticsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.recovery.AnalyticsPersonalInsightAnalytics>(singletonCImpl, 504));
      this.defaultPersonalMapReaderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.recovery.DefaultPersonalMapReader>(singletonCImpl, 506));
      this.retrofitPersonalMapRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.recovery.RetrofitPersonalMapRepository>(singletonCImpl, 507));
      this.defaultProactivePlanCreatorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.DefaultProactivePlanCreator>(singletonCImpl, 510));
      this.defaultProactivePlanManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.DefaultProactivePlanManager>(singletonCImpl, 511));
      this.bindProactivePlanCommandOutboxProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.proactive.ProactivePlanCommandOutbox>(singletonCImpl, 512));
      this.serverHealthPredictionRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.recovery.ServerHealthPredictionRepository>(singletonCImpl, 513));
      this.provideRelapsePredictionApiServiceProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.network.api.RelapsePredictionApiService>(singletonCImpl, 514));
      this.bindMutualAidUnreadAggregatorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.ui.features.mutualaid.MutualAidUnreadAggregator>(singletonCImpl, 515));
      this.provideMutualAidPaneStorageProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.ui.features.mutualaid.MutualAidPaneStorage>(singletonCImpl, 517));
      this.vpnServiceRuntimeFactoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.service.vpn.VpnServiceRuntimeFactory>(singletonCImpl, 518));
      this.provideAppNetworkBlockRuleRepositoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<com.tortelix.bridavik.repository.AppNetworkBlockRuleRepository>(singletonCImpl, 519));
    }

    @Override
    public void injectBridavikApplication(com.tortelix.bridavik.BridavikApplication bridavikApplication) {
      injectBridavikApplication2(bridavikApplication);
    }

    @Override
    public com.tortelix.bridavik.analytics.activation.AuthPaidActivationAdapter authPaidActivationAdapter() {
      return singletonCImpl.provideAuthPaidActivationAdapterProvider.get();
    }

    @Override
    public com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter billingPaidActivationAdapter() {
      return singletonCImpl.provideBillingPaidActivationAdapterProvider.get();
    }

    @Override
    public com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter onboardingPaidActivationAdapter() {
      return singletonCImpl.provideOnboardingPaidActivationAdapterProvider.get();
    }

    @Override
    public com.tortelix.bridavik.analytics.TypedAnalyticsRecorder typedAnalyticsRecorder() {
      return singletonCImpl.typedAnalyticsRecorder2Provider.get();
    }

    @Override
    public com.tortelix.bridavik.analytics.queue.AnalyticsAccountDeletionCleanup accountDeletionCleanup() {
      return singletonCImpl.provideAnalyticsAccountDeletionCleanup();
    }

    @Override
    public com.tortelix.bridavik.incident.IncidentEvidenceReporter reporter() {
      return singletonCImpl.provideIncidentReporterProvider.get();
    }

    @Override
    public com.tortelix.bridavik.network.repository.BillingRepository billingRepository() {
      return singletonCImpl.billingRepository2Provider.get();
    }

    @Override
    public com.tortelix.bridavik.repository.behavior.DefaultBehaviorFactProjectionOwner owner() {
      return singletonCImpl.defaultBehaviorFactProjectionOwnerProvider.get();
    }

    @Override
    public com.tortelix.bridavik.repository.behavior.BehaviorReconciliation reconciliation() {
      return singletonCImpl.provideBehaviorReconciliationProvider.get();
    }

    @Override
    public com.tortelix.bridavik.repository.behavior.BehaviorOutboxProcessor processor() {
      return singletonCImpl.behaviorOutboxProcessorProvider.get();
    }

    @Override
    public com.tortelix.bridavik.repository.behavior.BehaviorUploadFeatureFlag featureFlag() {
      return singletonCImpl.bindBehaviorUploadFeatureFlagProvider.get();
    }

    @Override
    public com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderOwner reminderOwner() {
      return singletonCImpl.bindRelapseRecoveryReminderOwner_app_releaseProvider.get();
    }

    @Override
    public com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository repository() {
      return singletonCImpl.customCheckinRepositoryProvider.get();
    }

    @Override
    public com.tortelix.bridavik.repository.dopamine.CustomCheckinWorkflow workflow() {
      return singletonCImpl.customCheckinWorkflowProvider.get();
    }

    @Override
    public com.tortelix.bridavik.repository.dopamine.PersonalStatsUploader personalStatsUploader() {
      return singletonCImpl.personalStatsUploader2Provider.get();
    }

    @Override
    public com.tortelix.bridavik.repository.streak.AuthorityEligibilityFollowUpRunner runner() {
      return singletonCImpl.authorityEligibilityFollowUpRunnerProvider.get();
    }

    @Override
    public com.tortelix.bridavik.sync.repository.SyncRepository syncRepository() {
      return singletonCImpl.provideSyncRepositoryProvider.get();
    }

    @Override
    public com.tortelix.bridavik.database.dao.SyncUserStateDao syncUserStateDao() {
      return singletonCImpl.provideSyncUserStateDao();
    }

    @Override
    public com.tortelix.bridavik.database.dao.SyncDeviceStateDao syncDeviceStateDao() {
      return singletonCImpl.provideSyncDeviceStateDao();
    }

    @Override
    public com.tortelix.bridavik.database.dao.SyncUploadQueueDao syncUploadQueueDao() {
      return singletonCImpl.provideSyncUploadQueueDao();
    }

    @Override
    public com.tortelix.bridavik.sync.repository.SyncPushBatchExecutor syncPushBatchExecutor() {
      return singletonCImpl.syncPushBatchExecutor2Provider.get();
    }

    @Override
    public com.tortelix.bridavik.sync.repository.SyncPushReceiptApplier syncPushReceiptApplier() {
      return singletonCImpl.syncPushReceiptApplier2Provider.get();
    }

    @Override
    public com.tortelix.bridavik.sync.SyncChangeCollector syncChangeCollector() {
      return singletonCImpl.syncChangeCollector2Provider.get();
    }

    @Override
    public com.tortelix.bridavik.sync.backup.AutomaticBackupCoordinator automaticBackupCoordinator() {
      return singletonCImpl.automaticBackupCoordinator2Provider.get();
    }

    @Override
    public com.tortelix.bridavik.domain.auth.OnboardingChannelSelection onboardingChannelSelection() {
      return singletonCImpl.provideOnboardingChannelSelectionProvider.get();
    }

    @Override
    public com.tortelix.bridavik.repository.streak.StreakClockRepository streakClockRepository() {
      return singletonCImpl.streakClockRepository2();
    }

    @Override
    public com.tortelix.bridavik.widget.data.WidgetConfigRepository widgetConfigRepository() {
      return singletonCImpl.widgetConfigRepository2Provider.get();
    }

    @Override
    public com.tortelix.bridavik.widget.data.WidgetSettingsDataStore widgetSettingsDataStore() {
      return singletonCImpl.widgetSettingsDataStore2Provider.get();
    }

    @Override
    public com.tortelix.bridavik.widget.data.CustomCountdownDataStore customCountdownDataStore() {
      return singletonCImpl.customCountdownDataStore2Provider.get();
    }

    @Override
    public com.tortelix.bridavik.widget.data.WidgetBroadcaster widgetBroadcaster() {
      return singletonCImpl.widgetBroadcaster2Provider.get();
    }

    @Override
    public com.tortelix.bridavik.repository.UserDataRepository userDataRepository() {
      return singletonCImpl.provideUserDataRepositoryProvider.get();
    }

    @Override
    public com.tortelix.bridavik.repository.UserProfileDataStore userProfileDataStore() {
      return singletonCImpl.userProfileDataStore2Provider.get();
    }

    @Override
    public com.tortelix.bridavik.repository.ChallengeRepository challengeRepository() {
      return singletonCImpl.provideChallengeRepositoryProvider.get();
    }

    @Override
    public com.tortelix.bridavik.utils.UserManager userManager() {
      return singletonCImpl.userManager2Provider.get();
    }

    @Override
    public java.util.Set<java.lang.Boolean> getDisableFragmentGetContextFix() {
      return com.google.common.collect.ImmutableSet.<Boolean>of();
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionOutboxProcessor actionProcessor() {
      return singletonCImpl.behaviorEpisodeActionOutboxProcessorProvider.get();
    }

    @Override
    public com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionReconciliation actionReconciliation() {
      return singletonCImpl.bindReconciliation_app_releaseProvider.get();
    }

    @Override
    public com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle lifecycle() {
      return singletonCImpl.bindBehaviorEpisodeLifecycle_app_releaseProvider.get();
    }

    @Override
    public com.tortelix.bridavik.repository.streak.PersonalizedBehaviorExperienceFeatureFlag personalizedExperienceFlag() {
      return singletonCImpl.bindPersonalizedBehaviorExperienceFeatureFlag();
    }

    @Override
    public com.tortelix.bridavik.utils.security.EncryptedUserPreferences preferences() {
      return singletonCImpl.provideEncryptedUserPreferencesProvider.get();
    }

    @Override
    public com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjectionOwner proactiveOwner() {
      return singletonCImpl.bindProactiveProtectionProjectionOwnerProvider.get();
    }

    @Override
    public com.tortelix.bridavik.utils.security.EncryptedUserPreferences encryptedPreferences() {
      return singletonCImpl.provideEncryptedUserPreferencesProvider.get();
    }

    @Override
    public com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjectionOwner proactiveProtectionOwner() {
      return singletonCImpl.bindProactiveProtectionProjectionOwnerProvider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    private androidx.hilt.work.HiltWorkerFactory hiltWorkerFactory() {
      return androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory.provideFactory(com.google.common.collect.ImmutableMap.<String, javax.inject.Provider<androidx.hilt.work.WorkerAssistedFactory<? extends androidx.work.ListenableWorker>>>of());
    }

    private android.content.Context applicationContext() {
      return dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
    }

    private com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryOutboxDao provideAnalyticsDeliveryOutboxDao() {
      return com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsDeliveryOutboxDaoFactory.provideAnalyticsDeliveryOutboxDao(singletonCImpl.provideAnalyticsDatabaseProvider.get());
    }

    private com.tortelix.bridavik.analytics.network.AnalyticsSignatureInterceptor analyticsSignatureInterceptor() {
      return com.tortelix.bridavik.analytics.network.AnalyticsSignatureInterceptor_Factory.newInstance(singletonCImpl.serverClockOffsetProvider.get());
    }

    private com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStatsDao provideAnalyticsQueueHealthStatsDao() {
      return com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsQueueHealthStatsDaoFactory.provideAnalyticsQueueHealthStatsDao(singletonCImpl.provideAnalyticsDatabaseProvider.get());
    }

    private com.tortelix.bridavik.analytics.network.QueueHealthSignatureInterceptor queueHealthSignatureInterceptor() {
      return com.tortelix.bridavik.analytics.network.QueueHealthSignatureInterceptor_Factory.newInstance(singletonCImpl.serverClockOffsetProvider.get());
    }

    private com.tortelix.bridavik.analytics.queue.AnalyticsUploadGate provideAnalyticsUploadGate() {
      return com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsUploadGateFactory.provideAnalyticsUploadGate(singletonCImpl.persistentAnalyticsUploadGateProvider.get());
    }

    private com.tortelix.bridavik.analytics.activation.PaidActivationDao providePaidActivationDao() {
      return com.tortelix.bridavik.di.AnalyticsModule_ProvidePaidActivationDaoFactory.providePaidActivationDao(singletonCImpl.provideAnalyticsDatabaseProvider.get());
    }

    private com.tortelix.bridavik.repository.streak.PersonalizedBehaviorExperienceFeatureFlag bindPersonalizedBehaviorExperienceFeatureFlag() {
      return singletonCImpl.buildConfigPersonalizedBehaviorExperienceFeatureFlagProvider.get();
    }

    private com.tortelix.bridavik.analytics.queue.AnalyticsAccountDeletionCleanup provideAnalyticsAccountDeletionCleanup() {
      return com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsAccountDeletionCleanupFactory.provideAnalyticsAccountDeletionCleanup(singletonCImpl.databaseAnalyticsAccountDeletionCleanupProvider.get());
    }

    private com.tortelix.bridavik.database.dao.SyncUploadQueueDao provideSyncUploadQueueDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideSyncUploadQueueDaoFactory.provideSyncUploadQueueDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.database.dao.SyncDeviceStateDao provideSyncDeviceStateDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideSyncDeviceStateDaoFactory.provideSyncDeviceStateDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.database.dao.SyncUserStateDao provideSyncUserStateDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideSyncUserStateDaoFactory.provideSyncUserStateDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.database.dao.SyncOperationStateDao provideSyncOperationStateDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideSyncOperationStateDaoFactory.provideSyncOperationStateDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.database.dao.UserDataDao provideUserDataDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideUserDataDaoFactory.provideUserDataDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.database.dao.HealthValueHistoryDao provideHealthValueHistoryDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideHealthValueHistoryDaoFactory.provideHealthValueHistoryDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.database.dao.DopamineReflectionDao provideDopamineReflectionDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideDopamineReflectionDaoFactory.provideDopamineReflectionDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.database.dao.DopamineCheckinDayDao provideDopamineCheckinDayDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideDopamineCheckinDayDaoFactory.provideDopamineCheckinDayDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.database.dao.EarlyRiseCheckinDao provideEarlyRiseCheckinDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideEarlyRiseCheckinDaoFactory.provideEarlyRiseCheckinDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.database.dao.DopamineStatsSnapshotDao provideDopamineStatsSnapshotDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideDopamineStatsSnapshotDaoFactory.provideDopamineStatsSnapshotDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.database.dao.DopaminePornYearStatsDao provideDopaminePornYearStatsDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideDopaminePornYearStatsDaoFactory.provideDopaminePornYearStatsDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.repository.streak.LocalStreakOrigins localStreakOrigins() {
      return com.tortelix.bridavik.repository.streak.LocalStreakOrigins_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.customCheckinRepositoryProvider.get());
    }

    private com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker provideRecoveryDisplayDirtyMarker() {
      return com.tortelix.bridavik.di.RecoveryBindingsModule_ProvideRecoveryDisplayDirtyMarkerFactory.provideRecoveryDisplayDirtyMarker(singletonCImpl.provideRecoveryDisplaySnapshotDao(), dagger.internal.DoubleCheck.lazy(singletonCImpl.provideRecoveryRecommendationCoordinatorProvider));
    }

    private com.tortelix.bridavik.database.dao.RecoveryDisplaySnapshotDao provideRecoveryDisplaySnapshotDao() {
      return com.tortelix.bridavik.di.RecoveryBindingsModule_ProvideRecoveryDisplaySnapshotDaoFactory.provideRecoveryDisplaySnapshotDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.repository.recovery.RecoveryRecommendationStore provideRecoveryRecommendationStore() {
      return com.tortelix.bridavik.di.RecoveryBindingsModule_ProvideRecoveryRecommendationStoreFactory.provideRecoveryRecommendationStore(singletonCImpl.provideRecoveryDisplayRepositoryProvider.get());
    }

    private com.tortelix.bridavik.repository.streak.StreakClockRepository streakClockRepository2() {
      return com.tortelix.bridavik.repository.streak.StreakClockRepository_Factory.newInstance(singletonCImpl.provideUserDataRepositoryProvider.get(), singletonCImpl.bindPendingStreakFactSourceProvider.get());
    }

    private com.tortelix.bridavik.database.dao.ChallengeDao provideChallengeDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideChallengeDaoFactory.provideChallengeDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.database.dao.DiaryDao provideDiaryDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideDiaryDaoFactory.provideDiaryDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.database.dao.RecoveryProgressSnapshotDao provideRecoveryProgressSnapshotDao() {
      return com.tortelix.bridavik.di.RecoveryBindingsModule_ProvideRecoveryProgressSnapshotDaoFactory.provideRecoveryProgressSnapshotDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.repository.recovery.RecoveryRecommendationFactsSource provideRecoveryRecommendationFactsSource() {
      return com.tortelix.bridavik.di.RecoveryBindingsModule_ProvideRecoveryRecommendationFactsSourceFactory.provideRecoveryRecommendationFactsSource(singletonCImpl.recoveryRepositoryProvider.get());
    }

    private com.tortelix.bridavik.repository.recovery.RecoveryRecommendationLifecycleSink provideRecoveryRecommendationLifecycleSink() {
      return com.tortelix.bridavik.di.RecoveryBindingsModule_ProvideRecoveryRecommendationLifecycleSinkFactory.provideRecoveryRecommendationLifecycleSink(singletonCImpl.recoveryRecommendationAnalyticsProvider.get());
    }

    private com.tortelix.bridavik.repository.streak.ObservationRequestIdProvider provideObservationRequestId() {
      return com.tortelix.bridavik.repository.streak.AuthorityEligibilityProviderModule_ProvideObservationRequestIdFactory.provideObservationRequestId();
    }

    private com.tortelix.bridavik.sync.restore.RestoreRuntime restoreRuntime() {
      return com.tortelix.bridavik.sync.restore.RestoreRuntime_Factory.newInstance(singletonCImpl.bindRestoreBehaviorCoordinatorProvider.get(), singletonCImpl.restoreCheckpointStoreProvider.get(), singletonCImpl.restoreMergeApplierProvider.get(), singletonCImpl.restoreLocalDataCleanerProvider.get(), singletonCImpl.bindBehaviorMigrationDiagnosticsProvider.get(), singletonCImpl.localRestorePointStoreProvider.get(), singletonCImpl.personalStatsUploadQueueProvider.get());
    }

    private com.tortelix.bridavik.repository.behavior.NextDecisionEpisodeSource provideNextDecisionEpisodeSource() {
      return com.tortelix.bridavik.di.RecoveryBindingsModule_ProvideNextDecisionEpisodeSourceFactory.provideNextDecisionEpisodeSource(singletonCImpl.serverEpisodeActionRecommendationRepositoryProvider.get(), singletonCImpl.abstinenceRolloutControlsProvider.get(), singletonCImpl.personalizationConsentRepositoryProvider.get());
    }

    private com.tortelix.bridavik.database.dao.ProactiveProtectionDao provideProactiveProtectionDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideProactiveProtectionDaoFactory.provideProactiveProtectionDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.repository.proactive.SystemProactiveProtectionClock systemProactiveProtectionClock() {
      return com.tortelix.bridavik.repository.proactive.SystemProactiveProtectionClock_Factory.newInstance();
    }

    private com.tortelix.bridavik.repository.proactive.SystemProactiveProtectionMonotonicClock systemProactiveProtectionMonotonicClock() {
      return com.tortelix.bridavik.repository.proactive.SystemProactiveProtectionMonotonicClock_Factory.newInstance();
    }

    private com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao provideIm2ConversationDao() {
      return com.tortelix.bridavik.di.Im2ProviderModule_ProvideIm2ConversationDaoFactory.provideIm2ConversationDao(singletonCImpl.provideIm2DatabaseProvider.get());
    }

    private com.tortelix.bridavik.data.im2.local.dao.Im2MessageDao provideIm2MessageDao() {
      return com.tortelix.bridavik.di.Im2ProviderModule_ProvideIm2MessageDaoFactory.provideIm2MessageDao(singletonCImpl.provideIm2DatabaseProvider.get());
    }

    private com.tortelix.bridavik.ui.features.im2.viewmodels.Im2CurrentUserIdProvider provideIm2CurrentUserIdProvider() {
      return com.tortelix.bridavik.di.Im2ProviderModule_ProvideIm2CurrentUserIdProviderFactory.provideIm2CurrentUserIdProvider(singletonCImpl.provideEncryptedUserPreferencesProvider.get());
    }

    private com.tortelix.bridavik.data.im2.realtime.Im2ReconnectPolicy im2ReconnectPolicy() {
      return com.tortelix.bridavik.data.im2.realtime.Im2ReconnectPolicy_Factory.newInstance();
    }

    private com.tortelix.bridavik.data.im2.realtime.Im2SocketAuthRecovery im2SocketAuthRecovery() {
      return com.tortelix.bridavik.data.im2.realtime.Im2SocketAuthRecovery_Factory.newInstance(singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.tokenRefreshServiceProvider.get());
    }

    private com.tortelix.bridavik.analytics.AnalyticsActivityLifecycleObserver provideAnalyticsActivityLifecycleObserver() {
      return com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsActivityLifecycleObserverFactory.provideAnalyticsActivityLifecycleObserver(singletonCImpl.provideAnalyticsRecorderProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.provideAnalyticsUploadPolicyStateProvider.get());
    }

    private com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryLifecycleSignals provideAnalyticsDeliveryLifecycleSignals() {
      return com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsDeliveryLifecycleSignalsFactory.provideAnalyticsDeliveryLifecycleSignals(singletonCImpl.provideAnalyticsOutboxOwnerProvider.get(), singletonCImpl.provideAnalyticsUploadPolicyRefresherProvider.get(), singletonCImpl.provideAnalyticsQueueHealthReporterProvider.get(), singletonCImpl.provideAnalyticsDeliveryConfigurationRevisionProvider.get(), singletonCImpl.provideAnalyticsDeliveryWorkSchedulerProvider.get());
    }

    private com.tortelix.bridavik.analytics.network.ServerClockObserverInterceptor serverClockObserverInterceptor() {
      return com.tortelix.bridavik.analytics.network.ServerClockObserverInterceptor_Factory.newInstance(singletonCImpl.serverClockOffsetProvider.get());
    }

    private com.tortelix.bridavik.ui.app.DefaultAppStartupSubscriptionSource defaultAppStartupSubscriptionSource() {
      return com.tortelix.bridavik.ui.app.DefaultAppStartupSubscriptionSource_Factory.newInstance(singletonCImpl.billingRepository2Provider.get(), singletonCImpl.provideUserPreferencesRepositoryProvider.get(), singletonCImpl.provideAppPreferencesProvider.get());
    }

    private com.tortelix.bridavik.domain.auth.PhoneBindingGate bindPhoneBindingGate() {
      return singletonCImpl.requirePhoneBindingUseCase();
    }

    private com.tortelix.bridavik.domain.auth.RequirePhoneBindingUseCase requirePhoneBindingUseCase() {
      return com.tortelix.bridavik.domain.auth.RequirePhoneBindingUseCase_Factory.newInstance(singletonCImpl.provideAppPreferencesProvider.get(), singletonCImpl.authRepositoryProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());
    }

    private com.tortelix.bridavik.domain.im2.usecase.GetIm2LatestAnnouncementUseCase getIm2LatestAnnouncementUseCase() {
      return com.tortelix.bridavik.domain.im2.usecase.GetIm2LatestAnnouncementUseCase_Factory.newInstance(singletonCImpl.bindIm2RepositoryProvider.get());
    }

    private com.tortelix.bridavik.domain.im2.usecase.GetIm2AnnouncementHistoryUseCase getIm2AnnouncementHistoryUseCase() {
      return com.tortelix.bridavik.domain.im2.usecase.GetIm2AnnouncementHistoryUseCase_Factory.newInstance(singletonCImpl.bindIm2RepositoryProvider.get());
    }

    private com.tortelix.bridavik.domain.im2.usecase.ConsumeIm2AnnouncementInvalidationUseCase consumeIm2AnnouncementInvalidationUseCase() {
      return com.tortelix.bridavik.domain.im2.usecase.ConsumeIm2AnnouncementInvalidationUseCase_Factory.newInstance(singletonCImpl.bindIm2AnnouncementInvalidationStoreProvider.get());
    }

    private com.tortelix.bridavik.domain.im2.usecase.ObserveIm2ConversationsUseCase observeIm2ConversationsUseCase() {
      return com.tortelix.bridavik.domain.im2.usecase.ObserveIm2ConversationsUseCase_Factory.newInstance(singletonCImpl.bindIm2RepositoryProvider.get());
    }

    private com.tortelix.bridavik.domain.im2.usecase.RefreshIm2ConversationsUseCase refreshIm2ConversationsUseCase() {
      return com.tortelix.bridavik.domain.im2.usecase.RefreshIm2ConversationsUseCase_Factory.newInstance(singletonCImpl.bindIm2RepositoryProvider.get());
    }

    private com.tortelix.bridavik.domain.im2.usecase.Im2JoinGroupUseCase im2JoinGroupUseCase() {
      return com.tortelix.bridavik.domain.im2.usecase.Im2JoinGroupUseCase_Factory.newInstance(singletonCImpl.bindIm2RepositoryProvider.get());
    }

    private com.tortelix.bridavik.domain.im2.usecase.GetIm2GroupQuotaUseCase getIm2GroupQuotaUseCase() {
      return com.tortelix.bridavik.domain.im2.usecase.GetIm2GroupQuotaUseCase_Factory.newInstance(singletonCImpl.bindIm2RepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationUseCases im2ConversationUseCases() {
      return com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationUseCases_Factory.newInstance(singletonCImpl.observeIm2ConversationsUseCase(), singletonCImpl.observeIm2ConversationMessagesUseCase(), singletonCImpl.sendIm2TextMessageUseCase(), singletonCImpl.retrySendIm2MessageUseCase(), singletonCImpl.reportIm2ReadSeqUseCase(), singletonCImpl.im2GetGroupMembersUseCase());
    }

    private com.tortelix.bridavik.domain.im2.usecase.ObserveIm2ConversationMessagesUseCase observeIm2ConversationMessagesUseCase() {
      return com.tortelix.bridavik.domain.im2.usecase.ObserveIm2ConversationMessagesUseCase_Factory.newInstance(singletonCImpl.bindIm2ConversationMessageRepositoryProvider.get());
    }

    private com.tortelix.bridavik.domain.im2.usecase.SendIm2TextMessageUseCase sendIm2TextMessageUseCase() {
      return com.tortelix.bridavik.domain.im2.usecase.SendIm2TextMessageUseCase_Factory.newInstance(singletonCImpl.bindIm2ConversationMessageRepositoryProvider.get());
    }

    private com.tortelix.bridavik.domain.im2.usecase.RetrySendIm2MessageUseCase retrySendIm2MessageUseCase() {
      return com.tortelix.bridavik.domain.im2.usecase.RetrySendIm2MessageUseCase_Factory.newInstance(singletonCImpl.bindIm2ConversationMessageRepositoryProvider.get());
    }

    private com.tortelix.bridavik.domain.im2.usecase.ReportIm2ReadSeqUseCase reportIm2ReadSeqUseCase() {
      return com.tortelix.bridavik.domain.im2.usecase.ReportIm2ReadSeqUseCase_Factory.newInstance(singletonCImpl.bindIm2ConversationMessageRepositoryProvider.get());
    }

    private com.tortelix.bridavik.domain.im2.usecase.Im2GetGroupMembersUseCase im2GetGroupMembersUseCase() {
      return com.tortelix.bridavik.domain.im2.usecase.Im2GetGroupMembersUseCase_Factory.newInstance(singletonCImpl.bindIm2RepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.features.im2.session.Im2ConversationSessionFactory bindIm2ConversationSessionFactory() {
      return singletonCImpl.defaultIm2ConversationSessionFactory();
    }

    private com.tortelix.bridavik.ui.features.im2.session.DefaultIm2ConversationSessionFactory defaultIm2ConversationSessionFactory() {
      return com.tortelix.bridavik.ui.features.im2.session.DefaultIm2ConversationSessionFactory_Factory.newInstance(singletonCImpl.bindIm2ConversationSessionGateway());
    }

    private com.tortelix.bridavik.ui.features.im2.session.Im2ConversationSessionGateway bindIm2ConversationSessionGateway() {
      return singletonCImpl.repositoryIm2ConversationSessionGateway();
    }

    private com.tortelix.bridavik.ui.features.im2.session.RepositoryIm2ConversationSessionGateway repositoryIm2ConversationSessionGateway() {
      return com.tortelix.bridavik.ui.features.im2.session.RepositoryIm2ConversationSessionGateway_Factory.newInstance(singletonCImpl.bindIm2ConversationSessionRepositoryProvider.get());
    }

    private com.tortelix.bridavik.domain.im2.usecase.Im2GetGroupDetailUseCase im2GetGroupDetailUseCase() {
      return com.tortelix.bridavik.domain.im2.usecase.Im2GetGroupDetailUseCase_Factory.newInstance(singletonCImpl.bindIm2RepositoryProvider.get());
    }

    private com.tortelix.bridavik.domain.im2.usecase.Im2LeaveGroupUseCase im2LeaveGroupUseCase() {
      return com.tortelix.bridavik.domain.im2.usecase.Im2LeaveGroupUseCase_Factory.newInstance(singletonCImpl.bindIm2RepositoryProvider.get());
    }

    private com.tortelix.bridavik.domain.im2.usecase.Im2MuteMemberUseCase im2MuteMemberUseCase() {
      return com.tortelix.bridavik.domain.im2.usecase.Im2MuteMemberUseCase_Factory.newInstance(singletonCImpl.bindIm2RepositoryProvider.get());
    }

    private com.tortelix.bridavik.domain.im2.usecase.Im2KickMemberUseCase im2KickMemberUseCase() {
      return com.tortelix.bridavik.domain.im2.usecase.Im2KickMemberUseCase_Factory.newInstance(singletonCImpl.bindIm2RepositoryProvider.get());
    }

    private com.tortelix.bridavik.domain.im2.usecase.SyncIm2ConversationsUseCase syncIm2ConversationsUseCase() {
      return com.tortelix.bridavik.domain.im2.usecase.SyncIm2ConversationsUseCase_Factory.newInstance(singletonCImpl.bindIm2RepositoryProvider.get());
    }

    private com.tortelix.bridavik.repository.AchievementRepository provideAchievementRepository() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideAchievementRepositoryFactory.provideAchievementRepository(singletonCImpl.provideAchievementDao(), singletonCImpl.provideAppPreferencesProvider.get());
    }

    private com.tortelix.bridavik.database.dao.AchievementDao provideAchievementDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideAchievementDaoFactory.provideAchievementDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.network.llm.LlmStreamService llmStreamService() {
      return com.tortelix.bridavik.network.llm.LlmStreamService_Factory.newInstance(singletonCImpl.provideAiServiceOkHttpClientProvider.get());
    }

    private com.tortelix.bridavik.database.dao.AudioCollectionHistoryDao provideAudioCollectionHistoryDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideAudioCollectionHistoryDaoFactory.provideAudioCollectionHistoryDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.repository.DiaryRepository provideDiaryRepository() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideDiaryRepositoryFactory.provideDiaryRepository(singletonCImpl.provideDiaryDao(), singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.reflectionDiaryCompletionOwnerProvider.get(), singletonCImpl.provideBehaviorClockProvider.get(), singletonCImpl.provideRecoveryDisplayDirtyMarker());
    }

    private com.tortelix.bridavik.database.dao.DopamineActivityConfigDao provideActivityConfigDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideActivityConfigDaoFactory.provideActivityConfigDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.repository.FeedbackDataSource bindFeedbackDataSource() {
      return singletonCImpl.feedbackRepositoryProvider.get();
    }

    private com.tortelix.bridavik.repository.YearReasonRepository provideYearReasonRepository() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideYearReasonRepositoryFactory.provideYearReasonRepository(singletonCImpl.provideYearReasonDao(), singletonCImpl.provideSyncRepositoryProvider.get());
    }

    private com.tortelix.bridavik.database.dao.YearReasonDao provideYearReasonDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideYearReasonDaoFactory.provideYearReasonDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.database.dao.ActivityDailyClickDao provideActivityDailyClickDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideActivityDailyClickDaoFactory.provideActivityDailyClickDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.repository.AppInfoRepository provideAppInfoRepository() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideAppInfoRepositoryFactory.provideAppInfoRepository(singletonCImpl.provideAppInfoDao());
    }

    private com.tortelix.bridavik.database.dao.AppInfoDao provideAppInfoDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideAppInfoDaoFactory.provideAppInfoDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.database.dao.AuthUserDao provideAuthUserDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideAuthUserDaoFactory.provideAuthUserDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.database.dao.LongTermReviewDao provideLongTermReviewDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideLongTermReviewDaoFactory.provideLongTermReviewDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.database.dao.LongTermChangeProjectionDao provideLongTermChangeProjectionDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideLongTermChangeProjectionDaoFactory.provideLongTermChangeProjectionDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.database.dao.NextDecisionPeriodDao provideNextDecisionPeriodDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideNextDecisionPeriodDaoFactory.provideNextDecisionPeriodDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.behavior.RelapseEpisodeProjectionFactory relapseEpisodeProjectionFactory() {
      return com.tortelix.bridavik.ui.viewmodels.behavior.RelapseEpisodeProjectionFactory_Factory.newInstance(singletonCImpl.bindBehaviorEpisodeLifecycle_app_releaseProvider.get(), singletonCImpl.bindRelapseEpisodeSourceAdapter_app_releaseProvider.get(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.repository.behavior.RandomSosEventIdProvider randomSosEventIdProvider() {
      return com.tortelix.bridavik.repository.behavior.RandomSosEventIdProvider_Factory.newInstance();
    }

    private com.tortelix.bridavik.database.dao.MakeupEditQuotaDao provideMakeupEditQuotaDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideMakeupEditQuotaDaoFactory.provideMakeupEditQuotaDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private com.tortelix.bridavik.repository.media.HomeAchievementImageSaver homeAchievementImageSaver() {
      return com.tortelix.bridavik.repository.media.HomeAchievementImageSaver_Factory.newInstance(singletonCImpl.applicationContext());
    }

    private com.tortelix.bridavik.repository.recovery.RecoveryRecommendationOrchestrator provideRecoveryRecommendationOrchestrator() {
      return com.tortelix.bridavik.di.RecoveryBindingsModule_ProvideRecoveryRecommendationOrchestratorFactory.provideRecoveryRecommendationOrchestrator(singletonCImpl.provideRecoveryRecommendationCoordinatorProvider.get());
    }

    private com.tortelix.bridavik.domain.streak.ImportLocalStreakUseCase importLocalStreakUseCase() {
      return com.tortelix.bridavik.domain.streak.ImportLocalStreakUseCase_Factory.newInstance(singletonCImpl.provideUserDataRepositoryProvider.get(), singletonCImpl.provideChallengeRepositoryProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.customCheckinRepositoryProvider.get());
    }

    private com.tortelix.bridavik.domain.streak.RelapseRecorder relapseRecorder() {
      return com.tortelix.bridavik.domain.streak.RelapseRecorder_Factory.newInstance(singletonCImpl.provideUserDataRepositoryProvider.get(), singletonCImpl.provideChallengeRepositoryProvider.get());
    }

    private com.tortelix.bridavik.database.dao.DnsBlockedDomainDao provideDnsBlockedDomainDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideDnsBlockedDomainDaoFactory.provideDnsBlockedDomainDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    private android.app.Application application() {
      return dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule);
    }

    private com.tortelix.bridavik.repository.recovery.RecoveryDisplaySource provideRecoveryDisplaySource() {
      return com.tortelix.bridavik.di.RecoveryBindingsModule_ProvideRecoveryDisplaySourceFactory.provideRecoveryDisplaySource(singletonCImpl.provideRecoveryDisplayRepositoryProvider.get());
    }

    private com.tortelix.bridavik.repository.recovery.BehaviorGrowthSummarySource provideBehaviorGrowthSummarySource() {
      return com.tortelix.bridavik.di.RecoveryBindingsModule_ProvideBehaviorGrowthSummarySourceFactory.provideBehaviorGrowthSummarySource(singletonCImpl.retrofitBehaviorGrowthSummaryRepositoryProvider.get());
    }

    private com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReviewSource provideRecoveryWeeklyReviewSource() {
      return com.tortelix.bridavik.di.RecoveryBindingsModule_ProvideRecoveryWeeklyReviewSourceFactory.provideRecoveryWeeklyReviewSource(singletonCImpl.recoveryWeeklyReviewRepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressLearningFeatures provideRecoveryProgressLearningFeatures() {
      return com.tortelix.bridavik.di.RecoveryBindingsModule_ProvideRecoveryProgressLearningFeaturesFactory.provideRecoveryProgressLearningFeatures(singletonCImpl.provideBehaviorGrowthFeatureFlag(), singletonCImpl.providePersonalInsightReader(), singletonCImpl.providePersonalInsightAnalytics(), singletonCImpl.providePersonalMapReader(), singletonCImpl.bindProactiveProtectionProjectionOwnerProvider.get(), singletonCImpl.proactiveProtectionPlanRuntime(), singletonCImpl.abstinenceRolloutControlsProvider.get(), singletonCImpl.bindPersonalizedBehaviorExperienceFeatureFlag());
    }

    private com.tortelix.bridavik.repository.recovery.BehaviorGrowthFeatureFlag provideBehaviorGrowthFeatureFlag() {
      return com.tortelix.bridavik.di.RecoveryBindingsModule_ProvideBehaviorGrowthFeatureFlagFactory.provideBehaviorGrowthFeatureFlag(singletonCImpl.abstinenceRolloutControlsProvider.get());
    }

    private com.tortelix.bridavik.repository.recovery.PersonalInsightReader providePersonalInsightReader() {
      return com.tortelix.bridavik.di.RecoveryBindingsModule_ProvidePersonalInsightReaderFactory.providePersonalInsightReader(singletonCImpl.defaultPersonalInsightReaderProvider.get());
    }

    private com.tortelix.bridavik.repository.recovery.PersonalInsightSource providePersonalInsightSource() {
      return com.tortelix.bridavik.di.RecoveryBindingsModule_ProvidePersonalInsightSourceFactory.providePersonalInsightSource(singletonCImpl.retrofitPersonalInsightRepositoryProvider.get());
    }

    private com.tortelix.bridavik.repository.recovery.PersonalInsightReadFeatureFlag providePersonalInsightReadFeatureFlag() {
      return com.tortelix.bridavik.di.RecoveryBindingsModule_ProvidePersonalInsightReadFeatureFlagFactory.providePersonalInsightReadFeatureFlag(singletonCImpl.abstinenceRolloutControlsProvider.get());
    }

    private com.tortelix.bridavik.repository.recovery.PersonalInsightAnalytics providePersonalInsightAnalytics() {
      return com.tortelix.bridavik.di.RecoveryBindingsModule_ProvidePersonalInsightAnalyticsFactory.providePersonalInsightAnalytics(singletonCImpl.analyticsPersonalInsightAnalyticsProvider.get());
    }

    private com.tortelix.bridavik.repository.recovery.PersonalMapReader providePersonalMapReader() {
      return com.tortelix.bridavik.di.RecoveryBindingsModule_ProvidePersonalMapReaderFactory.providePersonalMapReader(singletonCImpl.defaultPersonalMapReaderProvider.get());
    }

    private com.tortelix.bridavik.repository.recovery.PersonalMapV2FeatureFlag providePersonalMapV2FeatureFlag() {
      return com.tortelix.bridavik.di.RecoveryBindingsModule_ProvidePersonalMapV2FeatureFlagFactory.providePersonalMapV2FeatureFlag(singletonCImpl.abstinenceRolloutControlsProvider.get());
    }

    private com.tortelix.bridavik.repository.proactive.ProactiveProtectionPlanRuntime proactiveProtectionPlanRuntime() {
      return com.tortelix.bridavik.repository.proactive.ProactiveProtectionPlanRuntime_Factory.newInstance(singletonCImpl.defaultProactivePlanCreatorProvider.get(), singletonCImpl.defaultProactivePlanManagerProvider.get());
    }

    private com.tortelix.bridavik.ui.features.mutualaid.DefaultMutualAidUnreadAggregator defaultMutualAidUnreadAggregator() {
      return new com.tortelix.bridavik.ui.features.mutualaid.DefaultMutualAidUnreadAggregator(singletonCImpl.provideIm2ConversationDao(), singletonCImpl.forumNotificationRepositoryProvider.get());
    }

    private com.tortelix.bridavik.database.dao.AppNetworkBlockRuleDao provideAppNetworkBlockRuleDao() {
      return com.tortelix.bridavik.di.DatabaseModule_ProvideAppNetworkBlockRuleDaoFactory.provideAppNetworkBlockRuleDao(singletonCImpl.provideBridavikDatabaseProvider.get());
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    private com.tortelix.bridavik.BridavikApplication injectBridavikApplication2(com.tortelix.bridavik.BridavikApplication instance) {
      com.tortelix.bridavik.BridavikApplication_MembersInjector.injectWorkerFactory(instance, singletonCImpl.hiltWorkerFactory());
      com.tortelix.bridavik.BridavikApplication_MembersInjector.injectVpnController(instance, singletonCImpl.vpnControllerProvider.get());
      com.tortelix.bridavik.BridavikApplication_MembersInjector.injectPaidActivationCommandProcessor(instance, singletonCImpl.providePaidActivationCommandProcessorProvider.get());
      com.tortelix.bridavik.BridavikApplication_MembersInjector.injectAppFirstOpenPaidActivationAdapter(instance, singletonCImpl.provideAppFirstOpenPaidActivationAdapterProvider.get());
      com.tortelix.bridavik.BridavikApplication_MembersInjector.injectPersonalizationConsentRepository(instance, singletonCImpl.personalizationConsentRepositoryProvider.get());
      com.tortelix.bridavik.BridavikApplication_MembersInjector.injectProactiveProtectionSyncScheduler(instance, singletonCImpl.proactiveProtectionSyncSchedulerProvider.get());
      com.tortelix.bridavik.BridavikApplication_MembersInjector.injectIncidentWorkScheduler(instance, singletonCImpl.provideIncidentWorkSchedulerProvider.get());
      return instance;
    }

    private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id / 100) {
          case 0: return get0();
          case 1: return get1();
          case 2: return get2();
          case 3: return get3();
          case 4: return get4();
          case 5: return get5();
          default: throw new AssertionError(id);
        }
      }

      private T get0() {
        switch (id) {
          case 1: // com.tortelix.bridavik.service.vpn.VpnController
          return (T) com.tortelix.bridavik.service.vpn.VpnController_Factory.newInstance(singletonCImpl.applicationContext());

          case 3: // com.tortelix.bridavik.analytics.activation.PaidActivationCommandProcessor
          return (T) com.tortelix.bridavik.di.PaidActivationBindingsModule_ProvidePaidActivationCommandProcessorFactory.providePaidActivationCommandProcessor(singletonCImpl.providePaidActivationFlowProvider.get(), singletonCImpl.providePaidActivationInitializationProvider.get(), singletonCImpl.providePaidActivationCommandInboxProvider.get());

          case 4: // com.tortelix.bridavik.analytics.activation.PaidActivationFlow
          return (T) com.tortelix.bridavik.di.PaidActivationBindingsModule_ProvidePaidActivationFlowFactory.providePaidActivationFlow(singletonCImpl.provideAnalyticsDatabaseProvider.get(), singletonCImpl.provideAnalyticsGsonProvider.get(), singletonCImpl.anonymousIdProviderProvider.get(), singletonCImpl.provideAnalyticsOutboxOwnerProvider.get(), singletonCImpl.provideAnalyticsUploadPolicyStateProvider.get(), singletonCImpl.provideAnalyticsUploadGate(), singletonCImpl.provideExperienceDependencyRevisionRegistryProvider.get());

          case 5: // com.tortelix.bridavik.analytics.queue.AnalyticsQueueDatabase
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsDatabaseFactory.provideAnalyticsDatabase(singletonCImpl.applicationContext());

          case 6: // com.google.gson.Gson
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsGsonFactory.provideAnalyticsGson();

          case 7: // com.tortelix.bridavik.analytics.id.AnonymousIdProvider
          return (T) com.tortelix.bridavik.analytics.id.AnonymousIdProvider_Factory.newInstance(singletonCImpl.provideAppPreferencesProvider.get());

          case 8: // com.tortelix.bridavik.utils.preferences.AppPreferences
          return (T) com.tortelix.bridavik.di.UserPreferencesModule_ProvideAppPreferencesFactory.provideAppPreferences(singletonCImpl.applicationContext());

          case 9: // com.tortelix.bridavik.analytics.delivery.AnalyticsOutboxOwner
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsOutboxOwnerFactory.provideAnalyticsOutboxOwner(singletonCImpl.provideAnalyticsDeliveryOutboxDao(), singletonCImpl.provideAnalyticsGsonProvider.get(), singletonCImpl.provideAnalyticsProtocolV2ApiServiceProvider.get(), singletonCImpl.provideAnalyticsDeliveryPolicyProvider.get(), singletonCImpl.provideAnalyticsQueueHealthStatsProvider.get(), singletonCImpl.provideAnalyticsQueueHealthReporterProvider.get(), singletonCImpl.provideAnalyticsUploadPolicyStateProvider.get(), singletonCImpl.provideAnalyticsUploadGate());

          case 11: // com.tortelix.bridavik.analytics.network.AnalyticsProtocolV2ApiService
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsProtocolV2ApiServiceFactory.provideAnalyticsProtocolV2ApiService(singletonCImpl.provideAnalyticsRetrofitProvider.get());

          case 12: // @javax.inject.Named(value="analyticsRetrofit") retrofit2.Retrofit
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsRetrofitFactory.provideAnalyticsRetrofit(singletonCImpl.provideAnalyticsOkHttpClientProvider.get());

          case 13: // @javax.inject.Named(value="analyticsOkHttpClient") okhttp3.OkHttpClient
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsOkHttpClientFactory.provideAnalyticsOkHttpClient(singletonCImpl.userAgentInterceptorProvider.get(), singletonCImpl.analyticsSignatureInterceptor());

          case 14: // com.tortelix.bridavik.network.interceptors.UserAgentInterceptor
          return (T) com.tortelix.bridavik.network.interceptors.UserAgentInterceptor_Factory.newInstance();

          case 16: // com.tortelix.bridavik.analytics.network.ServerClockOffset
          return (T) com.tortelix.bridavik.analytics.network.ServerClockOffset_Factory.newInstance();

          case 17: // com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryPolicy
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsDeliveryPolicyFactory.provideAnalyticsDeliveryPolicy(singletonCImpl.provideAnalyticsUploadPolicyStateProvider.get());

          case 18: // com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsUploadPolicyStateFactory.provideAnalyticsUploadPolicyState(singletonCImpl.applicationContext(), singletonCImpl.anonymousIdProviderProvider.get(), singletonCImpl.serverClockOffsetProvider.get());

          case 19: // com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthStats
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsQueueHealthStatsFactory.provideAnalyticsQueueHealthStats(singletonCImpl.provideAnalyticsQueueHealthStatsDao());

          case 21: // com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthReporter
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsQueueHealthReporterFactory.provideAnalyticsQueueHealthReporter(singletonCImpl.provideAnalyticsQueueHealthProvider.get(), singletonCImpl.provideClientQualityApiServiceProvider.get(), singletonCImpl.provideQueueHealthReportGateProvider.get(), singletonCImpl.anonymousIdProviderProvider.get(), singletonCImpl.provideAnalyticsUploadPolicyStateProvider.get());

          case 22: // com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealth
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsQueueHealthFactory.provideAnalyticsQueueHealth(singletonCImpl.provideAnalyticsDatabaseProvider.get(), singletonCImpl.provideAnalyticsQueueHealthStatsProvider.get());

          case 23: // com.tortelix.bridavik.analytics.network.ClientQualityApiService
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideClientQualityApiServiceFactory.provideClientQualityApiService(singletonCImpl.provideClientQualityRetrofitProvider.get());

          case 24: // @javax.inject.Named(value="clientQualityRetrofit") retrofit2.Retrofit
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideClientQualityRetrofitFactory.provideClientQualityRetrofit(singletonCImpl.provideClientQualityOkHttpClientProvider.get());

          case 25: // @javax.inject.Named(value="clientQualityOkHttpClient") okhttp3.OkHttpClient
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideClientQualityOkHttpClientFactory.provideClientQualityOkHttpClient(singletonCImpl.userAgentInterceptorProvider.get(), singletonCImpl.queueHealthSignatureInterceptor());

          case 27: // com.tortelix.bridavik.analytics.queue.QueueHealthReportGate
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideQueueHealthReportGateFactory.provideQueueHealthReportGate(singletonCImpl.applicationContext());

          case 29: // com.tortelix.bridavik.analytics.queue.PersistentAnalyticsUploadGate
          return (T) com.tortelix.bridavik.analytics.queue.PersistentAnalyticsUploadGate_Factory.newInstance(singletonCImpl.applicationContext(), singletonCImpl.provideAnalyticsDatabaseProvider.get());

          case 30: // com.tortelix.bridavik.analytics.experience.ExperienceDependencyRevisionRegistry
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideExperienceDependencyRevisionRegistryFactory.provideExperienceDependencyRevisionRegistry();

          case 31: // com.tortelix.bridavik.analytics.activation.PaidActivationInitialization
          return (T) com.tortelix.bridavik.di.PaidActivationBindingsModule_ProvidePaidActivationInitializationFactory.providePaidActivationInitialization();

          case 32: // com.tortelix.bridavik.analytics.activation.PaidActivationCommandInbox
          return (T) com.tortelix.bridavik.di.PaidActivationBindingsModule_ProvidePaidActivationCommandInboxFactory.providePaidActivationCommandInbox(singletonCImpl.providePaidActivationDao(), singletonCImpl.provideAnalyticsGsonProvider.get(), singletonCImpl.provideAnalyticsUploadGate());

          case 34: // com.tortelix.bridavik.analytics.activation.AppFirstOpenPaidActivationAdapter
          return (T) com.tortelix.bridavik.di.PaidActivationBindingsModule_ProvideAppFirstOpenPaidActivationAdapterFactory.provideAppFirstOpenPaidActivationAdapter(singletonCImpl.providePaidActivationFlowProvider.get(), singletonCImpl.provideLegacyPaidActivationMigrationProvider.get(), singletonCImpl.providePaidActivationInitializationProvider.get());

          case 35: // com.tortelix.bridavik.analytics.activation.LegacyPaidActivationMigration
          return (T) com.tortelix.bridavik.di.PaidActivationBindingsModule_ProvideLegacyPaidActivationMigrationFactory.provideLegacyPaidActivationMigration(singletonCImpl.applicationContext(), singletonCImpl.provideAnalyticsDatabaseProvider.get(), singletonCImpl.provideAnalyticsGsonProvider.get(), singletonCImpl.anonymousIdProviderProvider.get(), singletonCImpl.provideAnalyticsUploadGate());

          case 36: // com.tortelix.bridavik.repository.behavior.PersonalizationConsentRepository
          return (T) com.tortelix.bridavik.repository.behavior.PersonalizationConsentRepository_Factory.newInstance(singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 37: // com.tortelix.bridavik.utils.security.EncryptedUserPreferences
          return (T) com.tortelix.bridavik.di.UserPreferencesModule_ProvideEncryptedUserPreferencesFactory.provideEncryptedUserPreferences(singletonCImpl.applicationContext());

          case 38: // com.tortelix.bridavik.repository.proactive.ProactiveProtectionSyncScheduler
          return (T) com.tortelix.bridavik.repository.proactive.ProactiveProtectionSyncScheduler_Factory.newInstance(singletonCImpl.applicationContext(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.bindPersonalizedBehaviorExperienceFeatureFlag());

          case 40: // com.tortelix.bridavik.repository.streak.BuildConfigPersonalizedBehaviorExperienceFeatureFlag
          return (T) com.tortelix.bridavik.repository.streak.BuildConfigPersonalizedBehaviorExperienceFeatureFlag_Factory.newInstance();

          case 41: // com.tortelix.bridavik.incident.IncidentWorkScheduler
          return (T) com.tortelix.bridavik.di.IncidentEvidenceModule_ProvideIncidentWorkSchedulerFactory.provideIncidentWorkScheduler(singletonCImpl.applicationContext(), singletonCImpl.provideIncidentCredentialsProvider.get(), singletonCImpl.provideIncidentOutboxProvider.get(), singletonCImpl.provideIncidentUploaderProvider.get());

          case 42: // com.tortelix.bridavik.incident.IncidentCredentials
          return (T) com.tortelix.bridavik.di.IncidentEvidenceModule_ProvideIncidentCredentialsFactory.provideIncidentCredentials();

          case 43: // com.tortelix.bridavik.incident.IncidentEvidenceOutbox
          return (T) com.tortelix.bridavik.di.IncidentEvidenceModule_ProvideIncidentOutboxFactory.provideIncidentOutbox(singletonCImpl.provideIncidentDatabaseProvider.get(), singletonCImpl.provideAnalyticsGsonProvider.get());

          case 44: // com.tortelix.bridavik.incident.IncidentEvidenceDatabase
          return (T) com.tortelix.bridavik.di.IncidentEvidenceModule_ProvideIncidentDatabaseFactory.provideIncidentDatabase(singletonCImpl.applicationContext());

          case 45: // com.tortelix.bridavik.incident.IncidentEvidenceUploader
          return (T) com.tortelix.bridavik.di.IncidentEvidenceModule_ProvideIncidentUploaderFactory.provideIncidentUploader(singletonCImpl.provideIncidentCredentialsProvider.get(), singletonCImpl.provideIncidentOutboxProvider.get(), singletonCImpl.provideIncidentTransportProvider.get());

          case 46: // com.tortelix.bridavik.incident.IncidentBatchTransport
          return (T) com.tortelix.bridavik.di.IncidentEvidenceModule_ProvideIncidentTransportFactory.provideIncidentTransport(singletonCImpl.provideIncidentEvidenceApiProvider.get());

          case 47: // com.tortelix.bridavik.incident.IncidentEvidenceApi
          return (T) com.tortelix.bridavik.di.IncidentEvidenceModule_ProvideIncidentEvidenceApiFactory.provideIncidentEvidenceApi(singletonCImpl.provideIncidentOkHttpClientProvider.get(), singletonCImpl.provideAnalyticsGsonProvider.get());

          case 48: // @javax.inject.Named(value="incidentOkHttpClient") okhttp3.OkHttpClient
          return (T) com.tortelix.bridavik.di.IncidentEvidenceModule_ProvideIncidentOkHttpClientFactory.provideIncidentOkHttpClient(singletonCImpl.userAgentInterceptorProvider.get(), singletonCImpl.provideIncidentSignatureInterceptorProvider.get());

          case 49: // com.tortelix.bridavik.incident.IncidentSignatureInterceptor
          return (T) com.tortelix.bridavik.di.IncidentEvidenceModule_ProvideIncidentSignatureInterceptorFactory.provideIncidentSignatureInterceptor(singletonCImpl.provideIncidentCredentialsProvider.get(), singletonCImpl.anonymousIdProviderProvider.get());

          case 50: // com.tortelix.bridavik.analytics.activation.AuthPaidActivationAdapter
          return (T) com.tortelix.bridavik.di.PaidActivationBindingsModule_ProvideAuthPaidActivationAdapterFactory.provideAuthPaidActivationAdapter(singletonCImpl.providePaidActivationCommandProcessorProvider.get());

          case 51: // com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter
          return (T) com.tortelix.bridavik.di.PaidActivationBindingsModule_ProvideBillingPaidActivationAdapterFactory.provideBillingPaidActivationAdapter(singletonCImpl.providePaidActivationCommandProcessorProvider.get());

          case 52: // com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter
          return (T) com.tortelix.bridavik.di.PaidActivationBindingsModule_ProvideOnboardingPaidActivationAdapterFactory.provideOnboardingPaidActivationAdapter(singletonCImpl.providePaidActivationCommandProcessorProvider.get());

          case 53: // com.tortelix.bridavik.analytics.TypedAnalyticsRecorder
          return (T) com.tortelix.bridavik.analytics.TypedAnalyticsRecorder_Factory.newInstance(singletonCImpl.provideAnalyticsRecorderProvider.get());

          case 54: // com.tortelix.bridavik.analytics.AnalyticsRecorder
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsRecorderFactory.provideAnalyticsRecorder(singletonCImpl.anonymousIdProviderProvider.get(), singletonCImpl.provideAnalyticsRecorderOutboxProvider.get(), singletonCImpl.provideAnalyticsUploadPolicyStateProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 55: // com.tortelix.bridavik.analytics.AnalyticsRecorderOutbox
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsRecorderOutboxFactory.provideAnalyticsRecorderOutbox(singletonCImpl.provideAnalyticsOutboxOwnerProvider.get());

          case 57: // com.tortelix.bridavik.analytics.queue.DatabaseAnalyticsAccountDeletionCleanup
          return (T) com.tortelix.bridavik.analytics.queue.DatabaseAnalyticsAccountDeletionCleanup_Factory.newInstance(singletonCImpl.provideAnalyticsDeliveryWorkSchedulerProvider.get(), singletonCImpl.provideAnalyticsUploadGate(), singletonCImpl.provideAnalyticsOutboxOwnerProvider.get(), singletonCImpl.provideAnalyticsUploadPolicyStateProvider.get(), singletonCImpl.anonymousIdProviderProvider.get());

          case 58: // com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryWorkScheduler
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsDeliveryWorkSchedulerFactory.provideAnalyticsDeliveryWorkScheduler(singletonCImpl.applicationContext());

          case 59: // com.tortelix.bridavik.incident.IncidentEvidenceReporter
          return (T) com.tortelix.bridavik.di.IncidentEvidenceModule_ProvideIncidentReporterFactory.provideIncidentReporter(singletonCImpl.provideIncidentCredentialsProvider.get(), singletonCImpl.provideIncidentOutboxProvider.get(), singletonCImpl.provideIncidentWorkSchedulerProvider.get());

          case 60: // com.tortelix.bridavik.network.repository.BillingRepository
          return (T) com.tortelix.bridavik.network.repository.BillingRepository_Factory.newInstance(singletonCImpl.provideBillingApiServiceProvider.get(), singletonCImpl.networkErrorHandlerProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 61: // com.tortelix.bridavik.network.api.BillingApiService
          return (T) com.tortelix.bridavik.di.ApiModule_ProvideBillingApiServiceFactory.provideBillingApiService(singletonCImpl.provideRetrofitProvider.get());

          case 62: // retrofit2.Retrofit
          return (T) com.tortelix.bridavik.di.NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkHttpClientProvider.get());

          case 63: // okhttp3.OkHttpClient
          return (T) com.tortelix.bridavik.di.NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.authInterceptorProvider.get(), singletonCImpl.responseInterceptorProvider.get(), singletonCImpl.userAgentInterceptorProvider.get(), singletonCImpl.platformHeaderInterceptorProvider.get());

          case 64: // com.tortelix.bridavik.network.interceptors.AuthInterceptor
          return (T) com.tortelix.bridavik.network.interceptors.AuthInterceptor_Factory.newInstance(singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 65: // com.tortelix.bridavik.network.interceptors.ResponseInterceptor
          return (T) com.tortelix.bridavik.network.interceptors.ResponseInterceptor_Factory.newInstance(singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.tokenRefreshServiceProvider.get());

          case 66: // com.tortelix.bridavik.network.services.TokenRefreshService
          return (T) com.tortelix.bridavik.network.services.TokenRefreshService_Factory.newInstance(singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.provideRefreshRetrofitProvider.get(), singletonCImpl.provideLaunchValidationRetrofitProvider.get());

          case 67: // @javax.inject.Named(value="transient_apps") retrofit2.Retrofit
          return (T) com.tortelix.bridavik.di.NetworkModule_ProvideRefreshRetrofitFactory.provideRefreshRetrofit(singletonCImpl.provideRefreshOkHttpClientProvider.get());

          case 68: // @javax.inject.Named(value="transient_apps_client") okhttp3.OkHttpClient
          return (T) com.tortelix.bridavik.di.NetworkModule_ProvideRefreshOkHttpClientFactory.provideRefreshOkHttpClient(singletonCImpl.userAgentInterceptorProvider.get(), singletonCImpl.platformHeaderInterceptorProvider.get());

          case 69: // com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor
          return (T) com.tortelix.bridavik.network.interceptors.PlatformHeaderInterceptor_Factory.newInstance(singletonCImpl.anonymousIdProviderProvider.get());

          case 70: // @javax.inject.Named(value="instant_synapse") retrofit2.Retrofit
          return (T) com.tortelix.bridavik.di.NetworkModule_ProvideLaunchValidationRetrofitFactory.provideLaunchValidationRetrofit(singletonCImpl.provideLaunchValidationOkHttpClientProvider.get());

          case 71: // @javax.inject.Named(value="instant_synapse_client") okhttp3.OkHttpClient
          return (T) com.tortelix.bridavik.di.NetworkModule_ProvideLaunchValidationOkHttpClientFactory.provideLaunchValidationOkHttpClient(singletonCImpl.authInterceptorProvider.get(), singletonCImpl.userAgentInterceptorProvider.get(), singletonCImpl.platformHeaderInterceptorProvider.get());

          case 72: // com.tortelix.bridavik.network.error.NetworkErrorHandler
          return (T) com.tortelix.bridavik.network.error.NetworkErrorHandler_Factory.newInstance(singletonCImpl.applicationContext());

          case 73: // com.tortelix.bridavik.repository.behavior.DefaultBehaviorFactProjectionOwner
          return (T) com.tortelix.bridavik.repository.behavior.DefaultBehaviorFactProjectionOwner_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.provideUserDataRepositoryProvider.get(), singletonCImpl.provideChallengeRepositoryProvider.get(), singletonCImpl.dopamineStatsRepositoryProvider.get(), singletonCImpl.provideRecoveryDisplayDirtyMarker(), singletonCImpl.bindSchedulerProvider.get(), singletonCImpl.provideBehaviorClockProvider.get(), singletonCImpl.customCheckinRepositoryProvider.get());

          case 74: // com.tortelix.bridavik.database.BridavikDatabase
          return (T) com.tortelix.bridavik.di.DatabaseModule_ProvideBridavikDatabaseFactory.provideBridavikDatabase(singletonCImpl.applicationContext());

          case 75: // com.tortelix.bridavik.sync.repository.SyncRepository
          return (T) com.tortelix.bridavik.di.DatabaseModule_ProvideSyncRepositoryFactory.provideSyncRepository(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.provideCommitmentPreferencesProvider.get(), singletonCImpl.provideSyncApiServiceProvider.get(), singletonCImpl.provideSyncWorkSchedulerProvider.get(), singletonCImpl.syncPushBatchExecutor2Provider.get());

          case 76: // com.tortelix.bridavik.utils.preferences.CommitmentPreferences
          return (T) com.tortelix.bridavik.di.DatabaseModule_ProvideCommitmentPreferencesFactory.provideCommitmentPreferences(singletonCImpl.applicationContext());

          case 77: // com.tortelix.bridavik.network.api.SyncApiService
          return (T) com.tortelix.bridavik.di.ApiModule_ProvideSyncApiServiceFactory.provideSyncApiService(singletonCImpl.provideRetrofitProvider.get());

          case 78: // com.tortelix.bridavik.sync.repository.SyncWorkScheduler
          return (T) com.tortelix.bridavik.di.DatabaseModule_ProvideSyncWorkSchedulerFactory.provideSyncWorkScheduler(singletonCImpl.applicationContext());

          case 79: // com.tortelix.bridavik.sync.repository.SyncPushBatchExecutor
          return (T) com.tortelix.bridavik.sync.repository.SyncPushBatchExecutor_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.provideSyncUploadQueueDao(), singletonCImpl.provideSyncDeviceStateDao(), singletonCImpl.provideSyncUserStateDao(), singletonCImpl.provideSyncApiServiceProvider.get(), singletonCImpl.syncChangeCollector2Provider.get(), singletonCImpl.syncPushReceiptApplier2Provider.get(), singletonCImpl.syncOperationExecutorProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.customCheckinRepositoryProvider.get(), singletonCImpl.provideSyncRepositoryProvider);

          case 83: // com.tortelix.bridavik.sync.SyncChangeCollector
          return (T) com.tortelix.bridavik.sync.SyncChangeCollector_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get());

          case 84: // com.tortelix.bridavik.sync.repository.SyncPushReceiptApplier
          return (T) com.tortelix.bridavik.sync.repository.SyncPushReceiptApplier_Factory.newInstance(singletonCImpl.provideSyncUploadQueueDao());

          case 85: // com.tortelix.bridavik.sync.operation.SyncOperationExecutor
          return (T) com.tortelix.bridavik.sync.operation.SyncOperationExecutor_Factory.newInstance(singletonCImpl.provideSyncOperationStateStoreProvider.get());

          case 86: // com.tortelix.bridavik.sync.operation.SyncOperationStateStore
          return (T) com.tortelix.bridavik.di.DatabaseModule_ProvideSyncOperationStateStoreFactory.provideSyncOperationStateStore(singletonCImpl.provideSyncOperationStateDao());

          case 88: // com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
          return (T) com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository_Factory.newInstance(singletonCImpl.applicationContext(), singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.provideBridavikDatabaseProvider.get());

          case 89: // com.tortelix.bridavik.network.api.BehaviorDataApiService
          return (T) com.tortelix.bridavik.di.ApiModule_ProvideBehaviorDataApiServiceFactory.provideBehaviorDataApiService(singletonCImpl.provideRetrofitProvider.get());

          case 90: // com.tortelix.bridavik.repository.UserDataRepository
          return (T) com.tortelix.bridavik.di.DatabaseModule_ProvideUserDataRepositoryFactory.provideUserDataRepository(singletonCImpl.provideUserDataDao(), singletonCImpl.provideHealthValueHistoryRepositoryProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.dopamineStatsRepositoryProvider.get(), singletonCImpl.localStreakOrigins(), singletonCImpl.provideRecoveryDisplayDirtyMarker(), singletonCImpl.personalStatsUploadQueueProvider.get());

          case 92: // com.tortelix.bridavik.repository.HealthValueHistoryRepository
          return (T) com.tortelix.bridavik.di.DatabaseModule_ProvideHealthValueHistoryRepositoryFactory.provideHealthValueHistoryRepository(singletonCImpl.provideHealthValueHistoryDao());

          case 94: // com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository
          return (T) com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.provideDopamineReflectionDao(), singletonCImpl.provideDopamineCheckinDayDao(), singletonCImpl.provideEarlyRiseCheckinDao(), singletonCImpl.provideUserDataDao(), singletonCImpl.provideDopamineStatsSnapshotDao(), singletonCImpl.provideDopaminePornYearStatsDao(), singletonCImpl.customCheckinRepositoryProvider.get());

          default: throw new AssertionError(id);
        }
      }

      private T get1() {
        switch (id) {
          case 103: // com.tortelix.bridavik.repository.recovery.RecoveryRecommendationCoordinator
          return (T) com.tortelix.bridavik.di.RecoveryBindingsModule_ProvideRecoveryRecommendationCoordinatorFactory.provideRecoveryRecommendationCoordinator(singletonCImpl.provideRecoveryRecommendationStore(), singletonCImpl.provideRecoveryRecommendationFactsSource(), singletonCImpl.provideRecoveryRecommendationLifecycleSink(), singletonCImpl.personalizationConsentRepositoryProvider.get());

          case 105: // com.tortelix.bridavik.repository.recovery.RecoveryDisplayRepository
          return (T) com.tortelix.bridavik.di.RecoveryBindingsModule_ProvideRecoveryDisplayRepositoryFactory.provideRecoveryDisplayRepository(singletonCImpl.provideRecoveryDisplaySnapshotDao(), singletonCImpl.recoveryRepositoryProvider.get(), singletonCImpl.userManager2Provider.get());

          case 106: // com.tortelix.bridavik.repository.recovery.RecoveryRepository
          return (T) com.tortelix.bridavik.repository.recovery.RecoveryRepository_Factory.newInstance(singletonCImpl.userManager2Provider.get(), singletonCImpl.abstinenceStatsRepositoryProvider.get(), singletonCImpl.provideDopamineCheckinDayDao(), singletonCImpl.provideDopamineReflectionDao(), singletonCImpl.provideDiaryDao(), singletonCImpl.provideEarlyRiseCheckinDao(), singletonCImpl.provideRecoveryProgressSnapshotDao());

          case 107: // com.tortelix.bridavik.utils.UserManager
          return (T) new com.tortelix.bridavik.utils.UserManager(singletonCImpl.provideUserPreferencesRepositoryProvider.get());

          case 108: // com.tortelix.bridavik.repository.UserPreferencesRepository
          return (T) com.tortelix.bridavik.di.UserPreferencesModule_ProvideUserPreferencesRepositoryFactory.provideUserPreferencesRepository(singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.provideAppPreferencesProvider.get());

          case 109: // com.tortelix.bridavik.repository.AbstinenceStatsRepository
          return (T) com.tortelix.bridavik.repository.AbstinenceStatsRepository_Factory.newInstance(singletonCImpl.dopamineStatsRepositoryProvider.get(), singletonCImpl.streakClockRepository2(), singletonCImpl.provideUserDataRepositoryProvider.get(), singletonCImpl.leaderboardRepositoryProvider.get(), singletonCImpl.provideChallengeRepositoryProvider.get(), singletonCImpl.abstinenceAddictionPatternSourceProvider.get());

          case 111: // com.tortelix.bridavik.repository.streak.PendingStreakFactSource
          return (T) singletonCImpl.roomPendingStreakFactSourceProvider.get();

          case 112: // com.tortelix.bridavik.repository.streak.RoomPendingStreakFactSource
          return (T) com.tortelix.bridavik.repository.streak.RoomPendingStreakFactSource_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.customCheckinRepositoryProvider.get());

          case 113: // com.tortelix.bridavik.repository.LeaderboardRepository
          return (T) com.tortelix.bridavik.repository.LeaderboardRepository_Factory.newInstance(singletonCImpl.provideLeaderboardApiServiceProvider.get(), singletonCImpl.reportedStreakReporterProvider.get());

          case 114: // com.tortelix.bridavik.network.api.LeaderboardApiService
          return (T) com.tortelix.bridavik.di.ApiModule_ProvideLeaderboardApiServiceFactory.provideLeaderboardApiService(singletonCImpl.provideRetrofitProvider.get());

          case 115: // com.tortelix.bridavik.repository.streak.ReportedStreakReporter
          return (T) com.tortelix.bridavik.repository.streak.ReportedStreakReporter_Factory.newInstance(singletonCImpl.provideLeaderboardApiServiceProvider.get(), singletonCImpl.streakClockRepository2(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.customCheckinRepositoryProvider.get(), singletonCImpl.applicationContext());

          case 116: // com.tortelix.bridavik.repository.ChallengeRepository
          return (T) com.tortelix.bridavik.di.DatabaseModule_ProvideChallengeRepositoryFactory.provideChallengeRepository(singletonCImpl.provideChallengeDao(), singletonCImpl.provideDopamineCheckinDayDao(), singletonCImpl.provideDopamineReflectionDao(), singletonCImpl.provideUserDataDao(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.widgetBroadcaster2Provider.get(), singletonCImpl.customCheckinRepositoryProvider.get());

          case 118: // com.tortelix.bridavik.widget.data.WidgetBroadcaster
          return (T) com.tortelix.bridavik.widget.data.WidgetBroadcaster_Factory.newInstance(singletonCImpl.applicationContext());

          case 119: // com.tortelix.bridavik.repository.AbstinenceAddictionPatternSource
          return (T) com.tortelix.bridavik.repository.AbstinenceAddictionPatternSource_Factory.newInstance(singletonCImpl.bindProfileAnnualSurveyRepositoryProvider.get(), singletonCImpl.provideUserPreferencesRepositoryProvider.get());

          case 120: // com.tortelix.bridavik.repository.user.ProfileAnnualSurveyRepository
          return (T) singletonCImpl.defaultProfileAnnualSurveyRepositoryProvider.get();

          case 121: // com.tortelix.bridavik.repository.user.DefaultProfileAnnualSurveyRepository
          return (T) com.tortelix.bridavik.repository.user.DefaultProfileAnnualSurveyRepository_Factory.newInstance(singletonCImpl.provideUserApiServiceProvider.get(), singletonCImpl.profileAnnualSurveyCacheStoreProvider.get(), singletonCImpl.networkErrorHandlerProvider.get());

          case 122: // com.tortelix.bridavik.network.api.UserApiService
          return (T) com.tortelix.bridavik.di.ApiModule_ProvideUserApiServiceFactory.provideUserApiService(singletonCImpl.provideRetrofitProvider.get());

          case 123: // com.tortelix.bridavik.repository.user.ProfileAnnualSurveyCacheStore
          return (T) com.tortelix.bridavik.repository.user.ProfileAnnualSurveyCacheStore_Factory.newInstance(singletonCImpl.applicationContext(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 128: // com.tortelix.bridavik.analytics.RecoveryRecommendationAnalytics
          return (T) com.tortelix.bridavik.analytics.RecoveryRecommendationAnalytics_Factory.newInstance(singletonCImpl.provideAnalyticsRecorderProvider.get());

          case 129: // com.tortelix.bridavik.repository.dopamine.PersonalStatsUploadQueue
          return (T) com.tortelix.bridavik.repository.dopamine.PersonalStatsUploadQueue_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.applicationContext());

          case 130: // com.tortelix.bridavik.repository.behavior.BehaviorFactProjectionWorkScheduler
          return (T) singletonCImpl.workManagerBehaviorFactProjectionSchedulerProvider.get();

          case 131: // com.tortelix.bridavik.repository.behavior.WorkManagerBehaviorFactProjectionScheduler
          return (T) com.tortelix.bridavik.repository.behavior.WorkManagerBehaviorFactProjectionScheduler_Factory.newInstance(singletonCImpl.applicationContext());

          case 132: // com.tortelix.bridavik.repository.behavior.BehaviorClock
          return (T) com.tortelix.bridavik.repository.behavior.BehaviorCaptureProviderModule_ProvideBehaviorClockFactory.provideBehaviorClock();

          case 133: // com.tortelix.bridavik.repository.behavior.BehaviorReconciliation
          return (T) com.tortelix.bridavik.repository.behavior.BehaviorReconciliationModule_ProvideBehaviorReconciliationFactory.provideBehaviorReconciliation(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.retrofitBehaviorChangesRemoteProvider.get(), singletonCImpl.catalogBehaviorActivityResolverProvider.get(), singletonCImpl.provideBehaviorClockProvider.get(), singletonCImpl.bindBehaviorMigrationDiagnosticsProvider.get(), singletonCImpl.bindOwnerProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.customCheckinRepositoryProvider.get());

          case 134: // com.tortelix.bridavik.repository.behavior.RetrofitBehaviorChangesRemote
          return (T) com.tortelix.bridavik.repository.behavior.RetrofitBehaviorChangesRemote_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 135: // com.tortelix.bridavik.repository.behavior.CatalogBehaviorActivityResolver
          return (T) com.tortelix.bridavik.repository.behavior.CatalogBehaviorActivityResolver_Factory.newInstance(singletonCImpl.bindActivityCatalogRepositoryProvider.get());

          case 136: // com.tortelix.bridavik.repository.behavior.ActivityCatalogRepository
          return (T) singletonCImpl.defaultActivityCatalogRepositoryProvider.get();

          case 137: // com.tortelix.bridavik.repository.behavior.DefaultActivityCatalogRepository
          return (T) com.tortelix.bridavik.repository.behavior.DefaultActivityCatalogRepository_Factory.newInstance(singletonCImpl.bindActivityCatalogRemoteProvider.get(), singletonCImpl.bindActivityCatalogCacheProvider.get(), singletonCImpl.bindLegacyActivityNamesProvider.get());

          case 138: // com.tortelix.bridavik.repository.behavior.ActivityCatalogRemote
          return (T) singletonCImpl.retrofitActivityCatalogRemoteProvider.get();

          case 139: // com.tortelix.bridavik.repository.behavior.RetrofitActivityCatalogRemote
          return (T) com.tortelix.bridavik.repository.behavior.RetrofitActivityCatalogRemote_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get());

          case 140: // com.tortelix.bridavik.repository.behavior.ActivityCatalogCache
          return (T) singletonCImpl.sharedPreferencesActivityCatalogCacheProvider.get();

          case 141: // com.tortelix.bridavik.repository.behavior.SharedPreferencesActivityCatalogCache
          return (T) com.tortelix.bridavik.repository.behavior.SharedPreferencesActivityCatalogCache_Factory.newInstance(singletonCImpl.applicationContext());

          case 142: // com.tortelix.bridavik.repository.behavior.LegacyActivityNames
          return (T) singletonCImpl.localLegacyActivityNamesProvider.get();

          case 143: // com.tortelix.bridavik.repository.behavior.LocalLegacyActivityNames
          return (T) com.tortelix.bridavik.repository.behavior.LocalLegacyActivityNames_Factory.newInstance();

          case 144: // com.tortelix.bridavik.repository.behavior.BehaviorMigrationDiagnostics
          return (T) singletonCImpl.analyticsBehaviorMigrationDiagnosticsProvider.get();

          case 145: // com.tortelix.bridavik.repository.behavior.AnalyticsBehaviorMigrationDiagnostics
          return (T) com.tortelix.bridavik.repository.behavior.AnalyticsBehaviorMigrationDiagnostics_Factory.newInstance(singletonCImpl.provideAnalyticsRecorderProvider.get());

          case 146: // com.tortelix.bridavik.repository.behavior.BehaviorFactProjectionOwner
          return (T) singletonCImpl.defaultBehaviorFactProjectionOwnerProvider.get();

          case 147: // com.tortelix.bridavik.repository.behavior.BehaviorOutboxProcessor
          return (T) com.tortelix.bridavik.repository.behavior.BehaviorOutboxProcessor_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.bindBehaviorSubmissionTransportProvider.get(), singletonCImpl.bindBehaviorRelapseDeletionTransportProvider.get(), singletonCImpl.bindBehaviorCompletionTransportProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.bindBehaviorMigrationDiagnosticsProvider.get());

          case 148: // com.tortelix.bridavik.repository.behavior.BehaviorSubmissionTransport
          return (T) singletonCImpl.retrofitBehaviorSubmissionTransportProvider.get();

          case 149: // com.tortelix.bridavik.repository.behavior.RetrofitBehaviorSubmissionTransport
          return (T) com.tortelix.bridavik.repository.behavior.RetrofitBehaviorSubmissionTransport_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 150: // com.tortelix.bridavik.repository.behavior.BehaviorRelapseDeletionTransport
          return (T) singletonCImpl.retrofitBehaviorRelapseDeletionTransportProvider.get();

          case 151: // com.tortelix.bridavik.repository.behavior.RetrofitBehaviorRelapseDeletionTransport
          return (T) com.tortelix.bridavik.repository.behavior.RetrofitBehaviorRelapseDeletionTransport_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 152: // com.tortelix.bridavik.repository.behavior.BehaviorCompletionTransport
          return (T) singletonCImpl.retrofitBehaviorCompletionTransportProvider.get();

          case 153: // com.tortelix.bridavik.repository.behavior.RetrofitBehaviorCompletionTransport
          return (T) com.tortelix.bridavik.repository.behavior.RetrofitBehaviorCompletionTransport_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 154: // com.tortelix.bridavik.repository.behavior.BehaviorUploadFeatureFlag
          return (T) singletonCImpl.defaultBehaviorUploadFeatureFlagProvider.get();

          case 155: // com.tortelix.bridavik.repository.behavior.DefaultBehaviorUploadFeatureFlag
          return (T) com.tortelix.bridavik.repository.behavior.DefaultBehaviorUploadFeatureFlag_Factory.newInstance(singletonCImpl.provideBehaviorMigrationFeatureConfigProvider.get());

          case 156: // com.tortelix.bridavik.repository.behavior.BehaviorMigrationFeatureConfig
          return (T) com.tortelix.bridavik.repository.behavior.BehaviorMigrationFeatureConfigModule_ProvideBehaviorMigrationFeatureConfigFactory.provideBehaviorMigrationFeatureConfig();

          case 157: // com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderOwner
          return (T) singletonCImpl.roomRelapseRecoveryReminderOwnerProvider.get();

          case 158: // com.tortelix.bridavik.repository.behavior.RoomRelapseRecoveryReminderOwner
          return (T) com.tortelix.bridavik.repository.behavior.RoomRelapseRecoveryReminderOwner_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.userManager2Provider.get(), singletonCImpl.bindRelapseRecoveryFeatureFlagProvider.get(), singletonCImpl.bindRelapseRecoveryReminderSchedulerProvider.get(), singletonCImpl.bindRelapseRecoveryReminderNotifierProvider.get(), singletonCImpl.notificationPreferencesProvider.get(), singletonCImpl.provideBehaviorClockProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.notificationDeliveryArbiterProvider.get(), singletonCImpl.bindNotificationDeliveryConflictSource_app_releaseProvider.get());

          case 159: // com.tortelix.bridavik.repository.behavior.RelapseRecoveryFeatureFlag
          return (T) singletonCImpl.abstinenceRolloutControlsProvider.get();

          case 160: // com.tortelix.bridavik.repository.streak.AbstinenceRolloutControls
          return (T) com.tortelix.bridavik.repository.streak.AbstinenceRolloutControls_Factory.newInstance(singletonCImpl.applicationContext(), singletonCImpl.bindPersonalizedBehaviorExperienceFeatureFlag());

          case 161: // com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderScheduler
          return (T) singletonCImpl.workManagerRelapseRecoveryReminderSchedulerProvider.get();

          case 162: // com.tortelix.bridavik.repository.behavior.WorkManagerRelapseRecoveryReminderScheduler
          return (T) com.tortelix.bridavik.repository.behavior.WorkManagerRelapseRecoveryReminderScheduler_Factory.newInstance(singletonCImpl.applicationContext());

          case 163: // com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderNotifier
          return (T) singletonCImpl.androidRelapseRecoveryReminderNotifierProvider.get();

          case 164: // com.tortelix.bridavik.repository.behavior.AndroidRelapseRecoveryReminderNotifier
          return (T) com.tortelix.bridavik.repository.behavior.AndroidRelapseRecoveryReminderNotifier_Factory.newInstance(singletonCImpl.applicationContext());

          case 165: // com.tortelix.bridavik.utils.preferences.NotificationPreferences
          return (T) com.tortelix.bridavik.utils.preferences.NotificationPreferences_Factory.newInstance(singletonCImpl.applicationContext());

          case 166: // com.tortelix.bridavik.utils.notifications.NotificationDeliveryArbiter
          return (T) new com.tortelix.bridavik.utils.notifications.NotificationDeliveryArbiter();

          case 167: // com.tortelix.bridavik.utils.notifications.NotificationDeliveryConflictSource
          return (T) singletonCImpl.defaultNotificationDeliveryConflictSourceProvider.get();

          case 168: // com.tortelix.bridavik.utils.notifications.DefaultNotificationDeliveryConflictSource
          return (T) new com.tortelix.bridavik.utils.notifications.DefaultNotificationDeliveryConflictSource();

          case 169: // com.tortelix.bridavik.repository.dopamine.CustomCheckinWorkflow
          return (T) com.tortelix.bridavik.repository.dopamine.CustomCheckinWorkflow_Factory.newInstance(singletonCImpl.customCheckinRepositoryProvider.get(), singletonCImpl.provideUserDataRepositoryProvider.get(), singletonCImpl.provideChallengeRepositoryProvider.get(), singletonCImpl.provideRecoveryDisplayDirtyMarker());

          case 170: // com.tortelix.bridavik.repository.dopamine.PersonalStatsUploader
          return (T) com.tortelix.bridavik.repository.dopamine.PersonalStatsUploader_Factory.newInstance(singletonCImpl.personalStatsUploadQueueProvider.get(), singletonCImpl.dopamineStatsRepositoryProvider.get(), singletonCImpl.provideUserApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.customCheckinRepositoryProvider.get(), singletonCImpl.provideUserDataRepositoryProvider.get());

          case 171: // com.tortelix.bridavik.repository.streak.AuthorityEligibilityFollowUpRunner
          return (T) com.tortelix.bridavik.repository.streak.AuthorityEligibilityFollowUpRunner_Factory.newInstance(singletonCImpl.bindFactReadinessProvider.get(), singletonCImpl.currentStreakShadowRepositoryProvider.get(), singletonCImpl.authorityEligibilityCoordinatorProvider.get(), singletonCImpl.bindRolloutGateProvider.get(), singletonCImpl.bindSessionStoreProvider.get());

          case 172: // com.tortelix.bridavik.repository.streak.AuthorityEligibilityFactReadiness
          return (T) singletonCImpl.defaultAuthorityEligibilityFactReadinessProvider.get();

          case 173: // com.tortelix.bridavik.repository.streak.DefaultAuthorityEligibilityFactReadiness
          return (T) com.tortelix.bridavik.repository.streak.DefaultAuthorityEligibilityFactReadiness_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.behaviorOutboxProcessorProvider.get(), singletonCImpl.provideBehaviorReconciliationProvider.get(), singletonCImpl.bindSessionStoreProvider.get());

          case 174: // com.tortelix.bridavik.repository.streak.AuthorityEligibilityFollowUpSessionStore
          return (T) singletonCImpl.sharedPreferencesAuthorityEligibilityFollowUpSessionStoreProvider.get();

          case 175: // com.tortelix.bridavik.repository.streak.SharedPreferencesAuthorityEligibilityFollowUpSessionStore
          return (T) com.tortelix.bridavik.repository.streak.SharedPreferencesAuthorityEligibilityFollowUpSessionStore_Factory.newInstance(singletonCImpl.applicationContext(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 176: // com.tortelix.bridavik.repository.streak.CurrentStreakShadowRepository
          return (T) com.tortelix.bridavik.repository.streak.CurrentStreakShadowRepository_Factory.newInstance(singletonCImpl.bindCurrentStreakShadowRemoteProvider.get(), singletonCImpl.bindCurrentStreakLocalFactsSourceProvider.get(), singletonCImpl.provideCurrentStreakShadowFeatureFlagProvider.get(), singletonCImpl.bindCurrentStreakShadowDiagnosticsProvider.get());

          case 177: // com.tortelix.bridavik.repository.streak.CurrentStreakShadowRemote
          return (T) singletonCImpl.retrofitCurrentStreakShadowRemoteProvider.get();

          case 178: // com.tortelix.bridavik.repository.streak.RetrofitCurrentStreakShadowRemote
          return (T) com.tortelix.bridavik.repository.streak.RetrofitCurrentStreakShadowRemote_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get());

          case 179: // com.tortelix.bridavik.repository.streak.CurrentStreakLocalFactsSource
          return (T) singletonCImpl.roomCurrentStreakLocalFactsSourceProvider.get();

          case 180: // com.tortelix.bridavik.repository.streak.RoomCurrentStreakLocalFactsSource
          return (T) com.tortelix.bridavik.repository.streak.RoomCurrentStreakLocalFactsSource_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.provideAnalyticsGsonProvider.get());

          case 181: // com.tortelix.bridavik.repository.streak.CurrentStreakShadowFeatureFlag
          return (T) com.tortelix.bridavik.repository.streak.CurrentStreakShadowConfigModule_ProvideCurrentStreakShadowFeatureFlagFactory.provideCurrentStreakShadowFeatureFlag(singletonCImpl.abstinenceRolloutControlsProvider.get());

          case 182: // com.tortelix.bridavik.repository.streak.CurrentStreakShadowDiagnostics
          return (T) singletonCImpl.logCurrentStreakShadowDiagnosticsProvider.get();

          case 183: // com.tortelix.bridavik.repository.streak.LogCurrentStreakShadowDiagnostics
          return (T) com.tortelix.bridavik.repository.streak.LogCurrentStreakShadowDiagnostics_Factory.newInstance();

          case 184: // com.tortelix.bridavik.repository.streak.AuthorityEligibilityCoordinator
          return (T) com.tortelix.bridavik.repository.streak.AuthorityEligibilityCoordinator_Factory.newInstance(singletonCImpl.bindAuthorityEligibilityRemoteProvider.get(), singletonCImpl.bindAuthorityEligibilityBlockersProvider.get(), singletonCImpl.provideAppSessionIdProvider.get(), singletonCImpl.provideObservationRequestId(), singletonCImpl.bindServerPrimaryRemoteProvider.get(), singletonCImpl.bindAuthorityProjectionStoreProvider.get(), singletonCImpl.bindAuthorityEligibilityRolloutGateProvider.get(), singletonCImpl.bindControllerProvider.get(), singletonCImpl.bindSessionStoreProvider.get());

          case 185: // com.tortelix.bridavik.repository.streak.AuthorityEligibilityRemote
          return (T) singletonCImpl.retrofitAuthorityEligibilityRemoteProvider.get();

          case 186: // com.tortelix.bridavik.repository.streak.RetrofitAuthorityEligibilityRemote
          return (T) com.tortelix.bridavik.repository.streak.RetrofitAuthorityEligibilityRemote_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get());

          case 187: // com.tortelix.bridavik.repository.streak.AuthorityEligibilityBlockers
          return (T) singletonCImpl.roomAuthorityEligibilityBlockersProvider.get();

          case 188: // com.tortelix.bridavik.repository.streak.RoomAuthorityEligibilityBlockers
          return (T) com.tortelix.bridavik.repository.streak.RoomAuthorityEligibilityBlockers_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get());

          case 189: // com.tortelix.bridavik.repository.streak.AppSessionIdProvider
          return (T) com.tortelix.bridavik.repository.streak.AuthorityEligibilityProviderModule_ProvideAppSessionIdFactory.provideAppSessionId();

          case 191: // com.tortelix.bridavik.repository.streak.ServerPrimaryRemote
          return (T) singletonCImpl.retrofitServerPrimaryRemoteProvider.get();

          case 192: // com.tortelix.bridavik.repository.streak.RetrofitServerPrimaryRemote
          return (T) com.tortelix.bridavik.repository.streak.RetrofitServerPrimaryRemote_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get());

          case 193: // com.tortelix.bridavik.repository.streak.AuthorityProjectionStore
          return (T) singletonCImpl.roomAuthorityProjectionStoreProvider.get();

          case 194: // com.tortelix.bridavik.repository.streak.RoomAuthorityProjectionStore
          return (T) com.tortelix.bridavik.repository.streak.RoomAuthorityProjectionStore_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get());

          case 195: // com.tortelix.bridavik.repository.streak.AuthorityEligibilityRolloutGate
          return (T) singletonCImpl.abstinenceRolloutControlsProvider.get();

          case 196: // com.tortelix.bridavik.repository.streak.AuthorityEligibilityFollowUpController
          return (T) singletonCImpl.workManagerAuthorityEligibilityFollowUpControllerProvider.get();

          case 197: // com.tortelix.bridavik.repository.streak.WorkManagerAuthorityEligibilityFollowUpController
          return (T) com.tortelix.bridavik.repository.streak.WorkManagerAuthorityEligibilityFollowUpController_Factory.newInstance(singletonCImpl.applicationContext(), singletonCImpl.bindSessionStoreProvider.get());

          case 198: // com.tortelix.bridavik.repository.streak.AuthorityEligibilityFollowUpRolloutGate
          return (T) singletonCImpl.abstinenceRolloutControlsProvider.get();

          case 199: // com.tortelix.bridavik.sync.backup.AutomaticBackupCoordinator
          return (T) com.tortelix.bridavik.sync.backup.AutomaticBackupCoordinator_Factory.newInstance(singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.restoreOrchestratorProvider.get(), singletonCImpl.backupOrchestratorProvider.get(), singletonCImpl.provideAppPreferencesProvider.get());

          default: throw new AssertionError(id);
        }
      }

      private T get2() {
        switch (id) {
          case 200: // com.tortelix.bridavik.sync.restore.RestoreOrchestrator
          return (T) com.tortelix.bridavik.sync.restore.RestoreOrchestrator_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.customCheckinRepositoryProvider.get(), singletonCImpl.provideSyncApiServiceProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.dopamineStatsRepositoryProvider.get(), singletonCImpl.restoreRuntime(), singletonCImpl.syncOperationExecutorProvider.get());

          case 202: // com.tortelix.bridavik.repository.behavior.RestoreBehaviorCoordinator
          return (T) singletonCImpl.defaultRestoreBehaviorCoordinatorProvider.get();

          case 203: // com.tortelix.bridavik.repository.behavior.DefaultRestoreBehaviorCoordinator
          return (T) com.tortelix.bridavik.repository.behavior.DefaultRestoreBehaviorCoordinator_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.provideBehaviorReconciliationProvider.get(), singletonCImpl.provideBehaviorReconciliationSchedulerProvider.get(), singletonCImpl.bindBehaviorUploadSchedulerProvider.get(), singletonCImpl.bindBehaviorUploadWorkControllerProvider.get(), singletonCImpl.defaultRestoreBehaviorReconciliationFeatureFlagProvider.get());

          case 204: // com.tortelix.bridavik.repository.behavior.BehaviorReconciliationScheduler
          return (T) com.tortelix.bridavik.repository.behavior.BehaviorReconciliationRuntimeModule_ProvideBehaviorReconciliationSchedulerFactory.provideBehaviorReconciliationScheduler(singletonCImpl.workManagerBehaviorReconciliationSchedulerProvider.get());

          case 205: // com.tortelix.bridavik.repository.behavior.WorkManagerBehaviorReconciliationScheduler
          return (T) com.tortelix.bridavik.repository.behavior.WorkManagerBehaviorReconciliationScheduler_Factory.newInstance(singletonCImpl.applicationContext());

          case 206: // com.tortelix.bridavik.repository.behavior.BehaviorUploadScheduler
          return (T) singletonCImpl.workManagerBehaviorUploadSchedulerProvider.get();

          case 207: // com.tortelix.bridavik.repository.behavior.WorkManagerBehaviorUploadScheduler
          return (T) com.tortelix.bridavik.repository.behavior.WorkManagerBehaviorUploadScheduler_Factory.newInstance(singletonCImpl.applicationContext());

          case 208: // com.tortelix.bridavik.repository.behavior.BehaviorUploadWorkController
          return (T) singletonCImpl.workManagerBehaviorUploadSchedulerProvider.get();

          case 209: // com.tortelix.bridavik.repository.behavior.DefaultRestoreBehaviorReconciliationFeatureFlag
          return (T) com.tortelix.bridavik.repository.behavior.DefaultRestoreBehaviorReconciliationFeatureFlag_Factory.newInstance(singletonCImpl.provideBehaviorMigrationFeatureConfigProvider.get());

          case 210: // com.tortelix.bridavik.sync.restore.RestoreCheckpointStore
          return (T) com.tortelix.bridavik.sync.restore.RestoreCheckpointStore_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get());

          case 211: // com.tortelix.bridavik.sync.restore.RestoreMergeApplier
          return (T) com.tortelix.bridavik.sync.restore.RestoreMergeApplier_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get());

          case 212: // com.tortelix.bridavik.sync.restore.RestoreLocalDataCleaner
          return (T) com.tortelix.bridavik.sync.restore.RestoreLocalDataCleaner_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.dopamineStatsRepositoryProvider.get());

          case 213: // com.tortelix.bridavik.sync.restore.LocalRestorePointStore
          return (T) com.tortelix.bridavik.sync.restore.LocalRestorePointStore_Factory.newInstance(singletonCImpl.applicationContext(), singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.customCheckinRepositoryProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get());

          case 214: // com.tortelix.bridavik.sync.backup.BackupOrchestrator
          return (T) com.tortelix.bridavik.sync.backup.BackupOrchestrator_Factory.newInstance(singletonCImpl.provideSyncApiServiceProvider.get(), singletonCImpl.provideSyncDeviceStateDao(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.snapshotPayloadBuilderProvider.get(), singletonCImpl.bindBehaviorCaptureSyncGateway_app_releaseProvider.get(), singletonCImpl.syncOperationExecutorProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.customCheckinRepositoryProvider.get(), singletonCImpl.provideSyncUserStateDao());

          case 215: // com.tortelix.bridavik.sync.backup.SnapshotPayloadBuilder
          return (T) com.tortelix.bridavik.sync.backup.SnapshotPayloadBuilder_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.customCheckinRepositoryProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get());

          case 216: // com.tortelix.bridavik.repository.behavior.BehaviorCaptureSyncGateway
          return (T) singletonCImpl.roomDailyBehaviorCaptureProvider.get();

          case 217: // com.tortelix.bridavik.repository.behavior.RoomDailyBehaviorCapture
          return (T) com.tortelix.bridavik.repository.behavior.RoomDailyBehaviorCapture_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.bindBehaviorUploadSchedulerProvider.get(), singletonCImpl.bindBehaviorUploadFeatureFlagProvider.get(), singletonCImpl.provideBehaviorRequestIdProviderProvider.get(), singletonCImpl.provideBehaviorSubmissionIdProviderProvider.get(), singletonCImpl.provideBehaviorClockProvider.get(), singletonCImpl.bindBehaviorMigrationDiagnosticsProvider.get(), singletonCImpl.bindOwnerProvider.get(), singletonCImpl.bindBehaviorEpisodeSourceChanges_app_releaseProvider.get(), singletonCImpl.behaviorCompletionRecorderProvider.get());

          case 218: // com.tortelix.bridavik.repository.behavior.BehaviorRequestIdProvider
          return (T) com.tortelix.bridavik.repository.behavior.BehaviorCaptureProviderModule_ProvideBehaviorRequestIdProviderFactory.provideBehaviorRequestIdProvider();

          case 219: // com.tortelix.bridavik.repository.behavior.BehaviorSubmissionIdProvider
          return (T) com.tortelix.bridavik.repository.behavior.BehaviorCaptureProviderModule_ProvideBehaviorSubmissionIdProviderFactory.provideBehaviorSubmissionIdProvider();

          case 220: // com.tortelix.bridavik.repository.behavior.BehaviorEpisodeSourceChanges
          return (T) singletonCImpl.roomBehaviorEpisodeLifecycleProvider.get();

          case 221: // com.tortelix.bridavik.repository.behavior.RoomBehaviorEpisodeLifecycle
          return (T) com.tortelix.bridavik.repository.behavior.RoomBehaviorEpisodeLifecycle_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.bindRepository_app_releaseProvider.get(), singletonCImpl.provideBehaviorClockProvider.get(), singletonCImpl.provideNextDecisionEpisodeSource(), singletonCImpl.bindRelapseRecoveryReminderOwner_app_releaseProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.currentContextPersistenceProvider.get(), singletonCImpl.bindTransportProvider.get(), singletonCImpl.bindNextDecisionPeriodTransportProvider.get(), singletonCImpl.bindNextDecisionDailyFeatureFlagProvider.get(), singletonCImpl.bindNextDecisionWeeklyFeatureFlagProvider.get(), singletonCImpl.nextDecisionCacheRetentionProvider.get());

          case 222: // com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionRepository
          return (T) singletonCImpl.roomBehaviorEpisodeActionRepositoryProvider.get();

          case 223: // com.tortelix.bridavik.repository.behavior.RoomBehaviorEpisodeActionRepository
          return (T) com.tortelix.bridavik.repository.behavior.RoomBehaviorEpisodeActionRepository_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.bindUploadSchedulerProvider.get(), singletonCImpl.provideBehaviorClockProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.bindRelapseRecoveryReminderOwner_app_releaseProvider.get(), singletonCImpl.nextDecisionCacheRetentionProvider.get());

          case 224: // com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionUploadScheduler
          return (T) singletonCImpl.workManagerBehaviorEpisodeActionSchedulerProvider.get();

          case 225: // com.tortelix.bridavik.repository.behavior.WorkManagerBehaviorEpisodeActionScheduler
          return (T) com.tortelix.bridavik.repository.behavior.WorkManagerBehaviorEpisodeActionScheduler_Factory.newInstance(singletonCImpl.applicationContext());

          case 226: // com.tortelix.bridavik.repository.behavior.NextDecisionCacheRetention
          return (T) com.tortelix.bridavik.repository.behavior.NextDecisionCacheRetention_Factory.newInstance(singletonCImpl.currentContextPersistenceProvider.get());

          case 227: // com.tortelix.bridavik.repository.behavior.CurrentContextPersistence
          return (T) com.tortelix.bridavik.repository.behavior.CurrentContextPersistence_Factory.newInstance(singletonCImpl.applicationContext());

          case 229: // com.tortelix.bridavik.repository.behavior.ServerEpisodeActionRecommendationRepository
          return (T) com.tortelix.bridavik.repository.behavior.ServerEpisodeActionRecommendationRepository_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 230: // com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionTransport
          return (T) singletonCImpl.retrofitBehaviorEpisodeActionTransportProvider.get();

          case 231: // com.tortelix.bridavik.repository.behavior.RetrofitBehaviorEpisodeActionTransport
          return (T) com.tortelix.bridavik.repository.behavior.RetrofitBehaviorEpisodeActionTransport_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 232: // com.tortelix.bridavik.repository.behavior.NextDecisionPeriodTransport
          return (T) singletonCImpl.retrofitNextDecisionPeriodTransportProvider.get();

          case 233: // com.tortelix.bridavik.repository.behavior.RetrofitNextDecisionPeriodTransport
          return (T) com.tortelix.bridavik.repository.behavior.RetrofitNextDecisionPeriodTransport_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 234: // com.tortelix.bridavik.repository.streak.NextDecisionDailyFeatureFlag
          return (T) singletonCImpl.abstinenceRolloutControlsProvider.get();

          case 235: // com.tortelix.bridavik.repository.streak.NextDecisionWeeklyFeatureFlag
          return (T) singletonCImpl.abstinenceRolloutControlsProvider.get();

          case 236: // com.tortelix.bridavik.repository.behavior.BehaviorCompletionRecorder
          return (T) com.tortelix.bridavik.repository.behavior.BehaviorCompletionRecorder_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.provideBehaviorClockProvider.get());

          case 237: // com.tortelix.bridavik.domain.auth.OnboardingChannelSelection
          return (T) com.tortelix.bridavik.di.PromotionOnboardingModule_ProvideOnboardingChannelSelectionFactory.provideOnboardingChannelSelection(singletonCImpl.provideAppPreferencesProvider.get(), singletonCImpl.billingRepository2Provider.get(), singletonCImpl.provideOnboardingPaidActivationAdapterProvider.get(), singletonCImpl.applicationContext());

          case 238: // com.tortelix.bridavik.widget.data.WidgetConfigRepository
          return (T) com.tortelix.bridavik.widget.data.WidgetConfigRepository_Factory.newInstance(singletonCImpl.widgetSettingsDataStore2Provider.get(), singletonCImpl.customCountdownDataStore2Provider.get(), singletonCImpl.widgetBroadcaster2Provider.get());

          case 239: // com.tortelix.bridavik.widget.data.WidgetSettingsDataStore
          return (T) com.tortelix.bridavik.widget.data.WidgetSettingsDataStore_Factory.newInstance(singletonCImpl.applicationContext());

          case 240: // com.tortelix.bridavik.widget.data.CustomCountdownDataStore
          return (T) com.tortelix.bridavik.widget.data.CustomCountdownDataStore_Factory.newInstance(singletonCImpl.applicationContext());

          case 241: // com.tortelix.bridavik.repository.UserProfileDataStore
          return (T) com.tortelix.bridavik.repository.UserProfileDataStore_Factory.newInstance(singletonCImpl.applicationContext());

          case 242: // com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionOutboxProcessor
          return (T) com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionOutboxProcessor_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.bindTransportProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.bindRelapseSourceReadinessGatewayProvider.get(), singletonCImpl.bindBehaviorMigrationDiagnosticsProvider.get(), singletonCImpl.bindBehaviorEpisodeExpiryConvergence_app_releaseProvider.get(), singletonCImpl.bindReconciliationSchedulerProvider.get(), singletonCImpl.nextDecisionCacheRetentionProvider.get());

          case 243: // com.tortelix.bridavik.repository.behavior.RelapseSourceReadinessGateway
          return (T) singletonCImpl.roomRelapseSourceReadinessGatewayProvider.get();

          case 244: // com.tortelix.bridavik.repository.behavior.RoomRelapseSourceReadinessGateway
          return (T) com.tortelix.bridavik.repository.behavior.RoomRelapseSourceReadinessGateway_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.bindBehaviorUploadSchedulerProvider.get(), singletonCImpl.bindBehaviorUploadFeatureFlagProvider.get());

          case 245: // com.tortelix.bridavik.repository.behavior.BehaviorEpisodeExpiryConvergence
          return (T) singletonCImpl.roomBehaviorEpisodeLifecycleProvider.get();

          case 246: // com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionReconciliationScheduler
          return (T) singletonCImpl.workManagerBehaviorEpisodeActionSchedulerProvider.get();

          case 247: // com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionReconciliation
          return (T) singletonCImpl.roomBehaviorEpisodeActionReconciliationProvider.get();

          case 248: // com.tortelix.bridavik.repository.behavior.RoomBehaviorEpisodeActionReconciliation
          return (T) com.tortelix.bridavik.repository.behavior.RoomBehaviorEpisodeActionReconciliation_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.bindChangesRemoteProvider.get(), singletonCImpl.provideBehaviorClockProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.bindRelapseRecoveryReminderOwner_app_releaseProvider.get(), singletonCImpl.bindBehaviorEpisodeExpiryConvergence_app_releaseProvider.get(), singletonCImpl.nextDecisionCacheRetentionProvider.get());

          case 249: // com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionChangesRemote
          return (T) singletonCImpl.retrofitBehaviorEpisodeActionChangesRemoteProvider.get();

          case 250: // com.tortelix.bridavik.repository.behavior.RetrofitBehaviorEpisodeActionChangesRemote
          return (T) com.tortelix.bridavik.repository.behavior.RetrofitBehaviorEpisodeActionChangesRemote_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 251: // com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle
          return (T) singletonCImpl.roomBehaviorEpisodeLifecycleProvider.get();

          case 252: // com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjectionOwner
          return (T) singletonCImpl.defaultProactiveProtectionProjectionOwnerProvider.get();

          case 253: // com.tortelix.bridavik.repository.proactive.DefaultProactiveProtectionProjectionOwner
          return (T) com.tortelix.bridavik.repository.proactive.DefaultProactiveProtectionProjectionOwner_Factory.newInstance(singletonCImpl.bindProactiveProtectionTransportProvider.get(), singletonCImpl.bindProactiveProtectionInvitationStoreProvider.get(), singletonCImpl.bindProactiveProtectionProjectionStoreProvider.get(), singletonCImpl.bindProactiveProtectionSessionAccessProvider.get(), singletonCImpl.bindProactiveProtectionDeliveryPlatformProvider.get(), singletonCImpl.notificationDeliveryArbiterProvider.get(), singletonCImpl.bindNotificationDeliveryConflictSource_app_releaseProvider.get(), singletonCImpl.bindProactiveProtectionClockProvider.get(), singletonCImpl.bindProactiveProtectionMonotonicClockProvider.get(), singletonCImpl.bindProactiveProtectionClockAnchorStoreProvider.get(), singletonCImpl.proactiveInstallationIdentityProvider.get(), singletonCImpl.bindProactiveProtectionAnalyticsSinkProvider.get());

          case 254: // com.tortelix.bridavik.repository.proactive.ProactiveProtectionTransport
          return (T) singletonCImpl.retrofitProactiveProtectionTransportProvider.get();

          case 255: // com.tortelix.bridavik.repository.proactive.RetrofitProactiveProtectionTransport
          return (T) com.tortelix.bridavik.repository.proactive.RetrofitProactiveProtectionTransport_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 256: // com.tortelix.bridavik.repository.proactive.ProactiveProtectionInvitationStore
          return (T) singletonCImpl.sharedPreferencesProactiveProtectionInvitationStoreProvider.get();

          case 257: // com.tortelix.bridavik.repository.proactive.SharedPreferencesProactiveProtectionInvitationStore
          return (T) com.tortelix.bridavik.repository.proactive.SharedPreferencesProactiveProtectionInvitationStore_Factory.newInstance(singletonCImpl.applicationContext());

          case 258: // com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjectionStore
          return (T) singletonCImpl.roomProactiveProtectionProjectionStoreProvider.get();

          case 259: // com.tortelix.bridavik.repository.proactive.RoomProactiveProtectionProjectionStore
          return (T) com.tortelix.bridavik.repository.proactive.RoomProactiveProtectionProjectionStore_Factory.newInstance(singletonCImpl.provideProactiveProtectionDao());

          case 261: // com.tortelix.bridavik.repository.proactive.ProactiveProtectionSessionAccess
          return (T) singletonCImpl.encryptedProactiveProtectionSessionAccessProvider.get();

          case 262: // com.tortelix.bridavik.repository.proactive.EncryptedProactiveProtectionSessionAccess
          return (T) com.tortelix.bridavik.repository.proactive.EncryptedProactiveProtectionSessionAccess_Factory.newInstance(singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 263: // com.tortelix.bridavik.repository.proactive.ProactiveProtectionDeliveryPlatform
          return (T) singletonCImpl.androidProactiveProtectionDeliveryPlatformProvider.get();

          case 264: // com.tortelix.bridavik.repository.proactive.AndroidProactiveProtectionDeliveryPlatform
          return (T) com.tortelix.bridavik.repository.proactive.AndroidProactiveProtectionDeliveryPlatform_Factory.newInstance(singletonCImpl.applicationContext());

          case 265: // com.tortelix.bridavik.repository.proactive.ProactiveProtectionClock
          return (T) singletonCImpl.systemProactiveProtectionClock();

          case 267: // com.tortelix.bridavik.repository.proactive.ProactiveProtectionMonotonicClock
          return (T) singletonCImpl.systemProactiveProtectionMonotonicClock();

          case 269: // com.tortelix.bridavik.repository.proactive.ProactiveProtectionClockAnchorStore
          return (T) singletonCImpl.sharedPreferencesProactiveProtectionClockAnchorStoreProvider.get();

          case 270: // com.tortelix.bridavik.repository.proactive.SharedPreferencesProactiveProtectionClockAnchorStore
          return (T) com.tortelix.bridavik.repository.proactive.SharedPreferencesProactiveProtectionClockAnchorStore_Factory.newInstance(singletonCImpl.applicationContext());

          case 271: // com.tortelix.bridavik.repository.proactive.ProactiveInstallationIdentity
          return (T) com.tortelix.bridavik.repository.proactive.ProactiveInstallationIdentity_Factory.newInstance(singletonCImpl.applicationContext());

          case 272: // com.tortelix.bridavik.repository.proactive.ProactiveProtectionAnalyticsSink
          return (T) singletonCImpl.proactiveProtectionAnalyticsProvider.get();

          case 273: // com.tortelix.bridavik.analytics.ProactiveProtectionAnalytics
          return (T) com.tortelix.bridavik.analytics.ProactiveProtectionAnalytics_Factory.newInstance(singletonCImpl.provideAnalyticsRecorderProvider.get());

          case 274: // com.tortelix.bridavik.data.im2.realtime.Im2RealtimeCoordinator
          return (T) com.tortelix.bridavik.data.im2.realtime.Im2RealtimeCoordinator_Factory.newInstance(singletonCImpl.im2WebSocketManagerProvider.get(), singletonCImpl.bindIm2RepositoryProvider.get(), singletonCImpl.im2ReconnectPolicy(), singletonCImpl.im2SocketAuthRecovery());

          case 275: // com.tortelix.bridavik.data.im2.remote.ws.Im2WebSocketManager
          return (T) com.tortelix.bridavik.data.im2.remote.ws.Im2WebSocketManager_Factory.newInstance(singletonCImpl.provideOkHttpClientProvider.get());

          case 276: // com.tortelix.bridavik.domain.im2.repository.Im2Repository
          return (T) singletonCImpl.im2RepositoryImplProvider.get();

          case 277: // com.tortelix.bridavik.data.im2.repository.Im2RepositoryImpl
          return (T) com.tortelix.bridavik.data.im2.repository.Im2RepositoryImpl_Factory.newInstance(singletonCImpl.im2SyncApplierProvider.get(), singletonCImpl.im2MessageFacadeProvider.get(), singletonCImpl.im2ConversationFacadeProvider.get(), singletonCImpl.im2RealtimeMessageConsumerProvider.get());

          case 278: // com.tortelix.bridavik.data.im2.repository.Im2SyncApplier
          return (T) com.tortelix.bridavik.data.im2.repository.Im2SyncApplier_Factory.newInstance(singletonCImpl.provideIm2ApiProvider.get(), singletonCImpl.provideIm2DatabaseProvider.get(), singletonCImpl.provideIm2ConversationDao(), singletonCImpl.bindIm2CursorStoreProvider.get(), singletonCImpl.bindIm2AnnouncementInvalidationStoreProvider.get());

          case 279: // com.tortelix.bridavik.data.im2.remote.Im2Api
          return (T) com.tortelix.bridavik.di.Im2ProviderModule_ProvideIm2ApiFactory.provideIm2Api(singletonCImpl.provideRetrofitProvider.get());

          case 280: // com.tortelix.bridavik.data.im2.local.Im2Database
          return (T) com.tortelix.bridavik.di.Im2ProviderModule_ProvideIm2DatabaseFactory.provideIm2Database(singletonCImpl.applicationContext());

          case 282: // com.tortelix.bridavik.data.im2.store.Im2CursorStore
          return (T) singletonCImpl.im2SyncCursorStoreProvider.get();

          case 283: // com.tortelix.bridavik.data.im2.store.Im2SyncCursorStore
          return (T) com.tortelix.bridavik.data.im2.store.Im2SyncCursorStore_Factory.newInstance(singletonCImpl.applicationContext());

          case 284: // com.tortelix.bridavik.domain.im2.repository.Im2AnnouncementInvalidationStore
          return (T) singletonCImpl.inMemoryIm2AnnouncementInvalidationStoreProvider.get();

          case 285: // com.tortelix.bridavik.data.im2.store.InMemoryIm2AnnouncementInvalidationStore
          return (T) com.tortelix.bridavik.data.im2.store.InMemoryIm2AnnouncementInvalidationStore_Factory.newInstance();

          case 286: // com.tortelix.bridavik.data.im2.repository.Im2MessageFacade
          return (T) com.tortelix.bridavik.data.im2.repository.Im2MessageFacade_Factory.newInstance(singletonCImpl.im2MessagePagerProvider.get(), singletonCImpl.im2SendCoordinatorProvider.get(), singletonCImpl.im2ReadReporterProvider.get());

          case 287: // com.tortelix.bridavik.data.im2.repository.Im2MessagePager
          return (T) com.tortelix.bridavik.data.im2.repository.Im2MessagePager_Factory.newInstance(singletonCImpl.provideIm2ApiProvider.get(), singletonCImpl.provideIm2DatabaseProvider.get(), singletonCImpl.provideIm2ConversationDao(), singletonCImpl.provideIm2MessageDao(), singletonCImpl.im2RealtimeGatewayProvider.get());

          case 289: // com.tortelix.bridavik.data.im2.repository.Im2RealtimeGateway
          return (T) com.tortelix.bridavik.data.im2.repository.Im2RealtimeGateway_Factory.newInstance(singletonCImpl.im2WebSocketManagerProvider.get());

          case 290: // com.tortelix.bridavik.data.im2.repository.Im2SendCoordinator
          return (T) com.tortelix.bridavik.data.im2.repository.Im2SendCoordinator_Factory.newInstance(singletonCImpl.provideIm2ApiProvider.get(), singletonCImpl.provideIm2DatabaseProvider.get(), singletonCImpl.provideIm2ConversationDao(), singletonCImpl.provideIm2MessageDao(), singletonCImpl.im2RealtimeGatewayProvider.get(), singletonCImpl.im2LocalSenderProviderProvider.get());

          case 291: // com.tortelix.bridavik.data.im2.repository.Im2LocalSenderProvider
          return (T) com.tortelix.bridavik.data.im2.repository.Im2LocalSenderProvider_Factory.newInstance(singletonCImpl.provideIm2CurrentUserIdProvider(), singletonCImpl.bindUserNicknameProviderProvider.get(), singletonCImpl.userProfileDataStore2Provider.get());

          case 293: // com.tortelix.bridavik.utils.security.UserNicknameProvider
          return (T) singletonCImpl.provideEncryptedUserPreferencesProvider.get();

          case 294: // com.tortelix.bridavik.data.im2.repository.Im2ReadReporter
          return (T) com.tortelix.bridavik.data.im2.repository.Im2ReadReporter_Factory.newInstance(singletonCImpl.provideIm2ApiProvider.get(), singletonCImpl.provideIm2ConversationDao(), singletonCImpl.im2RealtimeGatewayProvider.get());

          case 295: // com.tortelix.bridavik.data.im2.repository.Im2ConversationFacade
          return (T) com.tortelix.bridavik.data.im2.repository.Im2ConversationFacade_Factory.newInstance(singletonCImpl.im2ConversationCoordinatorProvider.get(), singletonCImpl.im2GroupRemoteDataSourceProvider.get());

          case 296: // com.tortelix.bridavik.data.im2.repository.Im2ConversationCoordinator
          return (T) com.tortelix.bridavik.data.im2.repository.Im2ConversationCoordinator_Factory.newInstance(singletonCImpl.provideIm2ApiProvider.get(), singletonCImpl.provideIm2DatabaseProvider.get(), singletonCImpl.provideIm2ConversationDao());

          case 297: // com.tortelix.bridavik.data.im2.repository.Im2GroupRemoteDataSource
          return (T) com.tortelix.bridavik.data.im2.repository.Im2GroupRemoteDataSource_Factory.newInstance(singletonCImpl.provideIm2ApiProvider.get());

          case 298: // com.tortelix.bridavik.data.im2.repository.Im2RealtimeMessageConsumer
          return (T) com.tortelix.bridavik.data.im2.repository.Im2RealtimeMessageConsumer_Factory.newInstance(singletonCImpl.im2RealtimeGatewayProvider.get(), singletonCImpl.im2MessageApplierProvider.get(), singletonCImpl.provideIm2CurrentUserIdProvider());

          case 299: // com.tortelix.bridavik.data.im2.repository.Im2MessageApplier
          return (T) com.tortelix.bridavik.data.im2.repository.Im2MessageApplier_Factory.newInstance(singletonCImpl.provideIm2DatabaseProvider.get(), singletonCImpl.provideIm2ConversationDao(), singletonCImpl.provideIm2MessageDao());

          default: throw new AssertionError(id);
        }
      }

      private T get3() {
        switch (id) {
          case 302: // com.tortelix.bridavik.ui.app.AppBootstrapCoordinator
          return (T) com.tortelix.bridavik.ui.app.AppBootstrapCoordinator_Factory.newInstance(singletonCImpl.provideAppBootstrapApiServiceProvider.get(), singletonCImpl.userProfileRepositoryProvider.get(), singletonCImpl.forumNotificationRepositoryProvider.get(), singletonCImpl.mediaRemoteConfigRepositoryProvider.get(), singletonCImpl.startupVersionAnnouncementRepositoryProvider.get(), singletonCImpl.operationalNotificationManagerProvider.get(), singletonCImpl.abstinenceRolloutControlsProvider.get());

          case 303: // com.tortelix.bridavik.network.api.AppBootstrapApiService
          return (T) com.tortelix.bridavik.di.ApiModule_ProvideAppBootstrapApiServiceFactory.provideAppBootstrapApiService(singletonCImpl.provideRetrofitProvider.get());

          case 304: // com.tortelix.bridavik.repository.UserProfileRepository
          return (T) com.tortelix.bridavik.repository.UserProfileRepository_Factory.newInstance(singletonCImpl.applicationContext(), singletonCImpl.provideUserApiServiceProvider.get(), singletonCImpl.userProfileDataStore2Provider.get(), singletonCImpl.widgetBroadcaster2Provider.get(), singletonCImpl.networkErrorHandlerProvider.get());

          case 305: // com.tortelix.bridavik.repository.forum.ForumNotificationRepository
          return (T) com.tortelix.bridavik.repository.forum.ForumNotificationRepository_Factory.newInstance(singletonCImpl.provideForumApiServiceProvider.get(), singletonCImpl.networkErrorHandlerProvider.get());

          case 306: // com.tortelix.bridavik.network.api.ForumApiService
          return (T) com.tortelix.bridavik.di.ApiModule_ProvideForumApiServiceFactory.provideForumApiService(singletonCImpl.provideRetrofitProvider.get());

          case 307: // com.tortelix.bridavik.repository.media.MediaRemoteConfigRepository
          return (T) com.tortelix.bridavik.repository.media.MediaRemoteConfigRepository_Factory.newInstance();

          case 308: // com.tortelix.bridavik.ui.app.StartupVersionAnnouncementRepository
          return (T) com.tortelix.bridavik.ui.app.StartupVersionAnnouncementRepository_Factory.newInstance();

          case 309: // com.tortelix.bridavik.ui.app.OperationalNotificationManager
          return (T) com.tortelix.bridavik.ui.app.OperationalNotificationManager_Factory.newInstance(singletonCImpl.applicationContext(), singletonCImpl.provideOperationalNotificationApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 310: // com.tortelix.bridavik.network.api.OperationalNotificationApiService
          return (T) com.tortelix.bridavik.di.ApiModule_ProvideOperationalNotificationApiServiceFactory.provideOperationalNotificationApiService(singletonCImpl.provideRetrofitProvider.get());

          case 311: // com.tortelix.bridavik.analytics.AnalyticsActivityLifecycleObserver
          return (T) singletonCImpl.provideAnalyticsActivityLifecycleObserver();

          case 312: // com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryLifecycleSignals
          return (T) singletonCImpl.provideAnalyticsDeliveryLifecycleSignals();

          case 313: // com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyRefresher
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsUploadPolicyRefresherFactory.provideAnalyticsUploadPolicyRefresher(singletonCImpl.provideAnalyticsUploadPolicyApiServiceProvider.get(), singletonCImpl.provideAnalyticsUploadPolicyStateProvider.get(), singletonCImpl.provideAnalyticsOutboxOwnerProvider.get());

          case 314: // com.tortelix.bridavik.analytics.network.AnalyticsUploadPolicyApiService
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsUploadPolicyApiServiceFactory.provideAnalyticsUploadPolicyApiService(singletonCImpl.provideAnalyticsPolicyRetrofitProvider.get());

          case 315: // @javax.inject.Named(value="analyticsPolicyRetrofit") retrofit2.Retrofit
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsPolicyRetrofitFactory.provideAnalyticsPolicyRetrofit(singletonCImpl.provideAnalyticsPolicyOkHttpClientProvider.get());

          case 316: // @javax.inject.Named(value="analyticsPolicyOkHttpClient") okhttp3.OkHttpClient
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsPolicyOkHttpClientFactory.provideAnalyticsPolicyOkHttpClient(singletonCImpl.userAgentInterceptorProvider.get(), singletonCImpl.serverClockObserverInterceptor());

          case 318: // com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryConfigurationRevision
          return (T) com.tortelix.bridavik.di.AnalyticsModule_ProvideAnalyticsDeliveryConfigurationRevisionFactory.provideAnalyticsDeliveryConfigurationRevision(singletonCImpl.applicationContext());

          case 319: // com.tortelix.bridavik.utils.preferences.HomeTimePreferences
          return (T) com.tortelix.bridavik.utils.preferences.HomeTimePreferences_Factory.newInstance(singletonCImpl.applicationContext());

          case 320: // com.tortelix.bridavik.ui.app.SyncStartupCoordinator
          return (T) com.tortelix.bridavik.ui.app.SyncStartupCoordinatorModule_ProvideSyncStartupCoordinatorFactory.provideSyncStartupCoordinator(singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.provideBehaviorReconciliationProvider.get(), singletonCImpl.provideBehaviorReconciliationSchedulerProvider.get(), singletonCImpl.bindBehaviorUploadSchedulerProvider.get(), singletonCImpl.bindReconciliation_app_releaseProvider.get(), singletonCImpl.bindReconciliationSchedulerProvider.get(), singletonCImpl.bindRelapseQuestionnaireRepositoryProvider.get(), singletonCImpl.currentStreakShadowRepositoryProvider.get(), singletonCImpl.provideLegacyBaselineMigrationCoordinatorProvider.get(), singletonCImpl.authorityEligibilityCoordinatorProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.customCheckinRepositoryProvider.get());

          case 321: // com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireRepository
          return (T) singletonCImpl.defaultRelapseQuestionnaireRepositoryProvider.get();

          case 322: // com.tortelix.bridavik.repository.behavior.DefaultRelapseQuestionnaireRepository
          return (T) com.tortelix.bridavik.repository.behavior.DefaultRelapseQuestionnaireRepository_Factory.newInstance(singletonCImpl.bindRelapseQuestionnaireRemoteProvider.get(), singletonCImpl.bindRelapseQuestionnaireCacheProvider.get());

          case 323: // com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireRemote
          return (T) singletonCImpl.retrofitRelapseQuestionnaireRemoteProvider.get();

          case 324: // com.tortelix.bridavik.repository.behavior.RetrofitRelapseQuestionnaireRemote
          return (T) com.tortelix.bridavik.repository.behavior.RetrofitRelapseQuestionnaireRemote_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get());

          case 325: // com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireCache
          return (T) singletonCImpl.sharedPreferencesRelapseQuestionnaireCacheProvider.get();

          case 326: // com.tortelix.bridavik.repository.behavior.SharedPreferencesRelapseQuestionnaireCache
          return (T) com.tortelix.bridavik.repository.behavior.SharedPreferencesRelapseQuestionnaireCache_Factory.newInstance(singletonCImpl.applicationContext());

          case 327: // com.tortelix.bridavik.repository.streak.LegacyBaselineMigrationCoordinator
          return (T) com.tortelix.bridavik.repository.streak.LegacyBaselineMigrationCoordinatorModule_ProvideLegacyBaselineMigrationCoordinatorFactory.provideLegacyBaselineMigrationCoordinator(singletonCImpl.bindLegacyBaselineMigrationStoreProvider.get(), singletonCImpl.bindLegacyBaselineRemoteProvider.get(), singletonCImpl.bindCurrentStreakLocalSourceProvider.get(), singletonCImpl.bindLegacyBaselineDeviceIdSourceProvider.get(), singletonCImpl.provideCurrentStreakShadowFeatureFlagProvider.get());

          case 328: // com.tortelix.bridavik.repository.streak.LegacyBaselineMigrationStore
          return (T) singletonCImpl.roomLegacyBaselineMigrationStoreProvider.get();

          case 329: // com.tortelix.bridavik.repository.streak.RoomLegacyBaselineMigrationStore
          return (T) com.tortelix.bridavik.repository.streak.RoomLegacyBaselineMigrationStore_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get());

          case 330: // com.tortelix.bridavik.repository.streak.LegacyBaselineRemote
          return (T) singletonCImpl.retrofitLegacyBaselineRemoteProvider.get();

          case 331: // com.tortelix.bridavik.repository.streak.RetrofitLegacyBaselineRemote
          return (T) com.tortelix.bridavik.repository.streak.RetrofitLegacyBaselineRemote_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get());

          case 332: // com.tortelix.bridavik.repository.streak.CurrentStreakLocalSource
          return (T) singletonCImpl.streakClockCurrentStreakLocalSourceProvider.get();

          case 333: // com.tortelix.bridavik.repository.streak.StreakClockCurrentStreakLocalSource
          return (T) com.tortelix.bridavik.repository.streak.StreakClockCurrentStreakLocalSource_Factory.newInstance(singletonCImpl.streakClockRepository2());

          case 334: // com.tortelix.bridavik.repository.streak.LegacyBaselineDeviceIdSource
          return (T) singletonCImpl.syncLegacyBaselineDeviceIdSourceProvider.get();

          case 335: // com.tortelix.bridavik.repository.streak.SyncLegacyBaselineDeviceIdSource
          return (T) com.tortelix.bridavik.repository.streak.SyncLegacyBaselineDeviceIdSource_Factory.newInstance(singletonCImpl.provideSyncRepositoryProvider.get());

          case 336: // com.tortelix.bridavik.repository.streak.ReportedStreakForegroundDelivery
          return (T) com.tortelix.bridavik.repository.streak.ReportedStreakForegroundDelivery_Factory.newInstance(singletonCImpl.reportedStreakReporterProvider.get(), singletonCImpl.streakClockRepository2(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 337: // com.tortelix.bridavik.core.preferences.api.AppearancePreferences
          return (T) com.tortelix.bridavik.di.UserPreferencesModule_ProvideAppearancePreferencesFactory.provideAppearancePreferences(singletonCImpl.provideAppPreferencesProvider.get());

          case 339: // com.tortelix.bridavik.repository.forum.ForumPostRepository
          return (T) com.tortelix.bridavik.repository.forum.ForumPostRepository_Factory.newInstance(singletonCImpl.provideForumApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.networkErrorHandlerProvider.get());

          case 340: // com.tortelix.bridavik.repository.forum.ForumImageRepository
          return (T) com.tortelix.bridavik.repository.forum.ForumImageRepository_Factory.newInstance(singletonCImpl.applicationContext(), singletonCImpl.provideForumApiServiceProvider.get(), singletonCImpl.networkErrorHandlerProvider.get());

          case 343: // com.tortelix.bridavik.network.repository.AuthRepository
          return (T) com.tortelix.bridavik.network.repository.AuthRepository_Factory.newInstance(singletonCImpl.provideRetrofitProvider.get(), singletonCImpl.provideLaunchValidationFastRetrofitProvider.get(), singletonCImpl.provideLaunchValidationRetryRetrofitProvider.get(), singletonCImpl.networkErrorHandlerProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 344: // @javax.inject.Named(value="launchValidationFast") retrofit2.Retrofit
          return (T) com.tortelix.bridavik.di.NetworkModule_ProvideLaunchValidationFastRetrofitFactory.provideLaunchValidationFastRetrofit(singletonCImpl.provideLaunchValidationFastOkHttpClientProvider.get());

          case 345: // @javax.inject.Named(value="launchValidationFastClient") okhttp3.OkHttpClient
          return (T) com.tortelix.bridavik.di.NetworkModule_ProvideLaunchValidationFastOkHttpClientFactory.provideLaunchValidationFastOkHttpClient(singletonCImpl.authInterceptorProvider.get(), singletonCImpl.userAgentInterceptorProvider.get(), singletonCImpl.platformHeaderInterceptorProvider.get());

          case 346: // @javax.inject.Named(value="launchValidationRetry") retrofit2.Retrofit
          return (T) com.tortelix.bridavik.di.NetworkModule_ProvideLaunchValidationRetryRetrofitFactory.provideLaunchValidationRetryRetrofit(singletonCImpl.provideLaunchValidationRetryOkHttpClientProvider.get());

          case 347: // @javax.inject.Named(value="launchValidationRetryClient") okhttp3.OkHttpClient
          return (T) com.tortelix.bridavik.di.NetworkModule_ProvideLaunchValidationRetryOkHttpClientFactory.provideLaunchValidationRetryOkHttpClient(singletonCImpl.authInterceptorProvider.get(), singletonCImpl.userAgentInterceptorProvider.get(), singletonCImpl.platformHeaderInterceptorProvider.get());

          case 348: // com.tortelix.bridavik.repository.forum.ForumReplyRepository
          return (T) com.tortelix.bridavik.repository.forum.ForumReplyRepository_Factory.newInstance(singletonCImpl.provideForumApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.networkErrorHandlerProvider.get());

          case 349: // com.tortelix.bridavik.repository.forum.ForumFollowRepository
          return (T) com.tortelix.bridavik.repository.forum.ForumFollowRepository_Factory.newInstance(singletonCImpl.provideForumApiServiceProvider.get(), singletonCImpl.networkErrorHandlerProvider.get());

          case 359: // com.tortelix.bridavik.domain.im2.repository.Im2ConversationMessageRepository
          return (T) singletonCImpl.im2RepositoryImplProvider.get();

          case 368: // com.tortelix.bridavik.domain.im2.repository.Im2ConversationSessionRepository
          return (T) singletonCImpl.im2RepositoryImplProvider.get();

          case 369: // com.tortelix.bridavik.domain.im2.repository.Im2ActiveConversationTracker
          return (T) singletonCImpl.im2RealtimeCoordinatorProvider.get();

          case 377: // com.tortelix.bridavik.repository.LlmChatRepository
          return (T) com.tortelix.bridavik.repository.LlmChatRepository_Factory.newInstance(singletonCImpl.llmStreamService());

          case 379: // @javax.inject.Named okhttp3.OkHttpClient
          return (T) com.tortelix.bridavik.di.NetworkModule_ProvideAiServiceOkHttpClientFactory.provideAiServiceOkHttpClient(singletonCImpl.authInterceptorProvider.get(), singletonCImpl.userAgentInterceptorProvider.get(), singletonCImpl.platformHeaderInterceptorProvider.get());

          case 380: // com.tortelix.bridavik.repository.AudioRepository
          return (T) com.tortelix.bridavik.repository.AudioRepository_Factory.newInstance(singletonCImpl.provideRetrofitProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.mediaRemoteConfigRepositoryProvider.get(), singletonCImpl.networkErrorHandlerProvider.get());

          case 381: // androidx.media3.datasource.cache.SimpleCache
          return (T) com.tortelix.bridavik.di.AudioCacheModule_ProvideSimpleCacheFactory.provideSimpleCache(singletonCImpl.applicationContext());

          case 382: // com.tortelix.bridavik.repository.AudioCollectionHistoryRepository
          return (T) com.tortelix.bridavik.di.DatabaseModule_ProvideAudioCollectionHistoryRepositoryFactory.provideAudioCollectionHistoryRepository(singletonCImpl.provideAudioCollectionHistoryDao());

          case 384: // com.tortelix.bridavik.repository.dopamine.DopamineReflectionRepository
          return (T) com.tortelix.bridavik.di.DatabaseModule_ProvideDopamineReflectionRepositoryFactory.provideDopamineReflectionRepository(singletonCImpl.provideDopamineReflectionDao(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.dopamineStatsRepositoryProvider.get(), singletonCImpl.provideRecoveryDisplayDirtyMarker());

          case 385: // com.tortelix.bridavik.repository.behavior.QuestionnaireCompletionStore
          return (T) singletonCImpl.sharedPreferencesQuestionnaireCompletionStoreProvider.get();

          case 386: // com.tortelix.bridavik.repository.behavior.SharedPreferencesQuestionnaireCompletionStore
          return (T) com.tortelix.bridavik.repository.behavior.SharedPreferencesQuestionnaireCompletionStore_Factory.newInstance(singletonCImpl.applicationContext(), singletonCImpl.userManager2Provider.get(), singletonCImpl.provideBridavikDatabaseProvider.get());

          case 388: // com.tortelix.bridavik.repository.content.ReflectionDiaryCompletionOwner
          return (T) com.tortelix.bridavik.repository.content.ReflectionDiaryCompletionOwner_Factory.newInstance(singletonCImpl.behaviorCompletionRecorderProvider.get(), singletonCImpl.behaviorCompletionUploadTriggerProvider.get());

          case 389: // com.tortelix.bridavik.repository.behavior.BehaviorCompletionUploadTrigger
          return (T) com.tortelix.bridavik.repository.behavior.BehaviorCompletionUploadTrigger_Factory.newInstance(singletonCImpl.bindBehaviorUploadSchedulerProvider.get(), singletonCImpl.bindBehaviorUploadFeatureFlagProvider.get());

          case 390: // com.tortelix.bridavik.repository.EarlyRiseCheckinRepository
          return (T) com.tortelix.bridavik.di.DatabaseModule_ProvideEarlyRiseCheckinRepositoryFactory.provideEarlyRiseCheckinRepository(singletonCImpl.provideEarlyRiseCheckinDao(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.dopamineStatsRepositoryProvider.get(), singletonCImpl.provideRecoveryDisplayDirtyMarker());

          case 391: // com.tortelix.bridavik.repository.dopamine.DopamineCheckinDayRepository
          return (T) com.tortelix.bridavik.di.DatabaseModule_ProvideDopamineCheckinDayRepositoryFactory.provideDopamineCheckinDayRepository(singletonCImpl.provideDopamineCheckinDayDao(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.dopamineStatsRepositoryProvider.get(), singletonCImpl.provideRecoveryDisplayDirtyMarker());

          case 392: // com.tortelix.bridavik.repository.behavior.BehaviorCapture
          return (T) singletonCImpl.roomDailyBehaviorCaptureProvider.get();

          case 393: // com.tortelix.bridavik.repository.DopamineActivityConfigRepository
          return (T) com.tortelix.bridavik.di.DatabaseModule_ProvideActivityConfigRepositoryFactory.provideActivityConfigRepository(singletonCImpl.provideActivityConfigDao(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.dopamineStatsRepositoryProvider.get());

          case 395: // com.tortelix.bridavik.repository.FeedbackInboxOwner
          return (T) com.tortelix.bridavik.repository.FeedbackInboxOwner_Factory.newInstance(singletonCImpl.bindFeedbackDataSource(), singletonCImpl.sharedPreferencesFeedbackUnreadCacheProvider.get());

          case 397: // com.tortelix.bridavik.repository.FeedbackRepository
          return (T) com.tortelix.bridavik.repository.FeedbackRepository_Factory.newInstance(singletonCImpl.provideRetrofitProvider.get(), singletonCImpl.networkErrorHandlerProvider.get());

          case 398: // com.tortelix.bridavik.repository.SharedPreferencesFeedbackUnreadCache
          return (T) com.tortelix.bridavik.repository.SharedPreferencesFeedbackUnreadCache_Factory.newInstance(singletonCImpl.applicationContext());

          default: throw new AssertionError(id);
        }
      }

      private T get4() {
        switch (id) {
          case 401: // com.tortelix.bridavik.network.api.PictureApi
          return (T) com.tortelix.bridavik.di.ApiModule_ProvidePictureApiFactory.providePictureApi(singletonCImpl.provideRetrofitProvider.get());

          case 402: // com.tortelix.bridavik.repository.StoryRepository
          return (T) com.tortelix.bridavik.repository.StoryRepository_Factory.newInstance(singletonCImpl.provideStoryApiProvider.get(), singletonCImpl.provideStoryContentDownloaderProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.networkErrorHandlerProvider.get());

          case 403: // com.tortelix.bridavik.network.api.StoryApi
          return (T) com.tortelix.bridavik.di.NetworkModule_ProvideStoryApiFactory.provideStoryApi(singletonCImpl.provideRetrofitProvider.get());

          case 404: // com.tortelix.bridavik.repository.StoryContentDownloader
          return (T) com.tortelix.bridavik.di.NetworkModule_ProvideStoryContentDownloaderFactory.provideStoryContentDownloader(singletonCImpl.provideProtectedMediaOkHttpClientProvider.get());

          case 405: // @com.tortelix.bridavik.di.ProtectedMediaClient okhttp3.OkHttpClient
          return (T) com.tortelix.bridavik.di.NetworkModule_ProvideProtectedMediaOkHttpClientFactory.provideProtectedMediaOkHttpClient(singletonCImpl.platformHeaderInterceptorProvider.get());

          case 406: // com.tortelix.bridavik.repository.VideoRepository
          return (T) com.tortelix.bridavik.repository.VideoRepository_Factory.newInstance(singletonCImpl.provideRetrofitProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.mediaRemoteConfigRepositoryProvider.get(), singletonCImpl.networkErrorHandlerProvider.get());

          case 407: // com.tortelix.bridavik.repository.ActivityDailyClickRepository
          return (T) com.tortelix.bridavik.di.DatabaseModule_ProvideActivityDailyClickRepositoryFactory.provideActivityDailyClickRepository(singletonCImpl.provideActivityDailyClickDao());

          case 411: // com.tortelix.bridavik.utils.preferences.NightReminderPreferences
          return (T) com.tortelix.bridavik.utils.preferences.NightReminderPreferences_Factory.newInstance(singletonCImpl.applicationContext());

          case 412: // com.tortelix.bridavik.update.UpdateController
          return (T) com.tortelix.bridavik.di.UpdateModule_ProvideUpdateControllerFactory.provideUpdateController(singletonCImpl.provideUpdateGatewayProvider.get(), singletonCImpl.provideUpdateCheckCacheProvider.get(), singletonCImpl.provideOptionalUpdateDismissalStoreProvider.get(), singletonCImpl.provideUpdatePlatformProvider.get(), singletonCImpl.provideUpdateTelemetryProvider.get());

          case 413: // com.tortelix.bridavik.update.UpdateGateway
          return (T) com.tortelix.bridavik.di.UpdateModule_ProvideUpdateGatewayFactory.provideUpdateGateway(singletonCImpl.provideUpdateApiProvider.get(), singletonCImpl.provideUpdateInstallationIdStoreProvider.get(), singletonCImpl.applicationContext());

          case 414: // com.tortelix.bridavik.update.UpdateApi
          return (T) com.tortelix.bridavik.di.UpdateModule_ProvideUpdateApiFactory.provideUpdateApi(singletonCImpl.provideRetrofitProvider.get());

          case 415: // com.tortelix.bridavik.update.UpdateInstallationIdStore
          return (T) com.tortelix.bridavik.di.UpdateModule_ProvideUpdateInstallationIdStoreFactory.provideUpdateInstallationIdStore(singletonCImpl.applicationContext());

          case 416: // com.tortelix.bridavik.update.UpdateCheckCache
          return (T) com.tortelix.bridavik.di.UpdateModule_ProvideUpdateCheckCacheFactory.provideUpdateCheckCache(singletonCImpl.applicationContext());

          case 417: // com.tortelix.bridavik.update.OptionalUpdateDismissalStore
          return (T) com.tortelix.bridavik.di.UpdateModule_ProvideOptionalUpdateDismissalStoreFactory.provideOptionalUpdateDismissalStore(singletonCImpl.applicationContext());

          case 418: // com.tortelix.bridavik.update.UpdatePlatform
          return (T) com.tortelix.bridavik.di.UpdateModule_ProvideUpdatePlatformFactory.provideUpdatePlatform(singletonCImpl.applicationContext(), singletonCImpl.provideUpdateTelemetryProvider.get());

          case 419: // com.tortelix.bridavik.update.UpdateTelemetry
          return (T) com.tortelix.bridavik.di.UpdateModule_ProvideUpdateTelemetryFactory.provideUpdateTelemetry(singletonCImpl.applicationContext(), singletonCImpl.provideAnalyticsRecorderProvider.get(), singletonCImpl.provideUpdateInstallationIdStoreProvider.get());

          case 420: // com.tortelix.bridavik.repository.UserServiceRepository
          return (T) com.tortelix.bridavik.repository.UserServiceRepository_Factory.newInstance(singletonCImpl.provideUserApiServiceProvider.get(), singletonCImpl.networkErrorHandlerProvider.get());

          case 421: // com.tortelix.bridavik.domain.auth.UserOperationsManager
          return (T) com.tortelix.bridavik.domain.auth.UserOperationsManager_Factory.newInstance(singletonCImpl.provideAuthApiServiceProvider.get(), singletonCImpl.provideAuthUserDao(), singletonCImpl.provideUserPreferencesRepositoryProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.persistAuthenticatedSessionUseCaseProvider.get());

          case 422: // com.tortelix.bridavik.network.api.AuthApiService
          return (T) com.tortelix.bridavik.di.ApiModule_ProvideAuthApiServiceFactory.provideAuthApiService(singletonCImpl.provideRetrofitProvider.get());

          case 424: // com.tortelix.bridavik.domain.auth.PersistAuthenticatedSessionUseCase
          return (T) com.tortelix.bridavik.domain.auth.PersistAuthenticatedSessionUseCase_Factory.newInstance(singletonCImpl.provideAuthUserDao(), singletonCImpl.provideUserPreferencesRepositoryProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.provideAppPreferencesProvider.get(), singletonCImpl.userProfileDataStore2Provider.get(), singletonCImpl.provideHealthValueHistoryRepositoryProvider.get(), singletonCImpl.provideUserDataRepositoryProvider.get(), singletonCImpl.customCheckinRepositoryProvider.get(), singletonCImpl.provideOnboardingChannelSelectionProvider.get());

          case 425: // com.tortelix.bridavik.domain.auth.ThirdPartyAuthManager
          return (T) com.tortelix.bridavik.domain.auth.ThirdPartyAuthManager_Factory.newInstance(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.provideUserPreferencesRepositoryProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.persistAuthenticatedSessionUseCaseProvider.get());

          case 426: // com.tortelix.bridavik.domain.auth.AccountManager
          return (T) com.tortelix.bridavik.domain.auth.AccountManager_Factory.newInstance(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.provideAuthUserDao(), singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.provideUserPreferencesRepositoryProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.userProfileDataStore2Provider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.provideAnalyticsAccountDeletionCleanup(), singletonCImpl.bindQuestionnaireCompletionStoreProvider.get(), singletonCImpl.applicationContext(), singletonCImpl.bindControllerProvider.get(), singletonCImpl.bindAccountLifecycle_app_releaseProvider.get(), singletonCImpl.bindBehaviorUploadWorkControllerProvider.get(), singletonCImpl.bindBehaviorEpisodeLifecycle_app_releaseProvider.get(), singletonCImpl.longTermReviewOwnerProvider.get(), singletonCImpl.longTermChangeProjectionOwnerProvider.get(), singletonCImpl.longTermGoalOwnerProvider.get());

          case 427: // com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionAccountLifecycle
          return (T) singletonCImpl.roomBehaviorEpisodeActionRepositoryProvider.get();

          case 428: // com.tortelix.bridavik.repository.longtermchange.LongTermReviewOwner
          return (T) com.tortelix.bridavik.repository.longtermchange.LongTermReviewOwner_Factory.newInstance(singletonCImpl.provideLongTermReviewDao(), singletonCImpl.bindLongTermReviewTransportProvider.get());

          case 430: // com.tortelix.bridavik.repository.longtermchange.LongTermReviewTransport
          return (T) singletonCImpl.retrofitLongTermReviewTransportProvider.get();

          case 431: // com.tortelix.bridavik.repository.longtermchange.RetrofitLongTermReviewTransport
          return (T) com.tortelix.bridavik.repository.longtermchange.RetrofitLongTermReviewTransport_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 432: // com.tortelix.bridavik.repository.longtermchange.LongTermChangeProjectionOwner
          return (T) com.tortelix.bridavik.repository.longtermchange.LongTermChangeProjectionOwner_Factory.newInstance(singletonCImpl.provideLongTermChangeProjectionDao(), singletonCImpl.bindLongTermChangeProjectionTransportProvider.get());

          case 434: // com.tortelix.bridavik.repository.longtermchange.LongTermChangeProjectionTransport
          return (T) singletonCImpl.retrofitLongTermChangeProjectionTransportProvider.get();

          case 435: // com.tortelix.bridavik.repository.longtermchange.RetrofitLongTermChangeProjectionTransport
          return (T) com.tortelix.bridavik.repository.longtermchange.RetrofitLongTermChangeProjectionTransport_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 436: // com.tortelix.bridavik.repository.longtermchange.LongTermGoalOwner
          return (T) com.tortelix.bridavik.repository.longtermchange.LongTermGoalOwner_Factory.newInstance(singletonCImpl.provideLongTermGoalOutboxDaoProvider.get(), singletonCImpl.bindLongTermGoalTransportProvider.get());

          case 437: // com.tortelix.bridavik.database.dao.LongTermGoalOutboxDao
          return (T) com.tortelix.bridavik.di.DatabaseModule_ProvideLongTermGoalOutboxDaoFactory.provideLongTermGoalOutboxDao(singletonCImpl.provideBridavikDatabaseProvider.get());

          case 438: // com.tortelix.bridavik.repository.longtermchange.LongTermGoalTransport
          return (T) singletonCImpl.retrofitLongTermGoalTransportProvider.get();

          case 439: // com.tortelix.bridavik.repository.longtermchange.RetrofitLongTermGoalTransport
          return (T) com.tortelix.bridavik.repository.longtermchange.RetrofitLongTermGoalTransport_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 440: // com.tortelix.bridavik.domain.auth.ValidateLaunchSessionUseCase
          return (T) com.tortelix.bridavik.domain.auth.ValidateLaunchSessionUseCase_Factory.newInstance(singletonCImpl.tokenRefreshServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 441: // com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSessionCoordinator
          return (T) com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSessionCoordinator_Factory.newInstance(singletonCImpl.provideSignupFlowSessionStoreProvider.get());

          case 442: // com.tortelix.bridavik.ui.features.auth.navigation.SignupFlowSessionStore
          return (T) com.tortelix.bridavik.di.UserPreferencesModule_ProvideSignupFlowSessionStoreFactory.provideSignupFlowSessionStore(singletonCImpl.applicationContext());

          case 443: // com.tortelix.bridavik.repository.proactive.ProactiveActionOutcomeOwner
          return (T) singletonCImpl.defaultProactiveActionOutcomeOwnerProvider.get();

          case 444: // com.tortelix.bridavik.repository.proactive.DefaultProactiveActionOutcomeOwner
          return (T) com.tortelix.bridavik.repository.proactive.DefaultProactiveActionOutcomeOwner_Factory.newInstance(singletonCImpl.provideProactiveProtectionDao(), singletonCImpl.provideNextDecisionPeriodDao(), singletonCImpl.bindProactiveOutcomeTransportProvider.get(), singletonCImpl.bindProactiveProtectionClockProvider.get());

          case 446: // com.tortelix.bridavik.repository.proactive.ProactiveOutcomeTransport
          return (T) singletonCImpl.retrofitProactiveOutcomeTransportProvider.get();

          case 447: // com.tortelix.bridavik.repository.proactive.RetrofitProactiveOutcomeTransport
          return (T) com.tortelix.bridavik.repository.proactive.RetrofitProactiveOutcomeTransport_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 448: // com.tortelix.bridavik.repository.behavior.RelapseRecoveryActionRepository
          return (T) singletonCImpl.roomRelapseRecoveryActionRepositoryProvider.get();

          case 449: // com.tortelix.bridavik.repository.behavior.RoomRelapseRecoveryActionRepository
          return (T) com.tortelix.bridavik.repository.behavior.RoomRelapseRecoveryActionRepository_Factory.newInstance(singletonCImpl.bindBehaviorEpisodeLifecycle_app_releaseProvider.get());

          case 451: // com.tortelix.bridavik.repository.behavior.RelapseEpisodeSourceAdapter
          return (T) singletonCImpl.roomRelapseEpisodeSourceAdapterProvider.get();

          case 452: // com.tortelix.bridavik.repository.behavior.RoomRelapseEpisodeSourceAdapter
          return (T) com.tortelix.bridavik.repository.behavior.RoomRelapseEpisodeSourceAdapter_Factory.newInstance(singletonCImpl.bindRelapseSourceReadinessGatewayProvider.get());

          case 453: // com.tortelix.bridavik.ui.viewmodels.behavior.SosEpisodeProjectionFactory
          return (T) com.tortelix.bridavik.ui.viewmodels.behavior.SosEpisodeProjectionFactory_Factory.newInstance(singletonCImpl.bindBehaviorEpisodeLifecycle_app_releaseProvider.get(), singletonCImpl.bindSosEpisodeSourceAdapter_app_releaseProvider.get(), singletonCImpl.bindSosInterventionFeatureFlagProvider.get(), singletonCImpl.userManager2Provider.get(), singletonCImpl.bindSosInterventionAnalyticsProvider.get());

          case 454: // com.tortelix.bridavik.repository.behavior.SosEpisodeSourceAdapter
          return (T) singletonCImpl.roomSosEpisodeSourceAdapterProvider.get();

          case 455: // com.tortelix.bridavik.repository.behavior.RoomSosEpisodeSourceAdapter
          return (T) com.tortelix.bridavik.repository.behavior.RoomSosEpisodeSourceAdapter_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.bindBehaviorEpisodeSourceChanges_app_releaseProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.provideBehaviorClockProvider.get(), singletonCImpl.bindSosEventIdProviderProvider.get());

          case 456: // com.tortelix.bridavik.repository.behavior.SosEventIdProvider
          return (T) singletonCImpl.randomSosEventIdProvider();

          case 458: // com.tortelix.bridavik.repository.behavior.SosInterventionFeatureFlag
          return (T) singletonCImpl.abstinenceRolloutControlsProvider.get();

          case 459: // com.tortelix.bridavik.repository.behavior.SosInterventionAnalytics
          return (T) singletonCImpl.defaultSosInterventionAnalyticsProvider.get();

          case 460: // com.tortelix.bridavik.analytics.DefaultSosInterventionAnalytics
          return (T) com.tortelix.bridavik.analytics.DefaultSosInterventionAnalytics_Factory.newInstance(singletonCImpl.provideAnalyticsRecorderProvider.get());

          case 461: // com.tortelix.bridavik.repository.dopamine.CheckinReportSourceRepository
          return (T) com.tortelix.bridavik.repository.dopamine.CheckinReportSourceRepository_Factory.newInstance(singletonCImpl.provideDopamineReflectionRepositoryProvider.get(), singletonCImpl.customCheckinRepositoryProvider.get(), singletonCImpl.provideBridavikDatabaseProvider.get(), singletonCImpl.bindRelapseQuestionnaireCacheProvider.get());

          case 462: // com.tortelix.bridavik.repository.dopamine.MakeupCheckinWriter
          return (T) com.tortelix.bridavik.repository.dopamine.MakeupCheckinWriter_Factory.newInstance(singletonCImpl.provideDopamineReflectionRepositoryProvider.get(), singletonCImpl.provideDopamineCheckinDayRepositoryProvider.get(), singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.bindOwnerProvider.get(), singletonCImpl.behaviorCompletionRecorderProvider.get(), singletonCImpl.behaviorCompletionUploadTriggerProvider.get(), singletonCImpl.provideBehaviorClockProvider.get(), singletonCImpl.bindBehaviorCapture_app_releaseProvider.get(), singletonCImpl.provideMakeupEditQuotaDao());

          case 464: // com.tortelix.bridavik.repository.behavior.RelapseEventReadRepository
          return (T) com.tortelix.bridavik.repository.behavior.RelapseEventReadRepository_Factory.newInstance(singletonCImpl.provideBridavikDatabaseProvider.get());

          case 466: // com.tortelix.bridavik.repository.home.HomeLifeVisionRepository
          return (T) singletonCImpl.defaultHomeLifeVisionRepositoryProvider.get();

          case 467: // com.tortelix.bridavik.repository.home.DefaultHomeLifeVisionRepository
          return (T) com.tortelix.bridavik.repository.home.DefaultHomeLifeVisionRepository_Factory.newInstance(singletonCImpl.provideYearReasonRepository(), singletonCImpl.userManager2Provider.get());

          case 468: // com.tortelix.bridavik.repository.home.HomeRecommendationEpisodeSource
          return (T) singletonCImpl.lifecycleHomeRecommendationEpisodeSourceProvider.get();

          case 469: // com.tortelix.bridavik.repository.home.LifecycleHomeRecommendationEpisodeSource
          return (T) com.tortelix.bridavik.repository.home.LifecycleHomeRecommendationEpisodeSource_Factory.newInstance(singletonCImpl.bindBehaviorEpisodeLifecycle_app_releaseProvider.get());

          case 471: // com.tortelix.bridavik.repository.home.HomeRecommendationFeatureFlag
          return (T) singletonCImpl.abstinenceRolloutControlsProvider.get();

          case 472: // com.tortelix.bridavik.repository.longtermchange.EpisodeReturnOwner
          return (T) com.tortelix.bridavik.repository.longtermchange.EpisodeReturnOwner_Factory.newInstance(singletonCImpl.bindEpisodeReturnTransportProvider.get());

          case 473: // com.tortelix.bridavik.repository.longtermchange.EpisodeReturnTransport
          return (T) singletonCImpl.retrofitEpisodeReturnTransportProvider.get();

          case 474: // com.tortelix.bridavik.repository.longtermchange.RetrofitEpisodeReturnTransport
          return (T) com.tortelix.bridavik.repository.longtermchange.RetrofitEpisodeReturnTransport_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 475: // com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedReadModel
          return (T) singletonCImpl.longTermChangeProjectionOwnerProvider.get();

          case 476: // com.tortelix.bridavik.repository.longtermchange.LongTermChangeHorizonPreference
          return (T) singletonCImpl.appLongTermChangeHorizonPreferenceProvider.get();

          case 477: // com.tortelix.bridavik.repository.longtermchange.AppLongTermChangeHorizonPreference
          return (T) com.tortelix.bridavik.repository.longtermchange.AppLongTermChangeHorizonPreference_Factory.newInstance(singletonCImpl.provideAppPreferencesProvider.get());

          case 478: // com.tortelix.bridavik.repository.longtermchange.LongTermCheckpointEvidenceReader
          return (T) singletonCImpl.retrofitLongTermCheckpointEvidenceReaderProvider.get();

          case 479: // com.tortelix.bridavik.repository.longtermchange.RetrofitLongTermCheckpointEvidenceReader
          return (T) com.tortelix.bridavik.repository.longtermchange.RetrofitLongTermCheckpointEvidenceReader_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 480: // com.tortelix.bridavik.repository.longtermchange.LongTermReviewCoordinator
          return (T) singletonCImpl.longTermReviewOwnerProvider.get();

          case 481: // com.tortelix.bridavik.repository.longtermchange.LongTermReviewAccountSource
          return (T) singletonCImpl.userManagerLongTermReviewAccountSourceProvider.get();

          case 482: // com.tortelix.bridavik.repository.longtermchange.UserManagerLongTermReviewAccountSource
          return (T) com.tortelix.bridavik.repository.longtermchange.UserManagerLongTermReviewAccountSource_Factory.newInstance(singletonCImpl.userManager2Provider.get());

          case 483: // com.tortelix.bridavik.repository.activity.HomeActivityPreferenceOwner
          return (T) com.tortelix.bridavik.repository.activity.HomeActivityPreferenceOwner_Factory.newInstance(singletonCImpl.provideHiddenHomeButtonsStoreProvider.get(), singletonCImpl.providePinnedHomeActivitiesStoreProvider.get());

          case 484: // com.tortelix.bridavik.utils.preferences.HiddenHomeButtonsStore
          return (T) com.tortelix.bridavik.di.UserPreferencesModule_ProvideHiddenHomeButtonsStoreFactory.provideHiddenHomeButtonsStore(singletonCImpl.applicationContext());

          case 485: // com.tortelix.bridavik.utils.preferences.PinnedHomeActivitiesStore
          return (T) com.tortelix.bridavik.di.UserPreferencesModule_ProvidePinnedHomeActivitiesStoreFactory.providePinnedHomeActivitiesStore(singletonCImpl.applicationContext());

          case 488: // com.tortelix.bridavik.repository.DnsBlockedDomainRepository
          return (T) com.tortelix.bridavik.di.DatabaseModule_ProvideDnsBlockedDomainRepositoryFactory.provideDnsBlockedDomainRepository(singletonCImpl.provideDnsBlockedDomainDao(), singletonCImpl.provideAnalyticsRecorderProvider.get());

          case 493: // com.tortelix.bridavik.repository.recovery.RetrofitBehaviorGrowthSummaryRepository
          return (T) com.tortelix.bridavik.repository.recovery.RetrofitBehaviorGrowthSummaryRepository_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 495: // com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReviewRepository
          return (T) com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReviewRepository_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 499: // com.tortelix.bridavik.repository.recovery.DefaultPersonalInsightReader
          return (T) com.tortelix.bridavik.repository.recovery.DefaultPersonalInsightReader_Factory.newInstance(singletonCImpl.providePersonalInsightSource(), singletonCImpl.providePersonalInsightReadFeatureFlag());

          default: throw new AssertionError(id);
        }
      }

      private T get5() {
        switch (id) {
          case 501: // com.tortelix.bridavik.repository.recovery.RetrofitPersonalInsightRepository
          return (T) com.tortelix.bridavik.repository.recovery.RetrofitPersonalInsightRepository_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 504: // com.tortelix.bridavik.repository.recovery.AnalyticsPersonalInsightAnalytics
          return (T) com.tortelix.bridavik.repository.recovery.AnalyticsPersonalInsightAnalytics_Factory.newInstance(singletonCImpl.provideAnalyticsRecorderProvider.get());

          case 506: // com.tortelix.bridavik.repository.recovery.DefaultPersonalMapReader
          return (T) com.tortelix.bridavik.repository.recovery.DefaultPersonalMapReader_Factory.newInstance(singletonCImpl.retrofitPersonalMapRepositoryProvider.get(), singletonCImpl.providePersonalMapV2FeatureFlag());

          case 507: // com.tortelix.bridavik.repository.recovery.RetrofitPersonalMapRepository
          return (T) com.tortelix.bridavik.repository.recovery.RetrofitPersonalMapRepository_Factory.newInstance(singletonCImpl.provideBehaviorDataApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 510: // com.tortelix.bridavik.repository.proactive.DefaultProactivePlanCreator
          return (T) com.tortelix.bridavik.repository.proactive.DefaultProactivePlanCreator_Factory.newInstance(singletonCImpl.bindProactiveProtectionTransportProvider.get(), singletonCImpl.personalizationConsentRepositoryProvider.get(), singletonCImpl.proactiveInstallationIdentityProvider.get());

          case 511: // com.tortelix.bridavik.repository.proactive.DefaultProactivePlanManager
          return (T) com.tortelix.bridavik.repository.proactive.DefaultProactivePlanManager_Factory.newInstance(singletonCImpl.bindProactiveProtectionTransportProvider.get(), singletonCImpl.proactiveInstallationIdentityProvider.get(), singletonCImpl.bindProactivePlanCommandOutboxProvider.get());

          case 512: // com.tortelix.bridavik.repository.proactive.ProactivePlanCommandOutbox
          return (T) singletonCImpl.defaultProactiveProtectionProjectionOwnerProvider.get();

          case 513: // com.tortelix.bridavik.repository.recovery.ServerHealthPredictionRepository
          return (T) com.tortelix.bridavik.repository.recovery.ServerHealthPredictionRepository_Factory.newInstance(singletonCImpl.provideRelapsePredictionApiServiceProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 514: // com.tortelix.bridavik.network.api.RelapsePredictionApiService
          return (T) com.tortelix.bridavik.di.ApiModule_ProvideRelapsePredictionApiServiceFactory.provideRelapsePredictionApiService(singletonCImpl.provideRetrofitProvider.get());

          case 515: // com.tortelix.bridavik.ui.features.mutualaid.MutualAidUnreadAggregator
          return (T) singletonCImpl.defaultMutualAidUnreadAggregator();

          case 517: // com.tortelix.bridavik.ui.features.mutualaid.MutualAidPaneStorage
          return (T) com.tortelix.bridavik.di.UserPreferencesModule_ProvideMutualAidPaneStorageFactory.provideMutualAidPaneStorage(singletonCImpl.applicationContext());

          case 518: // com.tortelix.bridavik.service.vpn.VpnServiceRuntimeFactory
          return (T) com.tortelix.bridavik.service.vpn.VpnServiceRuntimeFactory_Factory.newInstance(singletonCImpl.provideDnsBlockedDomainRepositoryProvider.get(), singletonCImpl.provideAppNetworkBlockRuleRepositoryProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());

          case 519: // com.tortelix.bridavik.repository.AppNetworkBlockRuleRepository
          return (T) com.tortelix.bridavik.di.DatabaseModule_ProvideAppNetworkBlockRuleRepositoryFactory.provideAppNetworkBlockRuleRepository(singletonCImpl.provideAppNetworkBlockRuleDao());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ActivityRetainedCImpl extends BridavikApplication_HiltComponents.ActivityRetainedC {
    final dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl = this;
    private dagger.internal.Provider<dagger.hilt.android.ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImplParam, dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImplParam;
      this.savedStateHandleHolder = savedStateHandleHolderParam;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideActivityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<dagger.hilt.android.ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedCImpl.provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      private final SingletonCImpl singletonCImpl;
      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ActivityCImpl extends BridavikApplication_HiltComponents.ActivityC {
    final android.app.Activity activity;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final ActivityCImpl activityCImpl = this;

    ActivityCImpl(SingletonCImpl singletonCImplParam, ActivityRetainedCImpl activityRetainedCImplParam, android.app.Activity activityParam) {
      this.singletonCImpl = singletonCImplParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;
      this.activity = activityParam;
    }

    @Override
    public void injectMainActivity(com.tortelix.bridavik.MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectCustomCountdownConfigActivity(com.tortelix.bridavik.widget.custom.CustomCountdownConfigActivity customCountdownConfigActivity) {
      injectCustomCountdownConfigActivity2(customCountdownConfigActivity);
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public java.util.Map<java.lang.Class<?>, java.lang.Boolean> getViewModelKeys() {
      return dagger.internal.LazyClassKeyMap.<Boolean>of(com.google.common.collect.ImmutableMap.<String, Boolean>builderWithExpectedSize(105)
          .put("com.tortelix.bridavik.ui.features.mutualaid.MutualAidBadgeViewModel", Boolean.TRUE)
          .put("com.tortelix.bridavik.ui.features.mutualaid.MutualAidViewModel", Boolean.TRUE)
          .put(com.tortelix.bridavik.feature.appearance.AppearanceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.feature.appearance.AppearanceViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.app.AppStartupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.app.AppStartupViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.ForumEditReplyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.features.forum.viewmodels.ForumEditReplyViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.ForumHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.features.forum.viewmodels.ForumHomeViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyContentViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyFavoritesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyFavoritesViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.ForumNotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.features.forum.viewmodels.ForumNotificationViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.ForumSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.features.forum.viewmodels.ForumSearchViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.ForumUserProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.features.forum.viewmodels.ForumUserProfileViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.OperationalNotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.features.forum.viewmodels.OperationalNotificationViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.features.im2.viewmodels.Im2AnnouncementViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.features.im2.viewmodels.Im2AnnouncementViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationListViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupInfoViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupMembersViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupMembersViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.features.im2.viewmodels.Im2PlaceholderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.features.im2.viewmodels.Im2PlaceholderViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.features.leaderBoard.MonthlyRewardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.features.leaderBoard.MonthlyRewardViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionMomentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionMomentViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.AchievementViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.AchievementViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.ActivateGoalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.ActivateGoalViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.AiCoachViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.AiCoachViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.AudioViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.AudioViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.DeepReflectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.DeepReflectionViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.DiaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.DiaryViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.DopamineCheckinViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.DopamineCheckinViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.DopamineScoreCalculationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.DopamineScoreCalculationViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.EarlyRiseMonthDaysLeaderboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.EarlyRiseMonthDaysLeaderboardViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.FeedbackConversationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.FeedbackConversationViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.FeedbackInboxViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.FeedbackInboxViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.FeedbackViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.FeedbackViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.HomeGoalReminderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.HomeGoalReminderViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.HomeProfileSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.HomeProfileSummaryViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.LeaderboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.LeaderboardViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.MasturbationFreeTotalLeaderboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.MasturbationFreeTotalLeaderboardViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.MasturbationFreeUninterruptedLeaderboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.MasturbationFreeUninterruptedLeaderboardViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.PermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.PermissionViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.PictureViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.PictureViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.PornFreeTotalLeaderboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.PornFreeTotalLeaderboardViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.PornFreeUninterruptedLeaderboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.PornFreeUninterruptedLeaderboardViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.RelapseProbabilityPredictionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.RelapseProbabilityPredictionViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.StoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.StoryViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.VideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.VideoViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.activity.ActivityConfigInitViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.activity.ActivityConfigInitViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.activity.ActivityDailyClickViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.activity.ActivityDailyClickViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.app.UserServiceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.app.UserServiceViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.auth.BindThirdPartyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.auth.BindThirdPartyViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.auth.PhoneVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.auth.PhoneVerificationViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.auth.SignupFlowSessionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.auth.SignupFlowSessionViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.behavior.RelapseQuestionnaireViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.behavior.RelapseQuestionnaireViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryActionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryActionViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryFlowReminderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryFlowReminderViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.billing.BillingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.billing.BillingViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.billing.MemberCenterViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.billing.MemberCenterViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDetailViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.dopamine.HistoricalRelapseBackfillViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.dopamine.HistoricalRelapseBackfillViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.dopamine.MakeupCheckinViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.dopamine.MakeupCheckinViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.dopamine.RelapseEventEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.dopamine.RelapseEventEditorViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageSaveViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageSaveViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.home.HomeDailyCheckinViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.home.HomeDailyCheckinViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.home.HomeLifeVisionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.home.HomeLifeVisionViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.home.HomeStreakSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.home.HomeStreakSummaryViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.profile.HomeContentManagementViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.profile.HomeContentManagementViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.profile.HomeTimeVisibilityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.profile.HomeTimeVisibilityViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodsViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.profile.PersonalizationConsentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.profile.PersonalizationConsentViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.profile.PinnedHomeActivitiesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.profile.PinnedHomeActivitiesViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.profile.ProfileAnnualSurveyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.profile.ProfileAnnualSurveyViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.profile.ProtectionStatusViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.profile.ProtectionStatusViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.profile.SettingsAppearanceSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.profile.SettingsAppearanceSummaryViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.profile.WebsiteBlockerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.profile.WebsiteBlockerViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.recovery.ServerHealthPredictionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.recovery.ServerHealthPredictionViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.tools.EchartsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.tools.EchartsViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.widget.WidgetCustomEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.widget.WidgetCustomEditViewModel_HiltModules.KeyModule.provide())
          .put(com.tortelix.bridavik.ui.viewmodels.widget.WidgetManagementViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.tortelix.bridavik.ui.viewmodels.widget.WidgetManagementViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    private com.tortelix.bridavik.MainActivity injectMainActivity2(com.tortelix.bridavik.MainActivity instance) {
      com.tortelix.bridavik.MainActivity_MembersInjector.injectUserManager(instance, singletonCImpl.userManager2Provider.get());
      com.tortelix.bridavik.MainActivity_MembersInjector.injectAppPreferences(instance, singletonCImpl.provideAppPreferencesProvider.get());
      com.tortelix.bridavik.MainActivity_MembersInjector.injectEncryptedUserPreferences(instance, singletonCImpl.provideEncryptedUserPreferencesProvider.get());
      com.tortelix.bridavik.MainActivity_MembersInjector.injectUserPreferencesRepository(instance, singletonCImpl.provideUserPreferencesRepositoryProvider.get());
      com.tortelix.bridavik.MainActivity_MembersInjector.injectIm2RealtimeCoordinator(instance, singletonCImpl.im2RealtimeCoordinatorProvider.get());
      com.tortelix.bridavik.MainActivity_MembersInjector.injectAppBootstrapCoordinator(instance, singletonCImpl.appBootstrapCoordinatorProvider.get());
      com.tortelix.bridavik.MainActivity_MembersInjector.injectOperationalNotificationManager(instance, singletonCImpl.operationalNotificationManagerProvider.get());
      com.tortelix.bridavik.MainActivity_MembersInjector.injectAnalyticsActivityLifecycleObserver(instance, singletonCImpl.provideAnalyticsActivityLifecycleObserverProvider);
      com.tortelix.bridavik.MainActivity_MembersInjector.injectAnalyticsDeliveryLifecycleSignals(instance, singletonCImpl.provideAnalyticsDeliveryLifecycleSignalsProvider);
      com.tortelix.bridavik.MainActivity_MembersInjector.injectHomeTimePreferences(instance, singletonCImpl.homeTimePreferencesProvider);
      com.tortelix.bridavik.MainActivity_MembersInjector.injectProactiveProtectionSyncScheduler(instance, singletonCImpl.proactiveProtectionSyncSchedulerProvider.get());
      com.tortelix.bridavik.MainActivity_MembersInjector.injectOnboardingChannelSelection(instance, singletonCImpl.provideOnboardingChannelSelectionProvider.get());
      com.tortelix.bridavik.MainActivity_MembersInjector.injectPersonalizedBehaviorExperienceFeatureFlag(instance, singletonCImpl.bindPersonalizedBehaviorExperienceFeatureFlag());
      com.tortelix.bridavik.MainActivity_MembersInjector.injectRelapseRecoveryReminderOwner(instance, singletonCImpl.bindRelapseRecoveryReminderOwner_app_releaseProvider.get());
      com.tortelix.bridavik.MainActivity_MembersInjector.injectSyncStartupCoordinator(instance, singletonCImpl.provideSyncStartupCoordinatorProvider.get());
      com.tortelix.bridavik.MainActivity_MembersInjector.injectReportedStreakForegroundDelivery(instance, singletonCImpl.reportedStreakForegroundDeliveryProvider.get());
      return instance;
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    private com.tortelix.bridavik.widget.custom.CustomCountdownConfigActivity injectCustomCountdownConfigActivity2(com.tortelix.bridavik.widget.custom.CustomCountdownConfigActivity instance) {
      com.tortelix.bridavik.widget.custom.CustomCountdownConfigActivity_MembersInjector.injectWidgetConfigRepository(instance, singletonCImpl.widgetConfigRepository2Provider.get());
      return instance;
    }

    private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      private final SingletonCImpl singletonCImpl;
      private final ActivityRetainedCImpl activityRetainedCImpl;
      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ViewModelCImpl extends BridavikApplication_HiltComponents.ViewModelC {
    final androidx.lifecycle.SavedStateHandle savedStateHandle;
    final dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final ViewModelCImpl viewModelCImpl = this;
    private dagger.internal.Provider<com.tortelix.bridavik.feature.appearance.AppearanceViewModel> appearanceViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.app.AppStartupViewModel> appStartupViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel> forumCreatePostViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.forum.viewmodels.ForumEditReplyViewModel> forumEditReplyViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.forum.viewmodels.ForumHomeViewModel> forumHomeViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyContentViewModel> forumMyContentViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyFavoritesViewModel> forumMyFavoritesViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.forum.viewmodels.ForumNotificationViewModel> forumNotificationViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel> forumPostDetailViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.forum.viewmodels.ForumSearchViewModel> forumSearchViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.forum.viewmodels.ForumUserProfileViewModel> forumUserProfileViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.forum.viewmodels.OperationalNotificationViewModel> operationalNotificationViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.im2.viewmodels.Im2AnnouncementViewModel> im2AnnouncementViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationListViewModel> im2ConversationListViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationViewModel> im2ConversationViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupInfoViewModel> im2GroupInfoViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupMembersViewModel> im2GroupMembersViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.im2.viewmodels.Im2PlaceholderViewModel> im2PlaceholderViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.leaderBoard.MonthlyRewardViewModel> monthlyRewardViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionMomentViewModel> proactiveProtectionMomentViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.AchievementViewModel> achievementViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.ActivateGoalViewModel> activateGoalViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.AiCoachViewModel> aiCoachViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel> audioPlayerViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.AudioViewModel> audioViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.DeepReflectionViewModel> deepReflectionViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.DiaryViewModel> diaryViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel> dopamineCalendarViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.DopamineCheckinViewModel> dopamineCheckinViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.DopamineScoreCalculationViewModel> dopamineScoreCalculationViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.EarlyRiseMonthDaysLeaderboardViewModel> earlyRiseMonthDaysLeaderboardViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.FeedbackConversationViewModel> feedbackConversationViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.FeedbackInboxViewModel> feedbackInboxViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.FeedbackViewModel> feedbackViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.HomeGoalReminderViewModel> homeGoalReminderViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.HomeProfileSummaryViewModel> homeProfileSummaryViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.LeaderboardViewModel> leaderboardViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.MasturbationFreeTotalLeaderboardViewModel> masturbationFreeTotalLeaderboardViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.MasturbationFreeUninterruptedLeaderboardViewModel> masturbationFreeUninterruptedLeaderboardViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel> permissionManagementViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.PermissionViewModel> permissionViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.PictureViewModel> pictureViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.PornFreeTotalLeaderboardViewModel> pornFreeTotalLeaderboardViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.PornFreeUninterruptedLeaderboardViewModel> pornFreeUninterruptedLeaderboardViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.RelapseProbabilityPredictionViewModel> relapseProbabilityPredictionViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.StoryViewModel> storyViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel> videoPlayerViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.VideoViewModel> videoViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel> yearReasonViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.activity.ActivityConfigInitViewModel> activityConfigInitViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.activity.ActivityDailyClickViewModel> activityDailyClickViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalViewModel> activityGoalViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel> appDataViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel> appInfoViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel> nightReminderViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel> updateViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.app.UserServiceViewModel> userServiceViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel> authViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.auth.BindThirdPartyViewModel> bindThirdPartyViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.auth.PhoneVerificationViewModel> phoneVerificationViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.auth.SignupFlowSessionViewModel> signupFlowSessionViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionViewModel> periodActionViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.behavior.RelapseQuestionnaireViewModel> relapseQuestionnaireViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryActionViewModel> relapseRecoveryActionViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryFlowReminderViewModel> relapseRecoveryFlowReminderViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel> relapseRecoveryViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionViewModel> sosInterventionViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.billing.BillingViewModel> billingViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.billing.MemberCenterViewModel> memberCenterViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDetailViewModel> checkinRecordDetailViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsViewModel> checkinRecordsViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewViewModel> checkinReviewViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel> customCheckinViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.dopamine.HistoricalRelapseBackfillViewModel> historicalRelapseBackfillViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.dopamine.MakeupCheckinViewModel> makeupCheckinViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.dopamine.RelapseEventEditorViewModel> relapseEventEditorViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageSaveViewModel> homeAchievementImageSaveViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.home.HomeDailyCheckinViewModel> homeDailyCheckinViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.home.HomeLifeVisionViewModel> homeLifeVisionViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel> homeRecommendationViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.home.HomeStreakSummaryViewModel> homeStreakSummaryViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnViewModel> episodeReturnViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeViewModel> longTermChangeViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalViewModel> longTermGoalViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewViewModel> longTermWeeklyReviewViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel> cloudSyncSessionViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.profile.HomeContentManagementViewModel> homeContentManagementViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.profile.HomeTimeVisibilityViewModel> homeTimeVisibilityViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodsViewModel> loginMethodsViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.profile.PersonalizationConsentViewModel> personalizationConsentViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.profile.PinnedHomeActivitiesViewModel> pinnedHomeActivitiesViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.profile.ProfileAnnualSurveyViewModel> profileAnnualSurveyViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel> profileEditViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.profile.ProtectionStatusViewModel> protectionStatusViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.profile.SettingsAppearanceSummaryViewModel> settingsAppearanceSummaryViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel> userDataViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel> userProfileViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.profile.WebsiteBlockerViewModel> websiteBlockerViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressViewModel> recoveryProgressViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.recovery.ServerHealthPredictionViewModel> serverHealthPredictionViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.tools.EchartsViewModel> echartsViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.widget.WidgetCustomEditViewModel> widgetCustomEditViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.viewmodels.widget.WidgetManagementViewModel> widgetManagementViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.mutualaid.MutualAidBadgeViewModel> mutualAidBadgeViewModelProvider;
    private dagger.internal.Provider<com.tortelix.bridavik.ui.features.mutualaid.MutualAidViewModel> mutualAidViewModelProvider;

    ViewModelCImpl(SingletonCImpl singletonCImplParam, ActivityRetainedCImpl activityRetainedCImplParam, androidx.lifecycle.SavedStateHandle savedStateHandleParam, dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImplParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;
      this.savedStateHandle = savedStateHandleParam;
      this.viewModelLifecycle = viewModelLifecycleParam;
      initialize();
      initialize2();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.appearanceViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.feature.appearance.AppearanceViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.appStartupViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.app.AppStartupViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.forumCreatePostViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.forumEditReplyViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.forum.viewmodels.ForumEditReplyViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.forumHomeViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.forum.viewmodels.ForumHomeViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.forumMyContentViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyContentViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.forumMyFavoritesViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyFavoritesViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.forumNotificationViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.forum.viewmodels.ForumNotificationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.forumPostDetailViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.forumSearchViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.forum.viewmodels.ForumSearchViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.forumUserProfileViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.forum.viewmodels.ForumUserProfileViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.operationalNotificationViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.forum.viewmodels.OperationalNotificationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.im2AnnouncementViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.im2.viewmodels.Im2AnnouncementViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.im2ConversationListViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationListViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.im2ConversationViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.im2GroupInfoViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupInfoViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.im2GroupMembersViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupMembersViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.im2PlaceholderViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.im2.viewmodels.Im2PlaceholderViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.monthlyRewardViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.leaderBoard.MonthlyRewardViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.proactiveProtectionMomentViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionMomentViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.achievementViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.AchievementViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.activateGoalViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.ActivateGoalViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.aiCoachViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.AiCoachViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.audioPlayerViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.audioViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.AudioViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.deepReflectionViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.DeepReflectionViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.diaryViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.DiaryViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.dopamineCalendarViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.dopamineCheckinViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.DopamineCheckinViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.dopamineScoreCalculationViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.DopamineScoreCalculationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.earlyRiseMonthDaysLeaderboardViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.EarlyRiseMonthDaysLeaderboardViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.feedbackConversationViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.FeedbackConversationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.feedbackInboxViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.FeedbackInboxViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.feedbackViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.FeedbackViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.homeGoalReminderViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.HomeGoalReminderViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.homeProfileSummaryViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.HomeProfileSummaryViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.leaderboardViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.LeaderboardViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.masturbationFreeTotalLeaderboardViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.MasturbationFreeTotalLeaderboardViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.masturbationFreeUninterruptedLeaderboardViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.MasturbationFreeUninterruptedLeaderboardViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.permissionManagementViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.permissionViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.PermissionViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.pictureViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.PictureViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.pornFreeTotalLeaderboardViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.PornFreeTotalLeaderboardViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.pornFreeUninterruptedLeaderboardViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.PornFreeUninterruptedLeaderboardViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.relapseProbabilityPredictionViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.RelapseProbabilityPredictionViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.storyViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.StoryViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.videoPlayerViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.videoViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.VideoViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.yearReasonViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      this.activityConfigInitViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.activity.ActivityConfigInitViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.activityDailyClickViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.activity.ActivityDailyClickViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.activityGoalViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.appDataViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
      this.appInfoViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 54);
      this.nightReminderViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 55);
      this.updateViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 56);
      this.userServiceViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.app.UserServiceViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 57);
      this.authViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 58);
      this.bindThirdPartyViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.auth.BindThirdPartyViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 59);
      this.phoneVerificationViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.auth.PhoneVerificationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 60);
      this.signupFlowSessionViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.auth.SignupFlowSessionViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 61);
      this.periodActionViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 62);
      this.relapseQuestionnaireViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.behavior.RelapseQuestionnaireViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 63);
      this.relapseRecoveryActionViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryActionViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 64);
      this.relapseRecoveryFlowReminderViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryFlowReminderViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 65);
      this.relapseRecoveryViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 66);
      this.sosInterventionViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 67);
      this.billingViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.billing.BillingViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 68);
      this.memberCenterViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.billing.MemberCenterViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 69);
      this.checkinRecordDetailViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDetailViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 70);
      this.checkinRecordsViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 71);
      this.checkinReviewViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 72);
      this.customCheckinViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 73);
      this.historicalRelapseBackfillViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.dopamine.HistoricalRelapseBackfillViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 74);
      this.makeupCheckinViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.dopamine.MakeupCheckinViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 75);
      this.relapseEventEditorViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.dopamine.RelapseEventEditorViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 76);
      this.homeAchievementImageSaveViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageSaveViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 77);
      this.homeDailyCheckinViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.home.HomeDailyCheckinViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 78);
      this.homeLifeVisionViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.home.HomeLifeVisionViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 79);
      this.homeRecommendationViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 80);
      this.homeStreakSummaryViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.home.HomeStreakSummaryViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 81);
      this.episodeReturnViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 82);
      this.longTermChangeViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 83);
      this.longTermGoalViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 84);
      this.longTermWeeklyReviewViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 85);
      this.cloudSyncSessionViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 86);
      this.homeContentManagementViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.profile.HomeContentManagementViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 87);
      this.homeTimeVisibilityViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.profile.HomeTimeVisibilityViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 88);
      this.loginMethodsViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 89);
      this.personalizationConsentViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.profile.PersonalizationConsentViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 90);
      this.pinnedHomeActivitiesViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.profile.PinnedHomeActivitiesViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 91);
      this.profileAnnualSurveyViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.profile.ProfileAnnualSurveyViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 92);
      this.profileEditViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 93);
      this.protectionStatusViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.profile.ProtectionStatusViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 94);
      this.settingsAppearanceSummaryViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.profile.SettingsAppearanceSummaryViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 95);
      this.userDataViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 96);
      this.userProfileViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 97);
      this.websiteBlockerViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.profile.WebsiteBlockerViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 98);
      this.recoveryProgressViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 99);
      this.serverHealthPredictionViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.recovery.ServerHealthPredictionViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 100);
    }

    @SuppressWarnings("unchecked")
    private void initialize2() {
      this.echartsViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.tools.EchartsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 101);
      this.widgetCustomEditViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.widget.WidgetCustomEditViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 102);
      this.widgetManagementViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.viewmodels.widget.WidgetManagementViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 103);
      this.mutualAidBadgeViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.mutualaid.MutualAidBadgeViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 104);
      this.mutualAidViewModelProvider = new SwitchingProvider<com.tortelix.bridavik.ui.features.mutualaid.MutualAidViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 105);
    }

    @Override
    public java.util.Map<java.lang.Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
      return dagger.internal.LazyClassKeyMap.<javax.inject.Provider<androidx.lifecycle.ViewModel>>of(com.google.common.collect.ImmutableMap.<String, javax.inject.Provider<androidx.lifecycle.ViewModel>>builderWithExpectedSize(105)
          .put("com.tortelix.bridavik.ui.features.mutualaid.MutualAidBadgeViewModel", ((dagger.internal.Provider) viewModelCImpl.mutualAidBadgeViewModelProvider))
          .put("com.tortelix.bridavik.ui.features.mutualaid.MutualAidViewModel", ((dagger.internal.Provider) viewModelCImpl.mutualAidViewModelProvider))
          .put(com.tortelix.bridavik.feature.appearance.AppearanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.appearanceViewModelProvider))
          .put(com.tortelix.bridavik.ui.app.AppStartupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.appStartupViewModelProvider))
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.forumCreatePostViewModelProvider))
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.ForumEditReplyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.forumEditReplyViewModelProvider))
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.ForumHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.forumHomeViewModelProvider))
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyContentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.forumMyContentViewModelProvider))
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyFavoritesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.forumMyFavoritesViewModelProvider))
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.ForumNotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.forumNotificationViewModelProvider))
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.forumPostDetailViewModelProvider))
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.ForumSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.forumSearchViewModelProvider))
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.ForumUserProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.forumUserProfileViewModelProvider))
          .put(com.tortelix.bridavik.ui.features.forum.viewmodels.OperationalNotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.operationalNotificationViewModelProvider))
          .put(com.tortelix.bridavik.ui.features.im2.viewmodels.Im2AnnouncementViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.im2AnnouncementViewModelProvider))
          .put(com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.im2ConversationListViewModelProvider))
          .put(com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.im2ConversationViewModelProvider))
          .put(com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.im2GroupInfoViewModelProvider))
          .put(com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupMembersViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.im2GroupMembersViewModelProvider))
          .put(com.tortelix.bridavik.ui.features.im2.viewmodels.Im2PlaceholderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.im2PlaceholderViewModelProvider))
          .put(com.tortelix.bridavik.ui.features.leaderBoard.MonthlyRewardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.monthlyRewardViewModelProvider))
          .put(com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionMomentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.proactiveProtectionMomentViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.AchievementViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.achievementViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.ActivateGoalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.activateGoalViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.AiCoachViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.aiCoachViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.audioPlayerViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.AudioViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.audioViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.DeepReflectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.deepReflectionViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.DiaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.diaryViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.dopamineCalendarViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.DopamineCheckinViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.dopamineCheckinViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.DopamineScoreCalculationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.dopamineScoreCalculationViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.EarlyRiseMonthDaysLeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.earlyRiseMonthDaysLeaderboardViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.FeedbackConversationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.feedbackConversationViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.FeedbackInboxViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.feedbackInboxViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.FeedbackViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.feedbackViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.HomeGoalReminderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.homeGoalReminderViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.HomeProfileSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.homeProfileSummaryViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.LeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.leaderboardViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.MasturbationFreeTotalLeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.masturbationFreeTotalLeaderboardViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.MasturbationFreeUninterruptedLeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.masturbationFreeUninterruptedLeaderboardViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.permissionManagementViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.PermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.permissionViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.PictureViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.pictureViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.PornFreeTotalLeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.pornFreeTotalLeaderboardViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.PornFreeUninterruptedLeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.pornFreeUninterruptedLeaderboardViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.RelapseProbabilityPredictionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.relapseProbabilityPredictionViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.StoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.storyViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.videoPlayerViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.VideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.videoViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.yearReasonViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.activity.ActivityConfigInitViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.activityConfigInitViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.activity.ActivityDailyClickViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.activityDailyClickViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.activityGoalViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.appDataViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.appInfoViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.nightReminderViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.updateViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.app.UserServiceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.userServiceViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.authViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.auth.BindThirdPartyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.bindThirdPartyViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.auth.PhoneVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.phoneVerificationViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.auth.SignupFlowSessionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.signupFlowSessionViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.periodActionViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.behavior.RelapseQuestionnaireViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.relapseQuestionnaireViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryActionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.relapseRecoveryActionViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryFlowReminderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.relapseRecoveryFlowReminderViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.relapseRecoveryViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.sosInterventionViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.billing.BillingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.billingViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.billing.MemberCenterViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.memberCenterViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.checkinRecordDetailViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.checkinRecordsViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.checkinReviewViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.customCheckinViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.dopamine.HistoricalRelapseBackfillViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.historicalRelapseBackfillViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.dopamine.MakeupCheckinViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.makeupCheckinViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.dopamine.RelapseEventEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.relapseEventEditorViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageSaveViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.homeAchievementImageSaveViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.home.HomeDailyCheckinViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.homeDailyCheckinViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.home.HomeLifeVisionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.homeLifeVisionViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.homeRecommendationViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.home.HomeStreakSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.homeStreakSummaryViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.episodeReturnViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.longTermChangeViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.longTermGoalViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.longTermWeeklyReviewViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.cloudSyncSessionViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.profile.HomeContentManagementViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.homeContentManagementViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.profile.HomeTimeVisibilityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.homeTimeVisibilityViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.loginMethodsViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.profile.PersonalizationConsentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.personalizationConsentViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.profile.PinnedHomeActivitiesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.pinnedHomeActivitiesViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.profile.ProfileAnnualSurveyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.profileAnnualSurveyViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.profileEditViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.profile.ProtectionStatusViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.protectionStatusViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.profile.SettingsAppearanceSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.settingsAppearanceSummaryViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.userDataViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.userProfileViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.profile.WebsiteBlockerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.websiteBlockerViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.recoveryProgressViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.recovery.ServerHealthPredictionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.serverHealthPredictionViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.tools.EchartsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.echartsViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.widget.WidgetCustomEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.widgetCustomEditViewModelProvider))
          .put(com.tortelix.bridavik.ui.viewmodels.widget.WidgetManagementViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((dagger.internal.Provider) viewModelCImpl.widgetManagementViewModelProvider)).build());
    }

    @Override
    public java.util.Map<java.lang.Class<?>, java.lang.Object> getHiltViewModelAssistedMap() {
      return com.google.common.collect.ImmutableMap.<Class<?>, Object>of();
    }

    private com.tortelix.bridavik.feature.appearance.AppearanceViewModel appearanceViewModel() {
      return com.tortelix.bridavik.feature.appearance.AppearanceViewModel_Factory.newInstance(singletonCImpl.provideAppearancePreferencesProvider.get());
    }

    private com.tortelix.bridavik.ui.app.AppStartupViewModel appStartupViewModel() {
      return com.tortelix.bridavik.ui.app.AppStartupViewModel_Factory.newInstance(singletonCImpl.defaultAppStartupSubscriptionSource());
    }

    private com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel forumCreatePostViewModel() {
      return com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel_Factory.newInstance(singletonCImpl.forumPostRepositoryProvider.get(), singletonCImpl.forumImageRepositoryProvider.get(), singletonCImpl.bindPhoneBindingGate(), viewModelCImpl.savedStateHandle());
    }

    private androidx.lifecycle.SavedStateHandle savedStateHandle() {
      return viewModelCImpl.savedStateHandle;
    }

    private com.tortelix.bridavik.ui.features.forum.viewmodels.ForumEditReplyViewModel forumEditReplyViewModel() {
      return com.tortelix.bridavik.ui.features.forum.viewmodels.ForumEditReplyViewModel_Factory.newInstance(singletonCImpl.forumReplyRepositoryProvider.get(), viewModelCImpl.savedStateHandle());
    }

    private com.tortelix.bridavik.ui.features.forum.viewmodels.ForumHomeViewModel forumHomeViewModel() {
      return com.tortelix.bridavik.ui.features.forum.viewmodels.ForumHomeViewModel_Factory.newInstance(singletonCImpl.forumPostRepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyContentViewModel forumMyContentViewModel() {
      return com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyContentViewModel_Factory.newInstance(singletonCImpl.forumPostRepositoryProvider.get(), singletonCImpl.forumReplyRepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyFavoritesViewModel forumMyFavoritesViewModel() {
      return com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyFavoritesViewModel_Factory.newInstance(singletonCImpl.forumPostRepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.features.forum.viewmodels.ForumNotificationViewModel forumNotificationViewModel() {
      return com.tortelix.bridavik.ui.features.forum.viewmodels.ForumNotificationViewModel_Factory.newInstance(singletonCImpl.forumNotificationRepositoryProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());
    }

    private com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel forumPostDetailViewModel() {
      return com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel_Factory.newInstance(singletonCImpl.forumPostRepositoryProvider.get(), singletonCImpl.forumReplyRepositoryProvider.get(), singletonCImpl.forumFollowRepositoryProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.bindPhoneBindingGate(), viewModelCImpl.savedStateHandle());
    }

    private com.tortelix.bridavik.ui.features.forum.viewmodels.ForumSearchViewModel forumSearchViewModel() {
      return com.tortelix.bridavik.ui.features.forum.viewmodels.ForumSearchViewModel_Factory.newInstance(singletonCImpl.forumPostRepositoryProvider.get(), viewModelCImpl.savedStateHandle());
    }

    private com.tortelix.bridavik.ui.features.forum.viewmodels.ForumUserProfileViewModel forumUserProfileViewModel() {
      return com.tortelix.bridavik.ui.features.forum.viewmodels.ForumUserProfileViewModel_Factory.newInstance(singletonCImpl.forumPostRepositoryProvider.get(), singletonCImpl.forumFollowRepositoryProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), viewModelCImpl.savedStateHandle());
    }

    private com.tortelix.bridavik.ui.features.forum.viewmodels.OperationalNotificationViewModel operationalNotificationViewModel() {
      return com.tortelix.bridavik.ui.features.forum.viewmodels.OperationalNotificationViewModel_Factory.newInstance(singletonCImpl.operationalNotificationManagerProvider.get());
    }

    private com.tortelix.bridavik.ui.features.im2.viewmodels.Im2AnnouncementViewModel im2AnnouncementViewModel() {
      return com.tortelix.bridavik.ui.features.im2.viewmodels.Im2AnnouncementViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle(), singletonCImpl.getIm2LatestAnnouncementUseCase(), singletonCImpl.getIm2AnnouncementHistoryUseCase(), singletonCImpl.consumeIm2AnnouncementInvalidationUseCase());
    }

    private com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationListViewModel im2ConversationListViewModel() {
      return com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationListViewModel_Factory.newInstance(singletonCImpl.observeIm2ConversationsUseCase(), singletonCImpl.refreshIm2ConversationsUseCase(), singletonCImpl.im2JoinGroupUseCase(), singletonCImpl.getIm2GroupQuotaUseCase());
    }

    private com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationViewModel im2ConversationViewModel() {
      return com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle(), singletonCImpl.im2ConversationUseCases(), singletonCImpl.provideIm2CurrentUserIdProvider(), singletonCImpl.bindIm2ConversationSessionFactory(), singletonCImpl.bindIm2ActiveConversationTrackerProvider.get(), singletonCImpl.bindPhoneBindingGate());
    }

    private com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupInfoViewModel im2GroupInfoViewModel() {
      return com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupInfoViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle(), singletonCImpl.im2GetGroupDetailUseCase(), singletonCImpl.im2GetGroupMembersUseCase(), singletonCImpl.getIm2LatestAnnouncementUseCase(), singletonCImpl.im2LeaveGroupUseCase());
    }

    private com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupMembersViewModel im2GroupMembersViewModel() {
      return com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupMembersViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle(), singletonCImpl.im2GetGroupDetailUseCase(), singletonCImpl.im2GetGroupMembersUseCase(), singletonCImpl.im2MuteMemberUseCase(), singletonCImpl.im2KickMemberUseCase());
    }

    private com.tortelix.bridavik.ui.features.im2.viewmodels.Im2PlaceholderViewModel im2PlaceholderViewModel() {
      return com.tortelix.bridavik.ui.features.im2.viewmodels.Im2PlaceholderViewModel_Factory.newInstance(singletonCImpl.syncIm2ConversationsUseCase(), singletonCImpl.bindIm2RepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.features.leaderBoard.MonthlyRewardViewModel monthlyRewardViewModel() {
      return com.tortelix.bridavik.ui.features.leaderBoard.MonthlyRewardViewModel_Factory.newInstance(singletonCImpl.provideLeaderboardApiServiceProvider.get());
    }

    private com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionMomentViewModel proactiveProtectionMomentViewModel() {
      return com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionMomentViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle(), singletonCImpl.bindProactiveProtectionProjectionOwnerProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.AchievementViewModel achievementViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.AchievementViewModel_Factory.newInstance(singletonCImpl.provideAchievementRepository(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.ActivateGoalViewModel activateGoalViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.ActivateGoalViewModel_Factory.newInstance(singletonCImpl.provideChallengeRepositoryProvider.get(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.AiCoachViewModel aiCoachViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.AiCoachViewModel_Factory.newInstance(singletonCImpl.llmChatRepositoryProvider.get(), singletonCImpl.typedAnalyticsRecorder2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel audioPlayerViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel_Factory.newInstance(singletonCImpl.applicationContext(), singletonCImpl.audioRepositoryProvider.get(), singletonCImpl.provideSimpleCacheProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.AudioViewModel audioViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.AudioViewModel_Factory.newInstance(singletonCImpl.audioRepositoryProvider.get(), singletonCImpl.provideAudioCollectionHistoryRepositoryProvider.get(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.DeepReflectionViewModel deepReflectionViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.DeepReflectionViewModel_Factory.newInstance(singletonCImpl.provideUserPreferencesRepositoryProvider.get(), singletonCImpl.llmChatRepositoryProvider.get(), singletonCImpl.userManager2Provider.get(), singletonCImpl.provideUserDataRepositoryProvider.get(), singletonCImpl.provideDopamineReflectionRepositoryProvider.get(), singletonCImpl.bindQuestionnaireCompletionStoreProvider.get(), viewModelCImpl.savedStateHandle());
    }

    private com.tortelix.bridavik.ui.viewmodels.DiaryViewModel diaryViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.DiaryViewModel_Factory.newInstance(singletonCImpl.provideDiaryRepository(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel dopamineCalendarViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel_Factory.newInstance(singletonCImpl.dopamineStatsRepositoryProvider.get(), singletonCImpl.customCheckinRepositoryProvider.get(), singletonCImpl.abstinenceStatsRepositoryProvider.get(), singletonCImpl.provideEarlyRiseCheckinRepositoryProvider.get(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.DopamineCheckinViewModel dopamineCheckinViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.DopamineCheckinViewModel_Factory.newInstance(singletonCImpl.provideDopamineReflectionRepositoryProvider.get(), singletonCImpl.provideDopamineCheckinDayRepositoryProvider.get(), singletonCImpl.userManager2Provider.get(), singletonCImpl.provideChallengeRepositoryProvider.get(), singletonCImpl.provideAppPreferencesProvider.get(), singletonCImpl.typedAnalyticsRecorder2Provider.get(), singletonCImpl.bindActivityCatalogRepositoryProvider.get(), singletonCImpl.bindBehaviorCapture_app_releaseProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.DopamineScoreCalculationViewModel dopamineScoreCalculationViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.DopamineScoreCalculationViewModel_Factory.newInstance(singletonCImpl.provideDopamineReflectionRepositoryProvider.get(), singletonCImpl.provideActivityConfigRepositoryProvider.get(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.EarlyRiseMonthDaysLeaderboardViewModel earlyRiseMonthDaysLeaderboardViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.EarlyRiseMonthDaysLeaderboardViewModel_Factory.newInstance(singletonCImpl.leaderboardRepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.FeedbackConversationViewModel feedbackConversationViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.FeedbackConversationViewModel_Factory.newInstance(singletonCImpl.feedbackInboxOwnerProvider.get(), viewModelCImpl.savedStateHandle(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.FeedbackInboxViewModel feedbackInboxViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.FeedbackInboxViewModel_Factory.newInstance(singletonCImpl.feedbackInboxOwnerProvider.get(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.FeedbackViewModel feedbackViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.FeedbackViewModel_Factory.newInstance(singletonCImpl.feedbackRepositoryProvider.get(), viewModelCImpl.savedStateHandle(), singletonCImpl.userManager2Provider.get(), singletonCImpl.feedbackInboxOwnerProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.HomeGoalReminderViewModel homeGoalReminderViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.HomeGoalReminderViewModel_Factory.newInstance(singletonCImpl.provideYearReasonRepository(), singletonCImpl.userManager2Provider.get(), singletonCImpl.provideAppPreferencesProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.HomeProfileSummaryViewModel homeProfileSummaryViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.HomeProfileSummaryViewModel_Factory.newInstance(singletonCImpl.userProfileRepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.LeaderboardViewModel leaderboardViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.LeaderboardViewModel_Factory.newInstance(singletonCImpl.leaderboardRepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.MasturbationFreeTotalLeaderboardViewModel masturbationFreeTotalLeaderboardViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.MasturbationFreeTotalLeaderboardViewModel_Factory.newInstance(singletonCImpl.leaderboardRepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.MasturbationFreeUninterruptedLeaderboardViewModel masturbationFreeUninterruptedLeaderboardViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.MasturbationFreeUninterruptedLeaderboardViewModel_Factory.newInstance(singletonCImpl.leaderboardRepositoryProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel permissionManagementViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel_Factory.newInstance(singletonCImpl.applicationContext());
    }

    private com.tortelix.bridavik.ui.viewmodels.PermissionViewModel permissionViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.PermissionViewModel_Factory.newInstance(singletonCImpl.applicationContext());
    }

    private com.tortelix.bridavik.ui.viewmodels.PictureViewModel pictureViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.PictureViewModel_Factory.newInstance(singletonCImpl.applicationContext(), singletonCImpl.providePictureApiProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.provideAudioCollectionHistoryRepositoryProvider.get(), singletonCImpl.userManager2Provider.get(), singletonCImpl.mediaRemoteConfigRepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.PornFreeTotalLeaderboardViewModel pornFreeTotalLeaderboardViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.PornFreeTotalLeaderboardViewModel_Factory.newInstance(singletonCImpl.leaderboardRepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.PornFreeUninterruptedLeaderboardViewModel pornFreeUninterruptedLeaderboardViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.PornFreeUninterruptedLeaderboardViewModel_Factory.newInstance(singletonCImpl.leaderboardRepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.RelapseProbabilityPredictionViewModel relapseProbabilityPredictionViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.RelapseProbabilityPredictionViewModel_Factory.newInstance(singletonCImpl.provideDopamineReflectionRepositoryProvider.get(), singletonCImpl.provideActivityConfigRepositoryProvider.get(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.StoryViewModel storyViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.StoryViewModel_Factory.newInstance(singletonCImpl.storyRepositoryProvider.get(), singletonCImpl.provideAudioCollectionHistoryRepositoryProvider.get(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel videoPlayerViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel_Factory.newInstance(singletonCImpl.applicationContext(), singletonCImpl.videoRepositoryProvider.get(), singletonCImpl.provideSimpleCacheProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.VideoViewModel videoViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.VideoViewModel_Factory.newInstance(singletonCImpl.videoRepositoryProvider.get(), singletonCImpl.provideAudioCollectionHistoryRepositoryProvider.get(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel yearReasonViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel_Factory.newInstance(singletonCImpl.provideYearReasonRepository(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.activity.ActivityConfigInitViewModel activityConfigInitViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.activity.ActivityConfigInitViewModel_Factory.newInstance(singletonCImpl.provideActivityConfigRepositoryProvider.get(), singletonCImpl.userManager2Provider.get(), singletonCImpl.provideAppPreferencesProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.activity.ActivityDailyClickViewModel activityDailyClickViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.activity.ActivityDailyClickViewModel_Factory.newInstance(singletonCImpl.provideActivityDailyClickRepositoryProvider.get(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalViewModel activityGoalViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalViewModel_Factory.newInstance(singletonCImpl.provideChallengeRepositoryProvider.get(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel appDataViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel_Factory.newInstance(singletonCImpl.applicationContext());
    }

    private com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel appInfoViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel_Factory.newInstance(singletonCImpl.provideAppInfoRepository(), singletonCImpl.applicationContext());
    }

    private com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel nightReminderViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel_Factory.newInstance(singletonCImpl.nightReminderPreferencesProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel updateViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel_Factory.newInstance(singletonCImpl.provideUpdateControllerProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.app.UserServiceViewModel userServiceViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.app.UserServiceViewModel_Factory.newInstance(singletonCImpl.userServiceRepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel authViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel_Factory.newInstance(singletonCImpl.userOperationsManagerProvider.get(), singletonCImpl.thirdPartyAuthManagerProvider.get(), singletonCImpl.accountManagerProvider.get(), singletonCImpl.validateLaunchSessionUseCaseProvider.get(), singletonCImpl.provideUserPreferencesRepositoryProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.signupFlowSessionCoordinatorProvider.get(), singletonCImpl.typedAnalyticsRecorder2Provider.get(), singletonCImpl.provideAuthPaidActivationAdapterProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.auth.BindThirdPartyViewModel bindThirdPartyViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.auth.BindThirdPartyViewModel_Factory.newInstance(singletonCImpl.authRepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.auth.PhoneVerificationViewModel phoneVerificationViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.auth.PhoneVerificationViewModel_Factory.newInstance(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.provideAppPreferencesProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.auth.SignupFlowSessionViewModel signupFlowSessionViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.auth.SignupFlowSessionViewModel_Factory.newInstance(singletonCImpl.signupFlowSessionCoordinatorProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionViewModel periodActionViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionViewModel_Factory.newInstance(singletonCImpl.bindBehaviorEpisodeLifecycle_app_releaseProvider.get(), singletonCImpl.userManager2Provider.get(), singletonCImpl.provideBehaviorClockProvider.get(), singletonCImpl.bindProactiveActionOutcomeOwnerProvider.get(), singletonCImpl.bindProactiveProtectionAnalyticsSinkProvider.get(), viewModelCImpl.savedStateHandle());
    }

    private com.tortelix.bridavik.ui.viewmodels.behavior.RelapseQuestionnaireViewModel relapseQuestionnaireViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.behavior.RelapseQuestionnaireViewModel_Factory.newInstance(singletonCImpl.bindRelapseQuestionnaireRepositoryProvider.get(), singletonCImpl.bindQuestionnaireCompletionStoreProvider.get(), singletonCImpl.bindBehaviorCapture_app_releaseProvider.get(), singletonCImpl.userManager2Provider.get(), singletonCImpl.bindRelapseRecoveryFeatureFlagProvider.get(), viewModelCImpl.savedStateHandle());
    }

    private com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryActionViewModel relapseRecoveryActionViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryActionViewModel_Factory.newInstance(singletonCImpl.bindRelapseRecoveryActionRepositoryProvider.get(), singletonCImpl.userManager2Provider.get(), viewModelCImpl.savedStateHandle());
    }

    private com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryFlowReminderViewModel relapseRecoveryFlowReminderViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryFlowReminderViewModel_Factory.newInstance(singletonCImpl.bindRelapseRecoveryReminderOwner_app_releaseProvider.get(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel relapseRecoveryViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel_Factory.newInstance(singletonCImpl.relapseEpisodeProjectionFactory(), viewModelCImpl.savedStateHandle());
    }

    private com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionViewModel sosInterventionViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionViewModel_Factory.newInstance(singletonCImpl.sosEpisodeProjectionFactoryProvider.get(), viewModelCImpl.savedStateHandle());
    }

    private com.tortelix.bridavik.ui.viewmodels.billing.BillingViewModel billingViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.billing.BillingViewModel_Factory.newInstance(singletonCImpl.billingRepository2Provider.get(), singletonCImpl.provideUserPreferencesRepositoryProvider.get(), singletonCImpl.typedAnalyticsRecorder2Provider.get(), singletonCImpl.provideBillingPaidActivationAdapterProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.billing.MemberCenterViewModel memberCenterViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.billing.MemberCenterViewModel_Factory.newInstance(singletonCImpl.billingRepository2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDetailViewModel checkinRecordDetailViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDetailViewModel_Factory.newInstance(singletonCImpl.provideDopamineReflectionRepositoryProvider.get(), singletonCImpl.provideDopamineCheckinDayRepositoryProvider.get(), singletonCImpl.userManager2Provider.get(), singletonCImpl.provideAppPreferencesProvider.get(), singletonCImpl.customCheckinRepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsViewModel checkinRecordsViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsViewModel_Factory.newInstance(singletonCImpl.customCheckinRepositoryProvider.get(), singletonCImpl.streakClockRepository2(), singletonCImpl.provideUserDataRepositoryProvider.get(), singletonCImpl.userManager2Provider.get(), viewModelCImpl.savedStateHandle());
    }

    private com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewViewModel checkinReviewViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewViewModel_Factory.newInstance(singletonCImpl.checkinReportSourceRepositoryProvider.get(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel customCheckinViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel_Factory.newInstance(singletonCImpl.customCheckinRepositoryProvider.get(), singletonCImpl.bindRelapseQuestionnaireRepositoryProvider.get(), singletonCImpl.userManager2Provider.get(), singletonCImpl.customCheckinWorkflowProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.dopamine.HistoricalRelapseBackfillViewModel historicalRelapseBackfillViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.dopamine.HistoricalRelapseBackfillViewModel_Factory.newInstance(singletonCImpl.bindActivityCatalogRepositoryProvider.get(), singletonCImpl.bindBehaviorCapture_app_releaseProvider.get(), singletonCImpl.userManager2Provider.get(), singletonCImpl.provideAppPreferencesProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.dopamine.MakeupCheckinViewModel makeupCheckinViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.dopamine.MakeupCheckinViewModel_Factory.newInstance(singletonCImpl.provideDopamineReflectionRepositoryProvider.get(), singletonCImpl.provideDopamineCheckinDayRepositoryProvider.get(), singletonCImpl.provideChallengeRepositoryProvider.get(), singletonCImpl.makeupCheckinWriterProvider.get(), singletonCImpl.userManager2Provider.get(), singletonCImpl.provideAppPreferencesProvider.get(), singletonCImpl.relapseEventReadRepositoryProvider.get(), singletonCImpl.bindRelapseQuestionnaireRepositoryProvider.get(), singletonCImpl.bindActivityCatalogRepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.dopamine.RelapseEventEditorViewModel relapseEventEditorViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.dopamine.RelapseEventEditorViewModel_Factory.newInstance(singletonCImpl.relapseEventReadRepositoryProvider.get(), singletonCImpl.bindBehaviorCapture_app_releaseProvider.get(), singletonCImpl.bindRelapseQuestionnaireRepositoryProvider.get(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageSaveViewModel homeAchievementImageSaveViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageSaveViewModel_Factory.newInstance(singletonCImpl.homeAchievementImageSaver());
    }

    private com.tortelix.bridavik.ui.viewmodels.home.HomeDailyCheckinViewModel homeDailyCheckinViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.home.HomeDailyCheckinViewModel_Factory.newInstance(singletonCImpl.provideDopamineCheckinDayRepositoryProvider.get(), singletonCImpl.customCheckinRepositoryProvider.get(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.home.HomeLifeVisionViewModel homeLifeVisionViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.home.HomeLifeVisionViewModel_Factory.newInstance(singletonCImpl.bindHomeLifeVisionRepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel homeRecommendationViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel_Factory.newInstance(singletonCImpl.bindHomeRecommendationEpisodeSourceProvider.get(), singletonCImpl.provideRecoveryRecommendationOrchestrator(), singletonCImpl.userManager2Provider.get(), singletonCImpl.provideBehaviorClockProvider.get(), singletonCImpl.bindHomeRecommendationFeatureFlagProvider.get(), singletonCImpl.bindBehaviorEpisodeLifecycle_app_releaseProvider.get(), singletonCImpl.bindNextDecisionDailyFeatureFlagProvider.get(), singletonCImpl.bindProactiveProtectionProjectionOwnerProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.home.HomeStreakSummaryViewModel homeStreakSummaryViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.home.HomeStreakSummaryViewModel_Factory.newInstance(singletonCImpl.abstinenceStatsRepositoryProvider.get(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnViewModel episodeReturnViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnViewModel_Factory.newInstance(singletonCImpl.episodeReturnOwnerProvider.get(), singletonCImpl.bindHomeRecommendationEpisodeSourceProvider.get(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeViewModel longTermChangeViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeViewModel_Factory.newInstance(singletonCImpl.userManager2Provider.get(), singletonCImpl.bindLongTermChangeVerifiedReadModelProvider.get(), singletonCImpl.bindLongTermChangeHorizonPreferenceProvider.get(), singletonCImpl.bindLongTermCheckpointEvidenceReaderProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalViewModel longTermGoalViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalViewModel_Factory.newInstance(singletonCImpl.longTermGoalOwnerProvider.get(), singletonCImpl.bindLongTermChangeVerifiedReadModelProvider.get(), singletonCImpl.provideYearReasonRepository(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewViewModel longTermWeeklyReviewViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewViewModel_Factory.newInstance(singletonCImpl.bindLongTermReviewCoordinatorProvider.get(), singletonCImpl.bindLongTermChangeVerifiedReadModelProvider.get(), singletonCImpl.bindLongTermReviewAccountSourceProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel cloudSyncSessionViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel_Factory.newInstance(singletonCImpl.provideSyncRepositoryProvider.get(), singletonCImpl.restoreOrchestratorProvider.get(), singletonCImpl.backupOrchestratorProvider.get(), singletonCImpl.automaticBackupCoordinator2Provider.get(), singletonCImpl.provideAppPreferencesProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.profile.HomeContentManagementViewModel homeContentManagementViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.profile.HomeContentManagementViewModel_Factory.newInstance(singletonCImpl.homeActivityPreferenceOwnerProvider.get(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.profile.HomeTimeVisibilityViewModel homeTimeVisibilityViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.profile.HomeTimeVisibilityViewModel_Factory.newInstance(singletonCImpl.homeTimePreferencesProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodsViewModel loginMethodsViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodsViewModel_Factory.newInstance(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.userOperationsManagerProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.profile.PersonalizationConsentViewModel personalizationConsentViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.profile.PersonalizationConsentViewModel_Factory.newInstance(singletonCImpl.userManager2Provider.get(), singletonCImpl.bindBehaviorEpisodeLifecycle_app_releaseProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.profile.PinnedHomeActivitiesViewModel pinnedHomeActivitiesViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.profile.PinnedHomeActivitiesViewModel_Factory.newInstance(singletonCImpl.homeActivityPreferenceOwnerProvider.get(), singletonCImpl.userManager2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.profile.ProfileAnnualSurveyViewModel profileAnnualSurveyViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.profile.ProfileAnnualSurveyViewModel_Factory.newInstance(singletonCImpl.bindProfileAnnualSurveyRepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel profileEditViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel_Factory.newInstance(singletonCImpl.userProfileRepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.profile.ProtectionStatusViewModel protectionStatusViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.profile.ProtectionStatusViewModel_Factory.newInstance(singletonCImpl.applicationContext(), singletonCImpl.vpnControllerProvider.get(), singletonCImpl.provideAppInfoRepository());
    }

    private com.tortelix.bridavik.ui.viewmodels.profile.SettingsAppearanceSummaryViewModel settingsAppearanceSummaryViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.profile.SettingsAppearanceSummaryViewModel_Factory.newInstance(singletonCImpl.provideAppearancePreferencesProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel userDataViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel_Factory.newInstance(singletonCImpl.provideUserDataRepositoryProvider.get(), singletonCImpl.importLocalStreakUseCase(), singletonCImpl.userManager2Provider.get(), singletonCImpl.relapseRecorder());
    }

    private com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel userProfileViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel_Factory.newInstance(singletonCImpl.userProfileDataStore2Provider.get(), singletonCImpl.provideEarlyRiseCheckinRepositoryProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.profile.WebsiteBlockerViewModel websiteBlockerViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.profile.WebsiteBlockerViewModel_Factory.newInstance(singletonCImpl.provideDnsBlockedDomainRepositoryProvider.get(), singletonCImpl.vpnControllerProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get(), singletonCImpl.application());
    }

    private com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressViewModel recoveryProgressViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressViewModel_Factory.newInstance(singletonCImpl.provideRecoveryDisplaySource(), singletonCImpl.provideRecoveryRecommendationOrchestrator(), singletonCImpl.provideBehaviorGrowthSummarySource(), singletonCImpl.provideRecoveryWeeklyReviewSource(), singletonCImpl.userManager2Provider.get(), singletonCImpl.provideRecoveryProgressLearningFeatures(), singletonCImpl.bindBehaviorEpisodeLifecycle_app_releaseProvider.get(), singletonCImpl.bindNextDecisionWeeklyFeatureFlagProvider.get(), singletonCImpl.bindLongTermChangeVerifiedReadModelProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.recovery.ServerHealthPredictionViewModel serverHealthPredictionViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.recovery.ServerHealthPredictionViewModel_Factory.newInstance(singletonCImpl.serverHealthPredictionRepositoryProvider.get(), singletonCImpl.provideEncryptedUserPreferencesProvider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.tools.EchartsViewModel echartsViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.tools.EchartsViewModel_Factory.newInstance();
    }

    private com.tortelix.bridavik.ui.viewmodels.widget.WidgetCustomEditViewModel widgetCustomEditViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.widget.WidgetCustomEditViewModel_Factory.newInstance(viewModelCImpl.savedStateHandle(), singletonCImpl.widgetConfigRepository2Provider.get());
    }

    private com.tortelix.bridavik.ui.viewmodels.widget.WidgetManagementViewModel widgetManagementViewModel() {
      return com.tortelix.bridavik.ui.viewmodels.widget.WidgetManagementViewModel_Factory.newInstance(singletonCImpl.widgetConfigRepository2Provider.get());
    }

    private com.tortelix.bridavik.ui.features.mutualaid.MutualAidBadgeViewModel mutualAidBadgeViewModel() {
      return new com.tortelix.bridavik.ui.features.mutualaid.MutualAidBadgeViewModel(singletonCImpl.bindMutualAidUnreadAggregatorProvider.get());
    }

    private com.tortelix.bridavik.ui.features.mutualaid.MutualAidViewModel mutualAidViewModel() {
      return new com.tortelix.bridavik.ui.features.mutualaid.MutualAidViewModel(singletonCImpl.provideMutualAidPaneStorageProvider.get(), singletonCImpl.bindMutualAidUnreadAggregatorProvider.get());
    }

    private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      private final SingletonCImpl singletonCImpl;
      private final ActivityRetainedCImpl activityRetainedCImpl;
      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id / 100) {
          case 0: return get0();
          case 1: return get1();
          default: throw new AssertionError(id);
        }
      }

      private T get0() {
        switch (id) {
          case 0: // com.tortelix.bridavik.feature.appearance.AppearanceViewModel
          return (T) viewModelCImpl.appearanceViewModel();

          case 1: // com.tortelix.bridavik.ui.app.AppStartupViewModel
          return (T) viewModelCImpl.appStartupViewModel();

          case 2: // com.tortelix.bridavik.ui.features.forum.viewmodels.ForumCreatePostViewModel
          return (T) viewModelCImpl.forumCreatePostViewModel();

          case 4: // com.tortelix.bridavik.ui.features.forum.viewmodels.ForumEditReplyViewModel
          return (T) viewModelCImpl.forumEditReplyViewModel();

          case 5: // com.tortelix.bridavik.ui.features.forum.viewmodels.ForumHomeViewModel
          return (T) viewModelCImpl.forumHomeViewModel();

          case 6: // com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyContentViewModel
          return (T) viewModelCImpl.forumMyContentViewModel();

          case 7: // com.tortelix.bridavik.ui.features.forum.viewmodels.ForumMyFavoritesViewModel
          return (T) viewModelCImpl.forumMyFavoritesViewModel();

          case 8: // com.tortelix.bridavik.ui.features.forum.viewmodels.ForumNotificationViewModel
          return (T) viewModelCImpl.forumNotificationViewModel();

          case 9: // com.tortelix.bridavik.ui.features.forum.viewmodels.ForumPostDetailViewModel
          return (T) viewModelCImpl.forumPostDetailViewModel();

          case 10: // com.tortelix.bridavik.ui.features.forum.viewmodels.ForumSearchViewModel
          return (T) viewModelCImpl.forumSearchViewModel();

          case 11: // com.tortelix.bridavik.ui.features.forum.viewmodels.ForumUserProfileViewModel
          return (T) viewModelCImpl.forumUserProfileViewModel();

          case 12: // com.tortelix.bridavik.ui.features.forum.viewmodels.OperationalNotificationViewModel
          return (T) viewModelCImpl.operationalNotificationViewModel();

          case 13: // com.tortelix.bridavik.ui.features.im2.viewmodels.Im2AnnouncementViewModel
          return (T) viewModelCImpl.im2AnnouncementViewModel();

          case 14: // com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationListViewModel
          return (T) viewModelCImpl.im2ConversationListViewModel();

          case 15: // com.tortelix.bridavik.ui.features.im2.viewmodels.Im2ConversationViewModel
          return (T) viewModelCImpl.im2ConversationViewModel();

          case 16: // com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupInfoViewModel
          return (T) viewModelCImpl.im2GroupInfoViewModel();

          case 17: // com.tortelix.bridavik.ui.features.im2.viewmodels.Im2GroupMembersViewModel
          return (T) viewModelCImpl.im2GroupMembersViewModel();

          case 18: // com.tortelix.bridavik.ui.features.im2.viewmodels.Im2PlaceholderViewModel
          return (T) viewModelCImpl.im2PlaceholderViewModel();

          case 19: // com.tortelix.bridavik.ui.features.leaderBoard.MonthlyRewardViewModel
          return (T) viewModelCImpl.monthlyRewardViewModel();

          case 20: // com.tortelix.bridavik.ui.features.profile.screens.recovery.ProactiveProtectionMomentViewModel
          return (T) viewModelCImpl.proactiveProtectionMomentViewModel();

          case 21: // com.tortelix.bridavik.ui.viewmodels.AchievementViewModel
          return (T) viewModelCImpl.achievementViewModel();

          case 22: // com.tortelix.bridavik.ui.viewmodels.ActivateGoalViewModel
          return (T) viewModelCImpl.activateGoalViewModel();

          case 23: // com.tortelix.bridavik.ui.viewmodels.AiCoachViewModel
          return (T) viewModelCImpl.aiCoachViewModel();

          case 24: // com.tortelix.bridavik.ui.viewmodels.AudioPlayerViewModel
          return (T) viewModelCImpl.audioPlayerViewModel();

          case 25: // com.tortelix.bridavik.ui.viewmodels.AudioViewModel
          return (T) viewModelCImpl.audioViewModel();

          case 26: // com.tortelix.bridavik.ui.viewmodels.DeepReflectionViewModel
          return (T) viewModelCImpl.deepReflectionViewModel();

          case 27: // com.tortelix.bridavik.ui.viewmodels.DiaryViewModel
          return (T) viewModelCImpl.diaryViewModel();

          case 28: // com.tortelix.bridavik.ui.viewmodels.DopamineCalendarViewModel
          return (T) viewModelCImpl.dopamineCalendarViewModel();

          case 29: // com.tortelix.bridavik.ui.viewmodels.DopamineCheckinViewModel
          return (T) viewModelCImpl.dopamineCheckinViewModel();

          case 30: // com.tortelix.bridavik.ui.viewmodels.DopamineScoreCalculationViewModel
          return (T) viewModelCImpl.dopamineScoreCalculationViewModel();

          case 31: // com.tortelix.bridavik.ui.viewmodels.EarlyRiseMonthDaysLeaderboardViewModel
          return (T) viewModelCImpl.earlyRiseMonthDaysLeaderboardViewModel();

          case 32: // com.tortelix.bridavik.ui.viewmodels.FeedbackConversationViewModel
          return (T) viewModelCImpl.feedbackConversationViewModel();

          case 33: // com.tortelix.bridavik.ui.viewmodels.FeedbackInboxViewModel
          return (T) viewModelCImpl.feedbackInboxViewModel();

          case 34: // com.tortelix.bridavik.ui.viewmodels.FeedbackViewModel
          return (T) viewModelCImpl.feedbackViewModel();

          case 35: // com.tortelix.bridavik.ui.viewmodels.HomeGoalReminderViewModel
          return (T) viewModelCImpl.homeGoalReminderViewModel();

          case 36: // com.tortelix.bridavik.ui.viewmodels.HomeProfileSummaryViewModel
          return (T) viewModelCImpl.homeProfileSummaryViewModel();

          case 37: // com.tortelix.bridavik.ui.viewmodels.LeaderboardViewModel
          return (T) viewModelCImpl.leaderboardViewModel();

          case 38: // com.tortelix.bridavik.ui.viewmodels.MasturbationFreeTotalLeaderboardViewModel
          return (T) viewModelCImpl.masturbationFreeTotalLeaderboardViewModel();

          case 39: // com.tortelix.bridavik.ui.viewmodels.MasturbationFreeUninterruptedLeaderboardViewModel
          return (T) viewModelCImpl.masturbationFreeUninterruptedLeaderboardViewModel();

          case 40: // com.tortelix.bridavik.ui.viewmodels.PermissionManagementViewModel
          return (T) viewModelCImpl.permissionManagementViewModel();

          case 41: // com.tortelix.bridavik.ui.viewmodels.PermissionViewModel
          return (T) viewModelCImpl.permissionViewModel();

          case 42: // com.tortelix.bridavik.ui.viewmodels.PictureViewModel
          return (T) viewModelCImpl.pictureViewModel();

          case 43: // com.tortelix.bridavik.ui.viewmodels.PornFreeTotalLeaderboardViewModel
          return (T) viewModelCImpl.pornFreeTotalLeaderboardViewModel();

          case 44: // com.tortelix.bridavik.ui.viewmodels.PornFreeUninterruptedLeaderboardViewModel
          return (T) viewModelCImpl.pornFreeUninterruptedLeaderboardViewModel();

          case 45: // com.tortelix.bridavik.ui.viewmodels.RelapseProbabilityPredictionViewModel
          return (T) viewModelCImpl.relapseProbabilityPredictionViewModel();

          case 46: // com.tortelix.bridavik.ui.viewmodels.StoryViewModel
          return (T) viewModelCImpl.storyViewModel();

          case 47: // com.tortelix.bridavik.ui.viewmodels.VideoPlayerViewModel
          return (T) viewModelCImpl.videoPlayerViewModel();

          case 48: // com.tortelix.bridavik.ui.viewmodels.VideoViewModel
          return (T) viewModelCImpl.videoViewModel();

          case 49: // com.tortelix.bridavik.ui.viewmodels.YearReasonViewModel
          return (T) viewModelCImpl.yearReasonViewModel();

          case 50: // com.tortelix.bridavik.ui.viewmodels.activity.ActivityConfigInitViewModel
          return (T) viewModelCImpl.activityConfigInitViewModel();

          case 51: // com.tortelix.bridavik.ui.viewmodels.activity.ActivityDailyClickViewModel
          return (T) viewModelCImpl.activityDailyClickViewModel();

          case 52: // com.tortelix.bridavik.ui.viewmodels.activity.ActivityGoalViewModel
          return (T) viewModelCImpl.activityGoalViewModel();

          case 53: // com.tortelix.bridavik.ui.viewmodels.app.AppDataViewModel
          return (T) viewModelCImpl.appDataViewModel();

          case 54: // com.tortelix.bridavik.ui.viewmodels.app.AppInfoViewModel
          return (T) viewModelCImpl.appInfoViewModel();

          case 55: // com.tortelix.bridavik.ui.viewmodels.app.NightReminderViewModel
          return (T) viewModelCImpl.nightReminderViewModel();

          case 56: // com.tortelix.bridavik.ui.viewmodels.app.UpdateViewModel
          return (T) viewModelCImpl.updateViewModel();

          case 57: // com.tortelix.bridavik.ui.viewmodels.app.UserServiceViewModel
          return (T) viewModelCImpl.userServiceViewModel();

          case 58: // com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel
          return (T) viewModelCImpl.authViewModel();

          case 59: // com.tortelix.bridavik.ui.viewmodels.auth.BindThirdPartyViewModel
          return (T) viewModelCImpl.bindThirdPartyViewModel();

          case 60: // com.tortelix.bridavik.ui.viewmodels.auth.PhoneVerificationViewModel
          return (T) viewModelCImpl.phoneVerificationViewModel();

          case 61: // com.tortelix.bridavik.ui.viewmodels.auth.SignupFlowSessionViewModel
          return (T) viewModelCImpl.signupFlowSessionViewModel();

          case 62: // com.tortelix.bridavik.ui.viewmodels.behavior.PeriodActionViewModel
          return (T) viewModelCImpl.periodActionViewModel();

          case 63: // com.tortelix.bridavik.ui.viewmodels.behavior.RelapseQuestionnaireViewModel
          return (T) viewModelCImpl.relapseQuestionnaireViewModel();

          case 64: // com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryActionViewModel
          return (T) viewModelCImpl.relapseRecoveryActionViewModel();

          case 65: // com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryFlowReminderViewModel
          return (T) viewModelCImpl.relapseRecoveryFlowReminderViewModel();

          case 66: // com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryViewModel
          return (T) viewModelCImpl.relapseRecoveryViewModel();

          case 67: // com.tortelix.bridavik.ui.viewmodels.behavior.SosInterventionViewModel
          return (T) viewModelCImpl.sosInterventionViewModel();

          case 68: // com.tortelix.bridavik.ui.viewmodels.billing.BillingViewModel
          return (T) viewModelCImpl.billingViewModel();

          case 69: // com.tortelix.bridavik.ui.viewmodels.billing.MemberCenterViewModel
          return (T) viewModelCImpl.memberCenterViewModel();

          case 70: // com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordDetailViewModel
          return (T) viewModelCImpl.checkinRecordDetailViewModel();

          case 71: // com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinRecordsViewModel
          return (T) viewModelCImpl.checkinRecordsViewModel();

          case 72: // com.tortelix.bridavik.ui.viewmodels.dopamine.CheckinReviewViewModel
          return (T) viewModelCImpl.checkinReviewViewModel();

          case 73: // com.tortelix.bridavik.ui.viewmodels.dopamine.CustomCheckinViewModel
          return (T) viewModelCImpl.customCheckinViewModel();

          case 74: // com.tortelix.bridavik.ui.viewmodels.dopamine.HistoricalRelapseBackfillViewModel
          return (T) viewModelCImpl.historicalRelapseBackfillViewModel();

          case 75: // com.tortelix.bridavik.ui.viewmodels.dopamine.MakeupCheckinViewModel
          return (T) viewModelCImpl.makeupCheckinViewModel();

          case 76: // com.tortelix.bridavik.ui.viewmodels.dopamine.RelapseEventEditorViewModel
          return (T) viewModelCImpl.relapseEventEditorViewModel();

          case 77: // com.tortelix.bridavik.ui.viewmodels.home.HomeAchievementImageSaveViewModel
          return (T) viewModelCImpl.homeAchievementImageSaveViewModel();

          case 78: // com.tortelix.bridavik.ui.viewmodels.home.HomeDailyCheckinViewModel
          return (T) viewModelCImpl.homeDailyCheckinViewModel();

          case 79: // com.tortelix.bridavik.ui.viewmodels.home.HomeLifeVisionViewModel
          return (T) viewModelCImpl.homeLifeVisionViewModel();

          case 80: // com.tortelix.bridavik.ui.viewmodels.home.HomeRecommendationViewModel
          return (T) viewModelCImpl.homeRecommendationViewModel();

          case 81: // com.tortelix.bridavik.ui.viewmodels.home.HomeStreakSummaryViewModel
          return (T) viewModelCImpl.homeStreakSummaryViewModel();

          case 82: // com.tortelix.bridavik.ui.viewmodels.longtermchange.EpisodeReturnViewModel
          return (T) viewModelCImpl.episodeReturnViewModel();

          case 83: // com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermChangeViewModel
          return (T) viewModelCImpl.longTermChangeViewModel();

          case 84: // com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermGoalViewModel
          return (T) viewModelCImpl.longTermGoalViewModel();

          case 85: // com.tortelix.bridavik.ui.viewmodels.longtermchange.LongTermWeeklyReviewViewModel
          return (T) viewModelCImpl.longTermWeeklyReviewViewModel();

          case 86: // com.tortelix.bridavik.ui.viewmodels.profile.CloudSyncSessionViewModel
          return (T) viewModelCImpl.cloudSyncSessionViewModel();

          case 87: // com.tortelix.bridavik.ui.viewmodels.profile.HomeContentManagementViewModel
          return (T) viewModelCImpl.homeContentManagementViewModel();

          case 88: // com.tortelix.bridavik.ui.viewmodels.profile.HomeTimeVisibilityViewModel
          return (T) viewModelCImpl.homeTimeVisibilityViewModel();

          case 89: // com.tortelix.bridavik.ui.viewmodels.profile.LoginMethodsViewModel
          return (T) viewModelCImpl.loginMethodsViewModel();

          case 90: // com.tortelix.bridavik.ui.viewmodels.profile.PersonalizationConsentViewModel
          return (T) viewModelCImpl.personalizationConsentViewModel();

          case 91: // com.tortelix.bridavik.ui.viewmodels.profile.PinnedHomeActivitiesViewModel
          return (T) viewModelCImpl.pinnedHomeActivitiesViewModel();

          case 92: // com.tortelix.bridavik.ui.viewmodels.profile.ProfileAnnualSurveyViewModel
          return (T) viewModelCImpl.profileAnnualSurveyViewModel();

          case 93: // com.tortelix.bridavik.ui.viewmodels.profile.ProfileEditViewModel
          return (T) viewModelCImpl.profileEditViewModel();

          case 94: // com.tortelix.bridavik.ui.viewmodels.profile.ProtectionStatusViewModel
          return (T) viewModelCImpl.protectionStatusViewModel();

          case 95: // com.tortelix.bridavik.ui.viewmodels.profile.SettingsAppearanceSummaryViewModel
          return (T) viewModelCImpl.settingsAppearanceSummaryViewModel();

          case 96: // com.tortelix.bridavik.ui.viewmodels.profile.UserDataViewModel
          return (T) viewModelCImpl.userDataViewModel();

          case 97: // com.tortelix.bridavik.ui.viewmodels.profile.UserProfileViewModel
          return (T) viewModelCImpl.userProfileViewModel();

          case 98: // com.tortelix.bridavik.ui.viewmodels.profile.WebsiteBlockerViewModel
          return (T) viewModelCImpl.websiteBlockerViewModel();

          case 99: // com.tortelix.bridavik.ui.viewmodels.recovery.RecoveryProgressViewModel
          return (T) viewModelCImpl.recoveryProgressViewModel();

          default: throw new AssertionError(id);
        }
      }

      private T get1() {
        switch (id) {
          case 100: // com.tortelix.bridavik.ui.viewmodels.recovery.ServerHealthPredictionViewModel
          return (T) viewModelCImpl.serverHealthPredictionViewModel();

          case 101: // com.tortelix.bridavik.ui.viewmodels.tools.EchartsViewModel
          return (T) viewModelCImpl.echartsViewModel();

          case 102: // com.tortelix.bridavik.ui.viewmodels.widget.WidgetCustomEditViewModel
          return (T) viewModelCImpl.widgetCustomEditViewModel();

          case 103: // com.tortelix.bridavik.ui.viewmodels.widget.WidgetManagementViewModel
          return (T) viewModelCImpl.widgetManagementViewModel();

          case 104: // com.tortelix.bridavik.ui.features.mutualaid.MutualAidBadgeViewModel
          return (T) viewModelCImpl.mutualAidBadgeViewModel();

          case 105: // com.tortelix.bridavik.ui.features.mutualaid.MutualAidViewModel
          return (T) viewModelCImpl.mutualAidViewModel();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class FragmentCImpl extends BridavikApplication_HiltComponents.FragmentC {
    final androidx.fragment.app.Fragment fragment;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final ActivityCImpl activityCImpl;
    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(SingletonCImpl singletonCImplParam, ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam, androidx.fragment.app.Fragment fragmentParam) {
      this.singletonCImpl = singletonCImplParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;
      this.activityCImpl = activityCImplParam;
      this.fragment = fragmentParam;
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      private final SingletonCImpl singletonCImpl;
      private final ActivityRetainedCImpl activityRetainedCImpl;
      private final ActivityCImpl activityCImpl;
      private final FragmentCImpl fragmentCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ViewCImpl extends BridavikApplication_HiltComponents.ViewC {
    final android.view.View view;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final ActivityCImpl activityCImpl;
    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImplParam, ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam, android.view.View viewParam) {
      this.singletonCImpl = singletonCImplParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;
      this.activityCImpl = activityCImplParam;
      this.view = viewParam;
    }

    private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      private final SingletonCImpl singletonCImpl;
      private final ActivityRetainedCImpl activityRetainedCImpl;
      private final ActivityCImpl activityCImpl;
      private final ViewCImpl viewCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, ViewCImpl viewCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.viewCImpl = viewCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ViewWithFragmentCImpl extends BridavikApplication_HiltComponents.ViewWithFragmentC {
    final android.view.View view;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final ActivityCImpl activityCImpl;
    private final FragmentCImpl fragmentCImpl;
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImplParam, ActivityRetainedCImpl activityRetainedCImplParam, ActivityCImpl activityCImplParam, FragmentCImpl fragmentCImplParam, android.view.View viewParam) {
      this.singletonCImpl = singletonCImplParam;
      this.activityRetainedCImpl = activityRetainedCImplParam;
      this.activityCImpl = activityCImplParam;
      this.fragmentCImpl = fragmentCImplParam;
      this.view = viewParam;
    }

    private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      private final SingletonCImpl singletonCImpl;
      private final ActivityRetainedCImpl activityRetainedCImpl;
      private final ActivityCImpl activityCImpl;
      private final FragmentCImpl fragmentCImpl;
      private final ViewWithFragmentCImpl viewWithFragmentCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, ViewWithFragmentCImpl viewWithFragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.viewWithFragmentCImpl = viewWithFragmentCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ServiceCImpl extends BridavikApplication_HiltComponents.ServiceC {
    final android.app.Service service;
    private final SingletonCImpl singletonCImpl;
    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImplParam, android.app.Service serviceParam) {
      this.singletonCImpl = singletonCImplParam;
      this.service = serviceParam;
    }

    @Override
    public void injectQuittrVpnService(com.tortelix.bridavik.service.vpn.QuittrVpnService quittrVpnService) {
      injectQuittrVpnService2(quittrVpnService);
    }

    @com.google.errorprone.annotations.CanIgnoreReturnValue
    private com.tortelix.bridavik.service.vpn.QuittrVpnService injectQuittrVpnService2(com.tortelix.bridavik.service.vpn.QuittrVpnService instance) {
      com.tortelix.bridavik.service.vpn.QuittrVpnService_MembersInjector.injectVpnController(instance, singletonCImpl.vpnControllerProvider.get());
      com.tortelix.bridavik.service.vpn.QuittrVpnService_MembersInjector.injectRuntimeFactory(instance, singletonCImpl.vpnServiceRuntimeFactoryProvider.get());
      return instance;
    }

    private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      private final SingletonCImpl singletonCImpl;
      private final ServiceCImpl serviceCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ServiceCImpl serviceCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.serviceCImpl = serviceCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
