package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.queue.AnalyticsAccountDeletionCleanup;
import com.tortelix.bridavik.analytics.queue.DatabaseAnalyticsAccountDeletionCleanup;

import md.d_2;

public final class AnalyticsModule_ProvideAnalyticsAccountDeletionCleanupFactory implements d_2<AnalyticsAccountDeletionCleanup> {
  private final d_2<DatabaseAnalyticsAccountDeletionCleanup> cleanupProvider;

  private AnalyticsModule_ProvideAnalyticsAccountDeletionCleanupFactory(
      d_2<DatabaseAnalyticsAccountDeletionCleanup> cleanupProvider) {
    this.cleanupProvider = cleanupProvider;
  }

  /**
   * Looks up the cleanup provider on every call. This class stores nothing between calls.
   */
  @Override
  public AnalyticsAccountDeletionCleanup get() {
    return provideAnalyticsAccountDeletionCleanup(cleanupProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsAccountDeletionCleanupFactory create(
      d_2<DatabaseAnalyticsAccountDeletionCleanup> cleanupProvider) {
    return new AnalyticsModule_ProvideAnalyticsAccountDeletionCleanupFactory(cleanupProvider);
  }

  /**
   * Callers get the interface type. The database-backed cleanup only reaches them through the
   * module method.
   */
  public static AnalyticsAccountDeletionCleanup provideAnalyticsAccountDeletionCleanup(
      DatabaseAnalyticsAccountDeletionCleanup cleanup) {
    AnalyticsAccountDeletionCleanup provided = AnalyticsModule.INSTANCE.provideAnalyticsAccountDeletionCleanup(cleanup);
    a.a_2.f(provided);
    return provided;
  }
}
