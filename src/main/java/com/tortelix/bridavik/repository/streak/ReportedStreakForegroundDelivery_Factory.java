package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

/**
 * Every get() builds a new ReportedStreakForegroundDelivery from its three dependencies, so any
 * sharing has to come from scoping elsewhere.
 */
public final class ReportedStreakForegroundDelivery_Factory implements md.d_2<ReportedStreakForegroundDelivery> {
  private final md.d_2<ReportedStreakReporter> reporterProvider;

  private final md.d_2<StreakClockRepository> clockProvider;

  private final md.d_2<EncryptedUserPreferences> preferencesProvider;

  private ReportedStreakForegroundDelivery_Factory(
      md.d_2<ReportedStreakReporter> reporterProvider,
      md.d_2<StreakClockRepository> clockProvider,
      md.d_2<EncryptedUserPreferences> preferencesProvider) {
    this.reporterProvider = reporterProvider;
    this.clockProvider = clockProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ReportedStreakForegroundDelivery get() {
    return newInstance(reporterProvider.get(), clockProvider.get(), preferencesProvider.get());
  }

  public static ReportedStreakForegroundDelivery_Factory create(
      md.d_2<ReportedStreakReporter> reporterProvider,
      md.d_2<StreakClockRepository> clockProvider,
      md.d_2<EncryptedUserPreferences> preferencesProvider) {
    return new ReportedStreakForegroundDelivery_Factory(reporterProvider, clockProvider, preferencesProvider);
  }

  /**
   * The argument order must match the constructor: reporter, then clock repository, then
   * preferences.
   */
  public static ReportedStreakForegroundDelivery newInstance(ReportedStreakReporter reporter,
      StreakClockRepository clockRepository, EncryptedUserPreferences userPreferences) {
    return new ReportedStreakForegroundDelivery(reporter, clockRepository, userPreferences);
  }
}
