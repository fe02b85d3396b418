package com.tortelix.bridavik.repository.recovery;

import com.tortelix.bridavik.analytics.AnalyticsRecorder;

import md.d_2;

/**
 * Builds AnalyticsPersonalInsightAnalytics through d_2. Each get() asks recorderProvider for a
 * recorder and constructs a new instance, and nothing is cached here.
 */
public final class AnalyticsPersonalInsightAnalytics_Factory implements d_2<AnalyticsPersonalInsightAnalytics> {
  private final d_2<AnalyticsRecorder> recorderProvider;

  private AnalyticsPersonalInsightAnalytics_Factory(d_2<AnalyticsRecorder> recorderProvider) {
    this.recorderProvider = recorderProvider;
  }

  @Override
  public AnalyticsPersonalInsightAnalytics get() {
    return newInstance(recorderProvider.get());
  }

  public static AnalyticsPersonalInsightAnalytics_Factory create(
      d_2<AnalyticsRecorder> recorderProvider) {
    return new AnalyticsPersonalInsightAnalytics_Factory(recorderProvider);
  }

  /**
   * Constructs directly and skips the provider, for callers that already hold a recorder.
   */
  public static AnalyticsPersonalInsightAnalytics newInstance(AnalyticsRecorder recorder) {
    return new AnalyticsPersonalInsightAnalytics(recorder);
  }
}
