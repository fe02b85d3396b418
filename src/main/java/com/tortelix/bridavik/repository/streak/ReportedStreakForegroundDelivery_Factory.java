/*
 * Builds ReportedStreakForegroundDelivery objects for Dagger from three providers: a streak
 * reporter, the streak clock repository and encrypted user preferences. create wraps the providers
 * once, get pulls one value from each and passes them to newInstance, and newInstance is the
 * single place the constructor is called. A change to the constructor's parameters has to be
 * mirrored in all three methods and in the fields.
 */
package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

public final class ReportedStreakForegroundDelivery_Factory implements dagger.internal.Provider<ReportedStreakForegroundDelivery> {
  private final dagger.internal.Provider<ReportedStreakReporter> reporterProvider;

  private final dagger.internal.Provider<StreakClockRepository> clockProvider;

  private final dagger.internal.Provider<EncryptedUserPreferences> preferencesProvider;

  /**
   * Private, so a factory is obtained only through create.
   */
  private ReportedStreakForegroundDelivery_Factory(
      dagger.internal.Provider<ReportedStreakReporter> reporterProvider,
      dagger.internal.Provider<StreakClockRepository> clockProvider,
      dagger.internal.Provider<EncryptedUserPreferences> preferencesProvider) {
    this.reporterProvider = reporterProvider;
    this.clockProvider = clockProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ReportedStreakForegroundDelivery get() {
    // A new delivery object is built on each get; this factory holds no instance of its own, so
    // any reuse has to come from scoping outside it.
    return newInstance(reporterProvider.get(), clockProvider.get(), preferencesProvider.get());
  }

  public static ReportedStreakForegroundDelivery_Factory create(
      dagger.internal.Provider<ReportedStreakReporter> reporterProvider,
      dagger.internal.Provider<StreakClockRepository> clockProvider,
      dagger.internal.Provider<EncryptedUserPreferences> preferencesProvider) {
    return new ReportedStreakForegroundDelivery_Factory(reporterProvider, clockProvider, preferencesProvider);
  }

  public static ReportedStreakForegroundDelivery newInstance(ReportedStreakReporter reporter,
      StreakClockRepository clockRepository, EncryptedUserPreferences userPreferences) {
    return new ReportedStreakForegroundDelivery(reporter, clockRepository, userPreferences);
  }
}
