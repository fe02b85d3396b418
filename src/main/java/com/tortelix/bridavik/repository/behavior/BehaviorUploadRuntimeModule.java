/*
 * Binds the behavior upload, transport and diagnostics interfaces to their implementations in the
 * singleton component. Each binding is singleton-scoped. One implementation type,
 * WorkManagerBehaviorUploadScheduler, backs both BehaviorUploadScheduler and
 * BehaviorUploadWorkController, so scheduling and cancelling go through the same class.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public abstract class BehaviorUploadRuntimeModule {
  public static final int $stable = 0;

  @Binds
  @Singleton
  public abstract BehaviorUploadScheduler bindBehaviorUploadScheduler(
      WorkManagerBehaviorUploadScheduler impl
  );

  /**
   * A separate binding lets code that only cancels depend on the narrower interface, while
   * scheduling stays behind BehaviorUploadScheduler.
   */
  @Binds
  @Singleton
  public abstract BehaviorUploadWorkController bindBehaviorUploadWorkController(
      WorkManagerBehaviorUploadScheduler impl
  );

  @Binds
  @Singleton
  public abstract BehaviorUploadFeatureFlag bindBehaviorUploadFeatureFlag(
      DefaultBehaviorUploadFeatureFlag impl
  );

  @Binds
  @Singleton
  public abstract BehaviorSubmissionTransport bindBehaviorSubmissionTransport(
      RetrofitBehaviorSubmissionTransport impl
  );

  @Binds
  @Singleton
  public abstract BehaviorRelapseDeletionTransport bindBehaviorRelapseDeletionTransport(
      RetrofitBehaviorRelapseDeletionTransport impl
  );

  @Binds
  @Singleton
  public abstract BehaviorCompletionTransport bindBehaviorCompletionTransport(
      RetrofitBehaviorCompletionTransport impl
  );

  @Binds
  @Singleton
  public abstract BehaviorMigrationDiagnostics bindBehaviorMigrationDiagnostics(
      AnalyticsBehaviorMigrationDiagnostics impl
  );
}
