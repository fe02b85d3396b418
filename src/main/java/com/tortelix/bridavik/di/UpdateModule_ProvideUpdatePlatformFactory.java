/*
 * Creates an UpdatePlatform from a Context and an UpdateTelemetry via UpdateModule.INSTANCE and
 * supplies the platform input of the controller factory. Because telemetry is itself built from
 * the installation id store, a platform request can pull in that store too.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.update.UpdatePlatform;
import com.tortelix.bridavik.update.UpdateTelemetry;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class UpdateModule_ProvideUpdatePlatformFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private final Provider telemetryProvider;

  private UpdateModule_ProvideUpdatePlatformFactory(Provider contextProvider,
      Provider telemetryProvider) {
    this.contextProvider = contextProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public UpdatePlatform get() {
    // Context is fetched before telemetry, so a failing context provider means the telemetry
    // provider is never asked.
    return provideUpdatePlatform((Context) contextProvider.get(), (UpdateTelemetry) telemetryProvider.get());
  }

  public static UpdateModule_ProvideUpdatePlatformFactory create(Provider contextProvider,
      Provider telemetryProvider) {
    return new UpdateModule_ProvideUpdatePlatformFactory(contextProvider, telemetryProvider);
  }

  public static UpdatePlatform provideUpdatePlatform(Context context, UpdateTelemetry telemetry) {
    UpdatePlatform platform = UpdateModule.INSTANCE.provideUpdatePlatform(context, telemetry);
    Preconditions.checkNotNullFromProvides(platform);
    return platform;
  }
}
