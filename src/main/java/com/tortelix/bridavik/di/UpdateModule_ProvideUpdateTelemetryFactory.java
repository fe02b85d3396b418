package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.analytics.AnalyticsRecorder;
import com.tortelix.bridavik.update.UpdateInstallationIdStore;
import com.tortelix.bridavik.update.UpdateTelemetry;

import a.a_2;

import md.d_2;

/**
 * Telemetry needs a Context, an AnalyticsRecorder and an installation id store. The platform and
 * controller factories both take UpdateTelemetry as input.
 */
public final class UpdateModule_ProvideUpdateTelemetryFactory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 recorderProvider;

  private final d_2 storeProvider;

  private UpdateModule_ProvideUpdateTelemetryFactory(d_2 contextProvider,
      d_2 recorderProvider,
      d_2 storeProvider) {
    this.contextProvider = contextProvider;
    this.recorderProvider = recorderProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public UpdateTelemetry get() {
    // The Context, recorder and store are requested in that order on every get(). This class
    // caches no instance.
    return provideUpdateTelemetry((Context) contextProvider.get(), (AnalyticsRecorder) recorderProvider.get(), (UpdateInstallationIdStore) storeProvider.get());
  }

  public static UpdateModule_ProvideUpdateTelemetryFactory create(
      d_2 contextProvider, d_2 recorderProvider,
      d_2 storeProvider) {
    return new UpdateModule_ProvideUpdateTelemetryFactory(contextProvider, recorderProvider, storeProvider);
  }

  public static UpdateTelemetry provideUpdateTelemetry(Context context, AnalyticsRecorder recorder,
      UpdateInstallationIdStore installationIdStore) {
    UpdateTelemetry telemetry = UpdateModule.INSTANCE.provideUpdateTelemetry(context, recorder, installationIdStore);
    a_2.f(telemetry);
    return telemetry;
  }
}
