package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.analytics.AnalyticsRecorder;

import md.d_2;

/**
 * Creates AnalyticsBehaviorMigrationDiagnostics around an AnalyticsRecorder.
 */
public final class AnalyticsBehaviorMigrationDiagnostics_Factory implements d_2 {
  private final d_2 recorderProvider;

  private AnalyticsBehaviorMigrationDiagnostics_Factory(
      d_2 recorderProvider) {
    this.recorderProvider = recorderProvider;
  }

  /**
   * The provider is asked on each call, so a new diagnostics object wraps whatever recorder it
   * yields.
   */
  @Override
  public AnalyticsBehaviorMigrationDiagnostics get() {
    return newInstance((AnalyticsRecorder) recorderProvider.get());
  }

  public static AnalyticsBehaviorMigrationDiagnostics_Factory create(
      d_2 recorderProvider) {
    return new AnalyticsBehaviorMigrationDiagnostics_Factory(recorderProvider);
  }

  public static AnalyticsBehaviorMigrationDiagnostics newInstance(AnalyticsRecorder recorder) {
    return new AnalyticsBehaviorMigrationDiagnostics(recorder);
  }
}
