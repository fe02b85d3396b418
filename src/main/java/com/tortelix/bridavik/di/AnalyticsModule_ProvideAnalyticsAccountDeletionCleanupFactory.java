/*
 * Supplies the AnalyticsAccountDeletionCleanup binding. Each get() pulls a
 * DatabaseAnalyticsAccountDeletionCleanup from its provider and passes it to
 * AnalyticsModule.INSTANCE, which decides what object is returned under the interface type. A
 * factory can only be made through create(), because the constructor is private.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.queue.AnalyticsAccountDeletionCleanup;
import com.tortelix.bridavik.analytics.queue.DatabaseAnalyticsAccountDeletionCleanup;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideAnalyticsAccountDeletionCleanupFactory implements dagger.internal.Factory<AnalyticsAccountDeletionCleanup> {
  /**
   * Source of the concrete database-backed cleanup, which the module method receives as its only
   * input.
   */
  private final Provider<DatabaseAnalyticsAccountDeletionCleanup> cleanupProvider;

  private AnalyticsModule_ProvideAnalyticsAccountDeletionCleanupFactory(
      Provider<DatabaseAnalyticsAccountDeletionCleanup> cleanupProvider) {
    this.cleanupProvider = cleanupProvider;
  }

  @Override
  public AnalyticsAccountDeletionCleanup get() {
    // Nothing is cached here, so each call resolves the provider again and asks the module again.
    return provideAnalyticsAccountDeletionCleanup(cleanupProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsAccountDeletionCleanupFactory create(
      Provider<DatabaseAnalyticsAccountDeletionCleanup> cleanupProvider) {
    return new AnalyticsModule_ProvideAnalyticsAccountDeletionCleanupFactory(cleanupProvider);
  }

  public static AnalyticsAccountDeletionCleanup provideAnalyticsAccountDeletionCleanup(
      DatabaseAnalyticsAccountDeletionCleanup cleanup) {
    AnalyticsAccountDeletionCleanup provided = AnalyticsModule.INSTANCE.provideAnalyticsAccountDeletionCleanup(cleanup);
    // Throws at once if the module returns null, so a broken binding fails during injection and
    // not at the first cleanup call.
    dagger.internal.Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
