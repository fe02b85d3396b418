/*
 * Exposes an AnalyticsPersonalInsightAnalytics instance as the PersonalInsightAnalytics binding by
 * routing it through RecoveryBindingsModule.INSTANCE on each get().
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.recovery.AnalyticsPersonalInsightAnalytics;
import com.tortelix.bridavik.repository.recovery.PersonalInsightAnalytics;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecoveryBindingsModule_ProvidePersonalInsightAnalyticsFactory implements dagger.internal.Factory<PersonalInsightAnalytics> {
  private final Provider<AnalyticsPersonalInsightAnalytics> analyticsProvider;

  private RecoveryBindingsModule_ProvidePersonalInsightAnalyticsFactory(
      Provider<AnalyticsPersonalInsightAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PersonalInsightAnalytics get() {
    // The analytics provider is consulted on every call; this factory holds no instance of its
    // own.
    return providePersonalInsightAnalytics(analyticsProvider.get());
  }

  /**
   * create() only stores the provider; nothing is resolved until get() runs.
   */
  public static RecoveryBindingsModule_ProvidePersonalInsightAnalyticsFactory create(
      Provider<AnalyticsPersonalInsightAnalytics> analyticsProvider) {
    return new RecoveryBindingsModule_ProvidePersonalInsightAnalyticsFactory(analyticsProvider);
  }

  public static PersonalInsightAnalytics providePersonalInsightAnalytics(
      AnalyticsPersonalInsightAnalytics analytics) {
    PersonalInsightAnalytics insightAnalytics = RecoveryBindingsModule.INSTANCE.providePersonalInsightAnalytics(analytics);
    // Throws NullPointerException if the module returns null for this non-nullable binding.
    Preconditions.checkNotNullFromProvides(insightAnalytics);
    return insightAnalytics;
  }
}
