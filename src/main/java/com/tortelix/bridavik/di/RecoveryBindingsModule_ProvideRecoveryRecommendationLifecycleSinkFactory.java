package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.RecoveryRecommendationAnalytics;
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationLifecycleSink;

import a.a_2;

import md.d_2;

/**
 * The field is named sinkProvider but must yield RecoveryRecommendationAnalytics. The module turns
 * that into the RecoveryRecommendationLifecycleSink.
 */
public final class RecoveryBindingsModule_ProvideRecoveryRecommendationLifecycleSinkFactory implements d_2 {
  private final d_2 sinkProvider;

  private RecoveryBindingsModule_ProvideRecoveryRecommendationLifecycleSinkFactory(
      d_2 sinkProvider) {
    this.sinkProvider = sinkProvider;
  }

  @Override
  public RecoveryRecommendationLifecycleSink get() {
    // A provider that yields any other type fails on this cast when get() runs.
    return provideRecoveryRecommendationLifecycleSink((RecoveryRecommendationAnalytics) sinkProvider.get());
  }

  public static RecoveryBindingsModule_ProvideRecoveryRecommendationLifecycleSinkFactory create(
      d_2 sinkProvider) {
    return new RecoveryBindingsModule_ProvideRecoveryRecommendationLifecycleSinkFactory(sinkProvider);
  }

  public static RecoveryRecommendationLifecycleSink provideRecoveryRecommendationLifecycleSink(
      RecoveryRecommendationAnalytics sink) {
    RecoveryRecommendationLifecycleSink lifecycleSink = RecoveryBindingsModule.INSTANCE.provideRecoveryRecommendationLifecycleSink(sink);
    a_2.f(lifecycleSink);
    return lifecycleSink;
  }
}
