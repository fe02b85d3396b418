/*
 * Hilt module in the singleton component that maps behavior-episode, relapse-recovery, SOS,
 * next-decision and notification interfaces to their implementations, each binding scoped
 * @Singleton. Several classes back more than one interface: RoomBehaviorEpisodeLifecycle serves
 * three, AbstinenceRolloutControls four, and RoomBehaviorEpisodeActionRepository and
 * WorkManagerBehaviorEpisodeActionScheduler two each. Each scoped @Binds caches its own result, so
 * whether two interfaces share one object also depends on how the implementing class is scoped.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.analytics.DefaultSosInterventionAnalytics;
import com.tortelix.bridavik.repository.streak.AbstinenceRolloutControls;
import com.tortelix.bridavik.repository.streak.NextDecisionDailyFeatureFlag;
import com.tortelix.bridavik.repository.streak.NextDecisionWeeklyFeatureFlag;
import com.tortelix.bridavik.utils.notifications.DefaultNotificationDeliveryConflictSource;
import com.tortelix.bridavik.utils.notifications.NotificationDeliveryConflictSource;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public abstract class BehaviorEpisodeActionRuntimeModule {
  public static final int $stable = 0;

  /**
   * The account lifecycle binding below uses the same repository class, so changes to it affect
   * both interfaces.
   */
  @Binds
  @Singleton
  public abstract BehaviorEpisodeActionRepository bindRepository$app_release(RoomBehaviorEpisodeActionRepository value);

  @Binds
  @Singleton
  public abstract BehaviorEpisodeActionReconciliation bindReconciliation$app_release(RoomBehaviorEpisodeActionReconciliation value);

  /**
   * This binding and the next two all resolve to RoomBehaviorEpisodeLifecycle; the expiry
   * convergence resolved here is what the outbox processor factory receives.
   */
  @Binds
  @Singleton
  public abstract BehaviorEpisodeExpiryConvergence bindBehaviorEpisodeExpiryConvergence$app_release(RoomBehaviorEpisodeLifecycle value);

  @Binds
  @Singleton
  public abstract BehaviorEpisodeSourceChanges bindBehaviorEpisodeSourceChanges$app_release(RoomBehaviorEpisodeLifecycle value);

  @Binds
  @Singleton
  public abstract BehaviorEpisodeLifecycle bindBehaviorEpisodeLifecycle$app_release(RoomBehaviorEpisodeLifecycle value);

  @Binds
  @Singleton
  public abstract BehaviorEpisodeActionAccountLifecycle bindAccountLifecycle$app_release(RoomBehaviorEpisodeActionRepository value);

  /**
   * Upload and reconciliation scheduling share one WorkManager-based class; the reconciliation
   * binding is the scheduler handed to the outbox processor.
   */
  @Binds
  @Singleton
  public abstract BehaviorEpisodeActionUploadScheduler bindUploadScheduler(WorkManagerBehaviorEpisodeActionScheduler value);

  @Binds
  @Singleton
  public abstract BehaviorEpisodeActionReconciliationScheduler bindReconciliationScheduler(WorkManagerBehaviorEpisodeActionScheduler value);

  /**
   * This Retrofit transport is the dependency the outbox processor factory casts from its
   * transport provider.
   */
  @Binds
  @Singleton
  public abstract BehaviorEpisodeActionTransport bindTransport(RetrofitBehaviorEpisodeActionTransport value);

  @Binds
  @Singleton
  public abstract BehaviorEpisodeActionChangesRemote bindChangesRemote(RetrofitBehaviorEpisodeActionChangesRemote value);

  @Binds
  @Singleton
  public abstract RelapseRecoveryRepository bindRelapseRecoveryRepository(RoomRelapseRecoveryRepository value);

  @Binds
  @Singleton
  public abstract RelapseEpisodeSourceAdapter bindRelapseEpisodeSourceAdapter$app_release(RoomRelapseEpisodeSourceAdapter value);

  @Binds
  @Singleton
  public abstract SosEpisodeSourceAdapter bindSosEpisodeSourceAdapter$app_release(RoomSosEpisodeSourceAdapter value);

  @Binds
  @Singleton
  public abstract RelapseRecoveryActionRepository bindRelapseRecoveryActionRepository(RoomRelapseRecoveryActionRepository value);

  @Binds
  @Singleton
  public abstract RelapseRecoveryReminderOwner bindRelapseRecoveryReminderOwner$app_release(RoomRelapseRecoveryReminderOwner value);

  @Binds
  @Singleton
  public abstract RelapseRecoveryReminderScheduler bindRelapseRecoveryReminderScheduler(WorkManagerRelapseRecoveryReminderScheduler value);

  @Binds
  @Singleton
  public abstract RelapseRecoveryReminderNotifier bindRelapseRecoveryReminderNotifier(AndroidRelapseRecoveryReminderNotifier value);

  @Binds
  @Singleton
  public abstract SosInterventionRepository bindSosInterventionRepository$app_release(RoomSosInterventionRepository value);

  /**
   * Supplies the source readiness gateway that the outbox processor is built with.
   */
  @Binds
  @Singleton
  public abstract RelapseSourceReadinessGateway bindRelapseSourceReadinessGateway(RoomRelapseSourceReadinessGateway value);

  @Binds
  @Singleton
  public abstract SosEventIdProvider bindSosEventIdProvider(RandomSosEventIdProvider value);

  /**
   * All four feature flag bindings, from here through the weekly next-decision flag, resolve to
   * AbstinenceRolloutControls, so changing that class changes relapse recovery, SOS and both
   * next-decision flags at once.
   */
  @Binds
  @Singleton
  public abstract RelapseRecoveryFeatureFlag bindRelapseRecoveryFeatureFlag(AbstinenceRolloutControls value);

  @Binds
  @Singleton
  public abstract SosInterventionFeatureFlag bindSosInterventionFeatureFlag(AbstinenceRolloutControls value);

  @Binds
  @Singleton
  public abstract NextDecisionDailyFeatureFlag bindNextDecisionDailyFeatureFlag(AbstinenceRolloutControls value);

  @Binds
  @Singleton
  public abstract NextDecisionWeeklyFeatureFlag bindNextDecisionWeeklyFeatureFlag(AbstinenceRolloutControls value);

  @Binds
  @Singleton
  public abstract NextDecisionPeriodTransport bindNextDecisionPeriodTransport(RetrofitNextDecisionPeriodTransport value);

  /**
   * The implementation comes from the utils.notifications package, outside this module's own
   * package.
   */
  @Binds
  @Singleton
  public abstract NotificationDeliveryConflictSource bindNotificationDeliveryConflictSource$app_release(DefaultNotificationDeliveryConflictSource value);

  @Binds
  @Singleton
  public abstract SosInterventionAnalytics bindSosInterventionAnalytics(DefaultSosInterventionAnalytics value);
}
