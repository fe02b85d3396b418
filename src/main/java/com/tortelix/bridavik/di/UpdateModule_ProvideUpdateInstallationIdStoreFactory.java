/*
 * Supplies an UpdateInstallationIdStore built from a Context by UpdateModule.INSTANCE, and both
 * the gateway and telemetry factories take this store as an input. get() resolves the Context anew
 * on each call, and the static method, usable directly by callers holding a Context, rejects a
 * null module result with NullPointerException.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.update.UpdateInstallationIdStore;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class UpdateModule_ProvideUpdateInstallationIdStoreFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private UpdateModule_ProvideUpdateInstallationIdStoreFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateInstallationIdStore get() {
    return provideUpdateInstallationIdStore((Context) contextProvider.get());
  }

  public static UpdateModule_ProvideUpdateInstallationIdStoreFactory create(
      Provider contextProvider) {
    return new UpdateModule_ProvideUpdateInstallationIdStoreFactory(contextProvider);
  }

  public static UpdateInstallationIdStore provideUpdateInstallationIdStore(Context context) {
    UpdateInstallationIdStore store = UpdateModule.INSTANCE.provideUpdateInstallationIdStore(context);
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
