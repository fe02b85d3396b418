/*
 * Makes an UpdateGateway from the UpdateApi, the installation id store and a Context through
 * UpdateModule.INSTANCE, and the controller factory consumes the result. The installation id store
 * is also an input of the telemetry factory, so both see the same store only if their providers
 * share one binding.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.update.UpdateApi;
import com.tortelix.bridavik.update.UpdateGateway;
import com.tortelix.bridavik.update.UpdateInstallationIdStore;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class UpdateModule_ProvideUpdateGatewayFactory implements dagger.internal.Factory {
  private final Provider apiProvider;

  private final Provider storeProvider;

  private final Provider contextProvider;

  private UpdateModule_ProvideUpdateGatewayFactory(Provider apiProvider,
      Provider storeProvider, Provider contextProvider) {
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateGateway get() {
    // Providers are read in api, store, context order, and storeProvider must yield an
    // UpdateInstallationIdStore, which the static method names installationIdStore.
    return provideUpdateGateway((UpdateApi) apiProvider.get(), (UpdateInstallationIdStore) storeProvider.get(), (Context) contextProvider.get());
  }

  public static UpdateModule_ProvideUpdateGatewayFactory create(Provider apiProvider,
      Provider storeProvider, Provider contextProvider) {
    return new UpdateModule_ProvideUpdateGatewayFactory(apiProvider, storeProvider, contextProvider);
  }

  public static UpdateGateway provideUpdateGateway(UpdateApi api,
      UpdateInstallationIdStore installationIdStore, Context context) {
    UpdateGateway gateway = UpdateModule.INSTANCE.provideUpdateGateway(api, installationIdStore, context);
    Preconditions.checkNotNullFromProvides(gateway);
    return gateway;
  }
}
