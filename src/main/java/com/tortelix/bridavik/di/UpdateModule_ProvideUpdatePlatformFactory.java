package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.update.UpdatePlatform;
import com.tortelix.bridavik.update.UpdateTelemetry;

import a.a_2;

import md.d_2;

/**
 * UpdatePlatform depends on UpdateTelemetry, so telemetryProvider must be resolvable before a
 * platform can be built. get() asks for the Context first.
 */
public final class UpdateModule_ProvideUpdatePlatformFactory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 telemetryProvider;

  private UpdateModule_ProvideUpdatePlatformFactory(d_2 contextProvider,
      d_2 telemetryProvider) {
    this.contextProvider = contextProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public UpdatePlatform get() {
    return provideUpdatePlatform((Context) contextProvider.get(), (UpdateTelemetry) telemetryProvider.get());
  }

  public static UpdateModule_ProvideUpdatePlatformFactory create(d_2 contextProvider,
      d_2 telemetryProvider) {
    return new UpdateModule_ProvideUpdatePlatformFactory(contextProvider, telemetryProvider);
  }

  public static UpdatePlatform provideUpdatePlatform(Context context, UpdateTelemetry telemetry) {
    UpdatePlatform platform = UpdateModule.INSTANCE.provideUpdatePlatform(context, telemetry);
    a_2.f(platform);
    return platform;
  }
}
