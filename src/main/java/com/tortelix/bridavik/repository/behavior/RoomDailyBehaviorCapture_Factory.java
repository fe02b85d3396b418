package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import md.d_2;

/**
 * Builds a RoomDailyBehaviorCapture from eleven stored dependency sources. It keeps no built
 * instance between calls.
 */
public final class RoomDailyBehaviorCapture_Factory implements d_2 {
  private final d_2 databaseProvider;

  private final d_2 syncRepositoryProvider;

  private final d_2 schedulerProvider;

  private final d_2 uploadFeatureFlagProvider;

  private final d_2 requestIdProvider;

  private final d_2 submissionIdProvider;

  private final d_2 clockProvider;

  private final d_2 diagnosticsProvider;

  private final d_2 factProjectionOwnerProvider;

  private final d_2 episodeSourceChangesProvider;

  private final d_2 completionRecorderProvider;

  private RoomDailyBehaviorCapture_Factory(d_2 databaseProvider,
      d_2 syncRepositoryProvider,
      d_2 schedulerProvider,
      d_2 uploadFeatureFlagProvider,
      d_2 requestIdProvider,
      d_2 submissionIdProvider,
      d_2 clockProvider,
      d_2 diagnosticsProvider,
      d_2 factProjectionOwnerProvider,
      d_2 episodeSourceChangesProvider,
      d_2 completionRecorderProvider) {
    this.databaseProvider = databaseProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.uploadFeatureFlagProvider = uploadFeatureFlagProvider;
    this.requestIdProvider = requestIdProvider;
    this.submissionIdProvider = submissionIdProvider;
    this.clockProvider = clockProvider;
    this.diagnosticsProvider = diagnosticsProvider;
    this.factProjectionOwnerProvider = factProjectionOwnerProvider;
    this.episodeSourceChangesProvider = episodeSourceChangesProvider;
    this.completionRecorderProvider = completionRecorderProvider;
  }

  @Override
  public RoomDailyBehaviorCapture get() {
    // Each call fetches every dependency anew and constructs a fresh capture object. The two id
    // sources are cast to different types, so binding them the wrong way round throws
    // ClassCastException here.
    return newInstance((BridavikDatabase) databaseProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (BehaviorUploadScheduler) schedulerProvider.get(), (BehaviorUploadFeatureFlag) uploadFeatureFlagProvider.get(), (BehaviorRequestIdProvider) requestIdProvider.get(), (BehaviorSubmissionIdProvider) submissionIdProvider.get(), (BehaviorClock) clockProvider.get(), (BehaviorMigrationDiagnostics) diagnosticsProvider.get(), (BehaviorFactProjectionOwner) factProjectionOwnerProvider.get(), (BehaviorEpisodeSourceChanges) episodeSourceChangesProvider.get(), (BehaviorCompletionRecorder) completionRecorderProvider.get());
  }

  /**
   * Every argument has the same declared type, so a wrong order is not caught when compiling. It
   * surfaces on the first get.
   */
  public static RoomDailyBehaviorCapture_Factory create(d_2 databaseProvider,
      d_2 syncRepositoryProvider,
      d_2 schedulerProvider,
      d_2 uploadFeatureFlagProvider,
      d_2 requestIdProvider,
      d_2 submissionIdProvider,
      d_2 clockProvider,
      d_2 diagnosticsProvider,
      d_2 factProjectionOwnerProvider,
      d_2 episodeSourceChangesProvider,
      d_2 completionRecorderProvider) {
    return new RoomDailyBehaviorCapture_Factory(databaseProvider, syncRepositoryProvider, schedulerProvider, uploadFeatureFlagProvider, requestIdProvider, submissionIdProvider, clockProvider, diagnosticsProvider, factProjectionOwnerProvider, episodeSourceChangesProvider, completionRecorderProvider);
  }

  /**
   * The parameter named sourceChanges is fed from the field episodeSourceChangesProvider. Keep the
   * positions aligned with the RoomDailyBehaviorCapture constructor when adding dependencies.
   */
  public static RoomDailyBehaviorCapture newInstance(BridavikDatabase database,
      SyncRepository syncRepository, BehaviorUploadScheduler scheduler,
      BehaviorUploadFeatureFlag uploadFeatureFlag, BehaviorRequestIdProvider requestIdProvider,
      BehaviorSubmissionIdProvider submissionIdProvider, BehaviorClock clock,
      BehaviorMigrationDiagnostics diagnostics, BehaviorFactProjectionOwner factProjectionOwner,
      BehaviorEpisodeSourceChanges sourceChanges,
      BehaviorCompletionRecorder completionRecorder) {
    return new RoomDailyBehaviorCapture(database, syncRepository, scheduler, uploadFeatureFlag, requestIdProvider, submissionIdProvider, clock, diagnostics, factProjectionOwner, sourceChanges, completionRecorder);
  }
}
