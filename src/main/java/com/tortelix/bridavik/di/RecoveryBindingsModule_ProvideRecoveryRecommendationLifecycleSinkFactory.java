/*
 * Adapts a RecoveryRecommendationAnalytics into the RecoveryRecommendationLifecycleSink that fills
 * the coordinator factory's lifecycleSinkProvider slot, with RecoveryBindingsModule.INSTANCE doing
 * the conversion. sinkProvider yields the analytics object, not a sink, and get() casts it to
 * RecoveryRecommendationAnalytics on every call.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.RecoveryRecommendationAnalytics;
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationLifecycleSink;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class RecoveryBindingsModule_ProvideRecoveryRecommendationLifecycleSinkFactory implements dagger.internal.Factory {
  private final Provider sinkProvider;

  private RecoveryBindingsModule_ProvideRecoveryRecommendationLifecycleSinkFactory(
      Provider sinkProvider) {
    this.sinkProvider = sinkProvider;
  }

  @Override
  public RecoveryRecommendationLifecycleSink get() {
    return provideRecoveryRecommendationLifecycleSink((RecoveryRecommendationAnalytics) sinkProvider.get());
  }

  public static RecoveryBindingsModule_ProvideRecoveryRecommendationLifecycleSinkFactory create(
      Provider sinkProvider) {
    return new RecoveryBindingsModule_ProvideRecoveryRecommendationLifecycleSinkFactory(sinkProvider);
  }

  public static RecoveryRecommendationLifecycleSink provideRecoveryRecommendationLifecycleSink(
      RecoveryRecommendationAnalytics sink) {
    RecoveryRecommendationLifecycleSink lifecycleSink = RecoveryBindingsModule.INSTANCE.provideRecoveryRecommendationLifecycleSink(sink);
    // A null from the module stops here with NullPointerException instead of reaching the
    // coordinator that takes this sink.
    Preconditions.checkNotNullFromProvides(lifecycleSink);
    return lifecycleSink;
  }
}
