/*
 * Assigns sixteen dependencies to MainActivity's fields, one field for each provider. The
 * providers come in through the constructor or create and are stored unchanged. injectMembers then
 * walks them in a fixed order: it calls get() on thirteen of them and passes the other three
 * providers through as they are, so those dependencies are resolved only when something later
 * calls get() on the stored field. Each assignment goes through a public static method tagged with
 * the field it writes, so the same assignment can also be made without an injector instance.
 */
package com.tortelix.bridavik;

import com.tortelix.bridavik.analytics.AnalyticsActivityLifecycleObserver;
import com.tortelix.bridavik.analytics.delivery.AnalyticsDeliveryLifecycleSignals;
import com.tortelix.bridavik.data.im2.realtime.Im2RealtimeCoordinator;
import com.tortelix.bridavik.domain.auth.OnboardingChannelSelection;
import com.tortelix.bridavik.repository.UserPreferencesRepository;
import com.tortelix.bridavik.repository.behavior.RelapseRecoveryReminderOwner;
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionSyncScheduler;
import com.tortelix.bridavik.repository.streak.PersonalizedBehaviorExperienceFeatureFlag;
import com.tortelix.bridavik.repository.streak.ReportedStreakForegroundDelivery;
import com.tortelix.bridavik.ui.app.AppBootstrapCoordinator;
import com.tortelix.bridavik.ui.app.OperationalNotificationManager;
import com.tortelix.bridavik.ui.app.SyncStartupCoordinator;
import com.tortelix.bridavik.utils.UserManager;
import com.tortelix.bridavik.utils.preferences.AppPreferences;
import com.tortelix.bridavik.utils.preferences.HomeTimePreferences;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Holds no state besides the sixteen final providers, and injectMembers changes none of them, so
 * one injector can fill any number of MainActivity instances.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Every provider field is final and set once in the constructor, and none is null-checked. A
  // null provider surfaces as a NullPointerException only at its step in injectMembers, and for
  // the three passed-through providers it is simply stored.
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  // Resolved in the first, eager group of seven steps, like every field declared above it.
  private final Provider<Im2RealtimeCoordinator> im2RealtimeCoordinatorProvider;

  private final Provider<AppBootstrapCoordinator> appBootstrapCoordinatorProvider;

  private final Provider<OperationalNotificationManager> operationalNotificationManagerProvider;

  // Not resolved during injection: the provider itself is handed to the activity, so the observer
  // is obtained only when get() is called on the activity's field.
  private final Provider<AnalyticsActivityLifecycleObserver> analyticsActivityLifecycleObserverProvider;

  // Passed through unresolved in the same way as the observer provider above.
  private final Provider<AnalyticsDeliveryLifecycleSignals> analyticsDeliveryLifecycleSignalsProvider;

  // The third and last provider passed through unresolved; from the next field onward every
  // provider is resolved during injection.
  private final Provider<HomeTimePreferences> homeTimePreferencesProvider;

  // Resolution with get() resumes here for this field and the five after it.
  private final Provider<ProactiveProtectionSyncScheduler> proactiveProtectionSyncSchedulerProvider;

  private final Provider<OnboardingChannelSelection> onboardingChannelSelectionProvider;

  private final Provider<PersonalizedBehaviorExperienceFeatureFlag> personalizedBehaviorExperienceFeatureFlagProvider;

  private final Provider<RelapseRecoveryReminderOwner> relapseRecoveryReminderOwnerProvider;

  private final Provider<SyncStartupCoordinator> syncStartupCoordinatorProvider;

  // Last in the field order, so it is also the last field assigned by injectMembers.
  private final Provider<ReportedStreakForegroundDelivery> reportedStreakForegroundDeliveryProvider;

  // Only stores the providers and calls none of them, so building the injector creates no
  // dependency. Creation happens only in injectMembers.
  public MainActivity_MembersInjector(Provider<UserManager> userManagerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider, Provider<UserPreferencesRepository> userPreferencesRepositoryProvider, Provider<Im2RealtimeCoordinator> im2RealtimeCoordinatorProvider, Provider<AppBootstrapCoordinator> appBootstrapCoordinatorProvider, Provider<OperationalNotificationManager> operationalNotificationManagerProvider, Provider<AnalyticsActivityLifecycleObserver> analyticsActivityLifecycleObserverProvider, Provider<AnalyticsDeliveryLifecycleSignals> analyticsDeliveryLifecycleSignalsProvider, Provider<HomeTimePreferences> homeTimePreferencesProvider, Provider<ProactiveProtectionSyncScheduler> proactiveProtectionSyncSchedulerProvider, Provider<OnboardingChannelSelection> onboardingChannelSelectionProvider, Provider<PersonalizedBehaviorExperienceFeatureFlag> personalizedBehaviorExperienceFeatureFlagProvider, Provider<RelapseRecoveryReminderOwner> relapseRecoveryReminderOwnerProvider, Provider<SyncStartupCoordinator> syncStartupCoordinatorProvider, Provider<ReportedStreakForegroundDelivery> reportedStreakForegroundDeliveryProvider) {
    this.userManagerProvider = userManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.im2RealtimeCoordinatorProvider = im2RealtimeCoordinatorProvider;
    this.appBootstrapCoordinatorProvider = appBootstrapCoordinatorProvider;
    this.operationalNotificationManagerProvider = operationalNotificationManagerProvider;
    this.analyticsActivityLifecycleObserverProvider = analyticsActivityLifecycleObserverProvider;
    this.analyticsDeliveryLifecycleSignalsProvider = analyticsDeliveryLifecycleSignalsProvider;
    this.homeTimePreferencesProvider = homeTimePreferencesProvider;
    this.proactiveProtectionSyncSchedulerProvider = proactiveProtectionSyncSchedulerProvider;
    this.onboardingChannelSelectionProvider = onboardingChannelSelectionProvider;
    this.personalizedBehaviorExperienceFeatureFlagProvider = personalizedBehaviorExperienceFeatureFlagProvider;
    this.relapseRecoveryReminderOwnerProvider = relapseRecoveryReminderOwnerProvider;
    this.syncStartupCoordinatorProvider = syncStartupCoordinatorProvider;
    this.reportedStreakForegroundDeliveryProvider = reportedStreakForegroundDeliveryProvider;
  }

  // Static factory that only forwards to the constructor. Each parameter has a distinct Provider
  // type argument, so a mismatched order fails to compile rather than mixing up dependencies.
  public static MembersInjector<MainActivity> create(Provider<UserManager> userManagerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<EncryptedUserPreferences> encryptedUserPreferencesProvider, Provider<UserPreferencesRepository> userPreferencesRepositoryProvider, Provider<Im2RealtimeCoordinator> im2RealtimeCoordinatorProvider, Provider<AppBootstrapCoordinator> appBootstrapCoordinatorProvider, Provider<OperationalNotificationManager> operationalNotificationManagerProvider, Provider<AnalyticsActivityLifecycleObserver> analyticsActivityLifecycleObserverProvider, Provider<AnalyticsDeliveryLifecycleSignals> analyticsDeliveryLifecycleSignalsProvider, Provider<HomeTimePreferences> homeTimePreferencesProvider, Provider<ProactiveProtectionSyncScheduler> proactiveProtectionSyncSchedulerProvider, Provider<OnboardingChannelSelection> onboardingChannelSelectionProvider, Provider<PersonalizedBehaviorExperienceFeatureFlag> personalizedBehaviorExperienceFeatureFlagProvider, Provider<RelapseRecoveryReminderOwner> relapseRecoveryReminderOwnerProvider, Provider<SyncStartupCoordinator> syncStartupCoordinatorProvider, Provider<ReportedStreakForegroundDelivery> reportedStreakForegroundDeliveryProvider) {
    return new MainActivity_MembersInjector(userManagerProvider, appPreferencesProvider, encryptedUserPreferencesProvider, userPreferencesRepositoryProvider, im2RealtimeCoordinatorProvider, appBootstrapCoordinatorProvider, operationalNotificationManagerProvider, analyticsActivityLifecycleObserverProvider, analyticsDeliveryLifecycleSignalsProvider, homeTimePreferencesProvider, proactiveProtectionSyncSchedulerProvider, onboardingChannelSelectionProvider, personalizedBehaviorExperienceFeatureFlagProvider, relapseRecoveryReminderOwnerProvider, syncStartupCoordinatorProvider, reportedStreakForegroundDeliveryProvider);
  }

  // Runs the sixteen assignments in field order. If a get() call throws, the exception propagates:
  // fields assigned earlier keep their new values, and fields after that step keep whatever they
  // held before.
  @Override
  public void injectMembers(MainActivity instance) {
    // The first seven steps call get() now, so each of these dependencies exists before any
    // activity code that runs after injection reads the field.
    injectUserManager(instance, userManagerProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectEncryptedUserPreferences(instance, encryptedUserPreferencesProvider.get());
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
    // Whether repeated get() calls share one instance depends on how the binding is scoped, not on
    // this class.
    injectIm2RealtimeCoordinator(instance, im2RealtimeCoordinatorProvider.get());
    injectAppBootstrapCoordinator(instance, appBootstrapCoordinatorProvider.get());
    injectOperationalNotificationManager(instance, operationalNotificationManagerProvider.get());
    // These three steps pass the provider object instead of a value, so creating these three
    // dependencies is deferred and cannot fail during injection.
    injectAnalyticsActivityLifecycleObserver(instance, analyticsActivityLifecycleObserverProvider);
    injectAnalyticsDeliveryLifecycleSignals(instance, analyticsDeliveryLifecycleSignalsProvider);
    injectHomeTimePreferences(instance, homeTimePreferencesProvider);
    // Eager resolution resumes for the remaining six dependencies, in the same order as their
    // fields.
    injectProactiveProtectionSyncScheduler(instance, proactiveProtectionSyncSchedulerProvider.get());
    injectOnboardingChannelSelection(instance, onboardingChannelSelectionProvider.get());
    injectPersonalizedBehaviorExperienceFeatureFlag(instance, personalizedBehaviorExperienceFeatureFlagProvider.get());
    injectRelapseRecoveryReminderOwner(instance, relapseRecoveryReminderOwnerProvider.get());
    injectSyncStartupCoordinator(instance, syncStartupCoordinatorProvider.get());
    // Final step; once it returns, every one of the sixteen fields has been written.
    injectReportedStreakForegroundDelivery(instance, reportedStreakForegroundDeliveryProvider.get());
  }

  // Writes the field directly, so MainActivity.userManager must not be private. The annotation
  // string names the exact field written, and there is no null check, so passing null clears the
  // field.
  @InjectedFieldSignature("com.tortelix.bridavik.MainActivity.userManager")
  public static void injectUserManager(MainActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  // The same direct write as the method above, with no null check, for the appPreferences field.
  @InjectedFieldSignature("com.tortelix.bridavik.MainActivity.appPreferences")
  public static void injectAppPreferences(MainActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  // Writes the encryptedUserPreferences field as given, with no validation of the value.
  @InjectedFieldSignature("com.tortelix.bridavik.MainActivity.encryptedUserPreferences")
  public static void injectEncryptedUserPreferences(MainActivity instance, EncryptedUserPreferences encryptedUserPreferences) {
    instance.encryptedUserPreferences = encryptedUserPreferences;
  }

  // Writes the userPreferencesRepository field directly, and the field must be visible from this
  // package.
  @InjectedFieldSignature("com.tortelix.bridavik.MainActivity.userPreferencesRepository")
  public static void injectUserPreferencesRepository(MainActivity instance, UserPreferencesRepository userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }

  // Writes the im2RealtimeCoordinator field, using the value already resolved by injectMembers.
  @InjectedFieldSignature("com.tortelix.bridavik.MainActivity.im2RealtimeCoordinator")
  public static void injectIm2RealtimeCoordinator(MainActivity instance, Im2RealtimeCoordinator im2RealtimeCoordinator) {
    instance.im2RealtimeCoordinator = im2RealtimeCoordinator;
  }

  // Writes the appBootstrapCoordinator field, using the value resolved in the eager group of
  // steps.
  @InjectedFieldSignature("com.tortelix.bridavik.MainActivity.appBootstrapCoordinator")
  public static void injectAppBootstrapCoordinator(MainActivity instance, AppBootstrapCoordinator appBootstrapCoordinator) {
    instance.appBootstrapCoordinator = appBootstrapCoordinator;
  }

  // Last setter of the first eager group; it writes the operationalNotificationManager field.
  @InjectedFieldSignature("com.tortelix.bridavik.MainActivity.operationalNotificationManager")
  public static void injectOperationalNotificationManager(MainActivity instance, OperationalNotificationManager operationalNotificationManager) {
    instance.operationalNotificationManager = operationalNotificationManager;
  }

  // Takes javax.inject.Provider, a wider type than the dagger.internal.Provider stored above.
  // injectMembers can pass the stored field directly, so the activity field ends up holding a
  // provider, not an observer.
  @InjectedFieldSignature("com.tortelix.bridavik.MainActivity.analyticsActivityLifecycleObserver")
  public static void injectAnalyticsActivityLifecycleObserver(MainActivity instance, javax.inject.Provider<AnalyticsActivityLifecycleObserver> analyticsActivityLifecycleObserver) {
    instance.analyticsActivityLifecycleObserver = analyticsActivityLifecycleObserver;
  }

  // Like the observer setter, this stores a provider, so the field's type in MainActivity must be
  // a provider type.
  @InjectedFieldSignature("com.tortelix.bridavik.MainActivity.analyticsDeliveryLifecycleSignals")
  public static void injectAnalyticsDeliveryLifecycleSignals(MainActivity instance, javax.inject.Provider<AnalyticsDeliveryLifecycleSignals> analyticsDeliveryLifecycleSignals) {
    instance.analyticsDeliveryLifecycleSignals = analyticsDeliveryLifecycleSignals;
  }

  // Stores the provider for home time preferences, and each read of the value needs a get() call
  // on the activity's field.
  @InjectedFieldSignature("com.tortelix.bridavik.MainActivity.homeTimePreferences")
  public static void injectHomeTimePreferences(MainActivity instance, javax.inject.Provider<HomeTimePreferences> homeTimePreferences) {
    instance.homeTimePreferences = homeTimePreferences;
  }

  // Receives an already resolved scheduler, in contrast to the three provider-taking setters just
  // above.
  @InjectedFieldSignature("com.tortelix.bridavik.MainActivity.proactiveProtectionSyncScheduler")
  public static void injectProactiveProtectionSyncScheduler(MainActivity instance, ProactiveProtectionSyncScheduler proactiveProtectionSyncScheduler) {
    instance.proactiveProtectionSyncScheduler = proactiveProtectionSyncScheduler;
  }

  // Writes the onboardingChannelSelection field directly, and a null argument simply clears it.
  @InjectedFieldSignature("com.tortelix.bridavik.MainActivity.onboardingChannelSelection")
  public static void injectOnboardingChannelSelection(MainActivity instance, OnboardingChannelSelection onboardingChannelSelection) {
    instance.onboardingChannelSelection = onboardingChannelSelection;
  }

  // Writes the feature-flag field with the instance resolved during injection.
  @InjectedFieldSignature("com.tortelix.bridavik.MainActivity.personalizedBehaviorExperienceFeatureFlag")
  public static void injectPersonalizedBehaviorExperienceFeatureFlag(MainActivity instance, PersonalizedBehaviorExperienceFeatureFlag personalizedBehaviorExperienceFeatureFlag) {
    instance.personalizedBehaviorExperienceFeatureFlag = personalizedBehaviorExperienceFeatureFlag;
  }

  // Writes the relapseRecoveryReminderOwner field, the second to last value set in the resumed
  // eager group.
  @InjectedFieldSignature("com.tortelix.bridavik.MainActivity.relapseRecoveryReminderOwner")
  public static void injectRelapseRecoveryReminderOwner(MainActivity instance, RelapseRecoveryReminderOwner relapseRecoveryReminderOwner) {
    instance.relapseRecoveryReminderOwner = relapseRecoveryReminderOwner;
  }

  // Writes the syncStartupCoordinator field, and because the method is static a test can call it
  // with any instance.
  @InjectedFieldSignature("com.tortelix.bridavik.MainActivity.syncStartupCoordinator")
  public static void injectSyncStartupCoordinator(MainActivity instance, SyncStartupCoordinator syncStartupCoordinator) {
    instance.syncStartupCoordinator = syncStartupCoordinator;
  }

  // Writes the last field in injection order.
  @InjectedFieldSignature("com.tortelix.bridavik.MainActivity.reportedStreakForegroundDelivery")
  public static void injectReportedStreakForegroundDelivery(MainActivity instance, ReportedStreakForegroundDelivery reportedStreakForegroundDelivery) {
    instance.reportedStreakForegroundDelivery = reportedStreakForegroundDelivery;
  }
}
