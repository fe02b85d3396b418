/*
 * Assembles UpdateController at the top of the update graph: the gateway needs UpdateApi, the
 * installation id store and a Context, telemetry needs a Context, an AnalyticsRecorder and that
 * store, and the platform needs a Context and telemetry. Telemetry therefore reaches the
 * controller both directly and inside the platform, and whether those are one object depends on
 * how the providers are bound. get() resolves inputs left to right in parameter order, so a
 * failing gateway provider means the other four are never asked.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.update.OptionalUpdateDismissalStore;
import com.tortelix.bridavik.update.UpdateCheckCache;
import com.tortelix.bridavik.update.UpdateController;
import com.tortelix.bridavik.update.UpdateGateway;
import com.tortelix.bridavik.update.UpdatePlatform;
import com.tortelix.bridavik.update.UpdateTelemetry;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

/**
 * Wires the update controller from a gateway, check cache, dismissal store, platform and
 * telemetry. All five providers are Provider, so a swapped create() argument compiles and fails only
 * when get() casts.
 */
public final class UpdateModule_ProvideUpdateControllerFactory implements dagger.internal.Factory {
  private final Provider gatewayProvider;

  private final Provider cacheProvider;

  private final Provider dismissalStoreProvider;

  private final Provider platformProvider;

  private final Provider telemetryProvider;

  private UpdateModule_ProvideUpdateControllerFactory(Provider gatewayProvider,
      Provider cacheProvider,
      Provider dismissalStoreProvider,
      Provider platformProvider, Provider telemetryProvider) {
    this.gatewayProvider = gatewayProvider;
    this.cacheProvider = cacheProvider;
    this.dismissalStoreProvider = dismissalStoreProvider;
    this.platformProvider = platformProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public UpdateController get() {
    // Every call reruns all five providers, and this class holds no result between calls.
    return provideUpdateController((UpdateGateway) gatewayProvider.get(), (UpdateCheckCache) cacheProvider.get(), (OptionalUpdateDismissalStore) dismissalStoreProvider.get(), (UpdatePlatform) platformProvider.get(), (UpdateTelemetry) telemetryProvider.get());
  }

  public static UpdateModule_ProvideUpdateControllerFactory create(
      Provider gatewayProvider, Provider cacheProvider,
      Provider dismissalStoreProvider,
      Provider platformProvider, Provider telemetryProvider) {
    return new UpdateModule_ProvideUpdateControllerFactory(gatewayProvider, cacheProvider, dismissalStoreProvider, platformProvider, telemetryProvider);
  }

  public static UpdateController provideUpdateController(UpdateGateway gateway,
      UpdateCheckCache cache, OptionalUpdateDismissalStore dismissalStore, UpdatePlatform platform,
      UpdateTelemetry telemetry) {
    UpdateController controller = UpdateModule.INSTANCE.provideUpdateController(gateway, cache, dismissalStore, platform, telemetry);
    // Fails with NullPointerException when the module returns null.
    Preconditions.checkNotNullFromProvides(controller);
    return controller;
  }
}
