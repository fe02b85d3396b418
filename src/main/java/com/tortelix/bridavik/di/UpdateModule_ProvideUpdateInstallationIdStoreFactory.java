package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.update.UpdateInstallationIdStore;

import a.a_2;

import md.d_2;

/**
 * Builds UpdateInstallationIdStore from a Context. The gateway and telemetry factories both take
 * this store type as input.
 */
public final class UpdateModule_ProvideUpdateInstallationIdStoreFactory implements d_2 {
  private final d_2 contextProvider;

  private UpdateModule_ProvideUpdateInstallationIdStoreFactory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateInstallationIdStore get() {
    return provideUpdateInstallationIdStore((Context) contextProvider.get());
  }

  public static UpdateModule_ProvideUpdateInstallationIdStoreFactory create(
      d_2 contextProvider) {
    return new UpdateModule_ProvideUpdateInstallationIdStoreFactory(contextProvider);
  }

  /**
   * A direct call with a Context skips the provider entirely.
   */
  public static UpdateInstallationIdStore provideUpdateInstallationIdStore(Context context) {
    UpdateInstallationIdStore store = UpdateModule.INSTANCE.provideUpdateInstallationIdStore(context);
    a_2.f(store);
    return store;
  }
}
