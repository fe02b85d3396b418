/*
 * Dagger factory that builds AnalyticsBehaviorMigrationDiagnostics around an AnalyticsRecorder.
 * create() stores the recorder provider, and every get() queries it again and hands the result to
 * newInstance, so each get() constructs a new diagnostics object.
 */
package com.tortelix.bridavik.repository.behavior;

import com.tortelix.bridavik.analytics.AnalyticsRecorder;

import dagger.internal.Provider;

public final class AnalyticsBehaviorMigrationDiagnostics_Factory implements dagger.internal.Factory {
  private final Provider recorderProvider;

  private AnalyticsBehaviorMigrationDiagnostics_Factory(
      Provider recorderProvider) {
    this.recorderProvider = recorderProvider;
  }

  @Override
  public AnalyticsBehaviorMigrationDiagnostics get() {
    // Fails with ClassCastException if the bound provider yields something other than an
    // AnalyticsRecorder.
    return newInstance((AnalyticsRecorder) recorderProvider.get());
  }

  public static AnalyticsBehaviorMigrationDiagnostics_Factory create(
      Provider recorderProvider) {
    return new AnalyticsBehaviorMigrationDiagnostics_Factory(recorderProvider);
  }

  public static AnalyticsBehaviorMigrationDiagnostics newInstance(AnalyticsRecorder recorder) {
    return new AnalyticsBehaviorMigrationDiagnostics(recorder);
  }
}
