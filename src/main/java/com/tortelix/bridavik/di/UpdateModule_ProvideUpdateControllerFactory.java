package com.tortelix.bridavik.di;

import com.tortelix.bridavik.update.OptionalUpdateDismissalStore;
import com.tortelix.bridavik.update.UpdateCheckCache;
import com.tortelix.bridavik.update.UpdateController;
import com.tortelix.bridavik.update.UpdateGateway;
import com.tortelix.bridavik.update.UpdatePlatform;
import com.tortelix.bridavik.update.UpdateTelemetry;

import a.a_2;

import md.d_2;

/**
 * Wires the update controller from a gateway, check cache, dismissal store, platform and
 * telemetry. All five providers are d_2, so a swapped create() argument compiles and fails only
 * when get() casts.
 */
public final class UpdateModule_ProvideUpdateControllerFactory implements d_2 {
  private final d_2 gatewayProvider;

  private final d_2 cacheProvider;

  private final d_2 dismissalStoreProvider;

  private final d_2 platformProvider;

  private final d_2 telemetryProvider;

  private UpdateModule_ProvideUpdateControllerFactory(d_2 gatewayProvider,
      d_2 cacheProvider,
      d_2 dismissalStoreProvider,
      d_2 platformProvider, d_2 telemetryProvider) {
    this.gatewayProvider = gatewayProvider;
    this.cacheProvider = cacheProvider;
    this.dismissalStoreProvider = dismissalStoreProvider;
    this.platformProvider = platformProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public UpdateController get() {
    // The arguments resolve left to right, gateway first and telemetry last. UpdatePlatform is
    // itself built with an UpdateTelemetry, so whether both share one instance depends on the
    // providers.
    return provideUpdateController((UpdateGateway) gatewayProvider.get(), (UpdateCheckCache) cacheProvider.get(), (OptionalUpdateDismissalStore) dismissalStoreProvider.get(), (UpdatePlatform) platformProvider.get(), (UpdateTelemetry) telemetryProvider.get());
  }

  public static UpdateModule_ProvideUpdateControllerFactory create(
      d_2 gatewayProvider, d_2 cacheProvider,
      d_2 dismissalStoreProvider,
      d_2 platformProvider, d_2 telemetryProvider) {
    return new UpdateModule_ProvideUpdateControllerFactory(gatewayProvider, cacheProvider, dismissalStoreProvider, platformProvider, telemetryProvider);
  }

  public static UpdateController provideUpdateController(UpdateGateway gateway,
      UpdateCheckCache cache, OptionalUpdateDismissalStore dismissalStore, UpdatePlatform platform,
      UpdateTelemetry telemetry) {
    UpdateController controller = UpdateModule.INSTANCE.provideUpdateController(gateway, cache, dismissalStore, platform, telemetry);
    a_2.f(controller);
    return controller;
  }
}
