/*
 * Builds UpdateTelemetry from a Context, an AnalyticsRecorder and the installation id store
 * through UpdateModule.INSTANCE. Both the platform factory and the controller factory take the
 * result, so one controller may request telemetry twice unless its provider reuses an instance.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.analytics.AnalyticsRecorder;
import com.tortelix.bridavik.update.UpdateInstallationIdStore;
import com.tortelix.bridavik.update.UpdateTelemetry;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class UpdateModule_ProvideUpdateTelemetryFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private final Provider recorderProvider;

  private final Provider storeProvider;

  private UpdateModule_ProvideUpdateTelemetryFactory(Provider contextProvider,
      Provider recorderProvider,
      Provider storeProvider) {
    this.contextProvider = contextProvider;
    this.recorderProvider = recorderProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public UpdateTelemetry get() {
    // Arguments are fetched in context, recorder, store order, each provider's get() runs on every
    // call, and a ClassCastException follows if a provider is bound to the wrong type.
    return provideUpdateTelemetry((Context) contextProvider.get(), (AnalyticsRecorder) recorderProvider.get(), (UpdateInstallationIdStore) storeProvider.get());
  }

  public static UpdateModule_ProvideUpdateTelemetryFactory create(
      Provider contextProvider, Provider recorderProvider,
      Provider storeProvider) {
    return new UpdateModule_ProvideUpdateTelemetryFactory(contextProvider, recorderProvider, storeProvider);
  }

  public static UpdateTelemetry provideUpdateTelemetry(Context context, AnalyticsRecorder recorder,
      UpdateInstallationIdStore installationIdStore) {
    UpdateTelemetry telemetry = UpdateModule.INSTANCE.provideUpdateTelemetry(context, recorder, installationIdStore);
    Preconditions.checkNotNullFromProvides(telemetry);
    return telemetry;
  }
}
