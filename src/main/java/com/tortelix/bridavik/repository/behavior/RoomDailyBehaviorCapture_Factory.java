/*
 * Builds RoomDailyBehaviorCapture instances from eleven injected providers. create keeps the
 * providers unread; get resolves each one, casts it to the matching parameter type of the
 * capture's constructor and passes the results through newInstance, which performs the
 * construction. The factory keeps only the eleven provider references, set once in the private
 * constructor.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import dagger.internal.Provider;

/**
 * Providers are raw types, so a provider bound to the wrong type surfaces as a ClassCastException
 * in get rather than at compile time.
 */
public final class RoomDailyBehaviorCapture_Factory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private final Provider syncRepositoryProvider;

  private final Provider schedulerProvider;

  private final Provider uploadFeatureFlagProvider;

  /**
   * Holds a provider whose value is itself a BehaviorRequestIdProvider, so get unwraps one level
   * before passing it on; submissionIdProvider works the same way with
   * BehaviorSubmissionIdProvider.
   */
  private final Provider requestIdProvider;

  private final Provider submissionIdProvider;

  private final Provider clockProvider;

  private final Provider diagnosticsProvider;

  private final Provider factProjectionOwnerProvider;

  private final Provider episodeSourceChangesProvider;

  private final Provider completionRecorderProvider;

  private RoomDailyBehaviorCapture_Factory(Provider databaseProvider,
      Provider syncRepositoryProvider,
      Provider schedulerProvider,
      Provider uploadFeatureFlagProvider,
      Provider requestIdProvider,
      Provider submissionIdProvider,
      Provider clockProvider,
      Provider diagnosticsProvider,
      Provider factProjectionOwnerProvider,
      Provider episodeSourceChangesProvider,
      Provider completionRecorderProvider) {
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

  /**
   * Returns a fresh capture on each call; providers are read in argument order, from
   * databaseProvider to completionRecorderProvider, so any side effects of resolving them occur in
   * that order. episodeSourceChangesProvider supplies the BehaviorEpisodeSourceChanges that
   * newInstance receives as sourceChanges.
   */
  @Override
  public RoomDailyBehaviorCapture get() {
    return newInstance((BridavikDatabase) databaseProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (BehaviorUploadScheduler) schedulerProvider.get(), (BehaviorUploadFeatureFlag) uploadFeatureFlagProvider.get(), (BehaviorRequestIdProvider) requestIdProvider.get(), (BehaviorSubmissionIdProvider) submissionIdProvider.get(), (BehaviorClock) clockProvider.get(), (BehaviorMigrationDiagnostics) diagnosticsProvider.get(), (BehaviorFactProjectionOwner) factProjectionOwnerProvider.get(), (BehaviorEpisodeSourceChanges) episodeSourceChangesProvider.get(), (BehaviorCompletionRecorder) completionRecorderProvider.get());
  }

  /**
   * Only way to obtain the factory; arguments are stored without checks and must follow the
   * constructor's positional order.
   */
  public static RoomDailyBehaviorCapture_Factory create(Provider databaseProvider,
      Provider syncRepositoryProvider,
      Provider schedulerProvider,
      Provider uploadFeatureFlagProvider,
      Provider requestIdProvider,
      Provider submissionIdProvider,
      Provider clockProvider,
      Provider diagnosticsProvider,
      Provider factProjectionOwnerProvider,
      Provider episodeSourceChangesProvider,
      Provider completionRecorderProvider) {
    return new RoomDailyBehaviorCapture_Factory(databaseProvider, syncRepositoryProvider, schedulerProvider, uploadFeatureFlagProvider, requestIdProvider, submissionIdProvider, clockProvider, diagnosticsProvider, factProjectionOwnerProvider, episodeSourceChangesProvider, completionRecorderProvider);
  }

  /**
   * Forwards already resolved dependencies unchanged to the capture constructor, for callers that
   * bypass the providers.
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
