package com.tortelix.bridavik.repository.recovery;

import com.tortelix.bridavik.analytics.AnalyticsRecorder;

import dagger.internal.Provider;

/**
 * Builds AnalyticsPersonalInsightAnalytics through Provider. Each get() asks recorderProvider for a
 * recorder and constructs a new instance, and nothing is cached here.
 */
public final class AnalyticsPersonalInsightAnalytics_Factory implements dagger.internal.Factory<AnalyticsPersonalInsightAnalytics> {
  private final Provider<AnalyticsRecorder> recorderProvider;

  private AnalyticsPersonalInsightAnalytics_Factory(Provider<AnalyticsRecorder> recorderProvider) {
    this.recorderProvider = recorderProvider;
  }

  @Override
  public AnalyticsPersonalInsightAnalytics get() {
    return newInstance(recorderProvider.get());
  }

  public static AnalyticsPersonalInsightAnalytics_Factory create(
      Provider<AnalyticsRecorder> recorderProvider) {
    return new AnalyticsPersonalInsightAnalytics_Factory(recorderProvider);
  }

  /**
   * Constructs directly and skips the provider, for callers that already hold a recorder.
   */
  public static AnalyticsPersonalInsightAnalytics newInstance(AnalyticsRecorder recorder) {
    return new AnalyticsPersonalInsightAnalytics(recorder);
  }
}
