package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.update.UpdateApi;
import com.tortelix.bridavik.update.UpdateGateway;
import com.tortelix.bridavik.update.UpdateInstallationIdStore;

import a.a_2;

import md.d_2;

/**
 * UpdateTelemetry also takes an UpdateInstallationIdStore. Whether the gateway and telemetry share
 * one store instance depends on their providers, not on this class.
 */
public final class UpdateModule_ProvideUpdateGatewayFactory implements d_2 {
  private final d_2 apiProvider;

  private final d_2 storeProvider;

  private final d_2 contextProvider;

  private UpdateModule_ProvideUpdateGatewayFactory(d_2 apiProvider,
      d_2 storeProvider, d_2 contextProvider) {
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateGateway get() {
    return provideUpdateGateway((UpdateApi) apiProvider.get(), (UpdateInstallationIdStore) storeProvider.get(), (Context) contextProvider.get());
  }

  public static UpdateModule_ProvideUpdateGatewayFactory create(d_2 apiProvider,
      d_2 storeProvider, d_2 contextProvider) {
    return new UpdateModule_ProvideUpdateGatewayFactory(apiProvider, storeProvider, contextProvider);
  }

  /**
   * Takes ready instances in the same order that get() resolves them: api, installation id store,
   * Context.
   */
  public static UpdateGateway provideUpdateGateway(UpdateApi api,
      UpdateInstallationIdStore installationIdStore, Context context) {
    UpdateGateway gateway = UpdateModule.INSTANCE.provideUpdateGateway(api, installationIdStore, context);
    a_2.f(gateway);
    return gateway;
  }
}
