/*
 * Builds an UpdateCheckCache from a Context through UpdateModule.INSTANCE and supplies the cache
 * argument that the update controller factory casts in its get(). Each get() call fetches the
 * Context again and reruns the module method, and the static method turns a null result into a
 * NullPointerException.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.update.UpdateCheckCache;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class UpdateModule_ProvideUpdateCheckCacheFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private UpdateModule_ProvideUpdateCheckCacheFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateCheckCache get() {
    return provideUpdateCheckCache((Context) contextProvider.get());
  }

  public static UpdateModule_ProvideUpdateCheckCacheFactory create(
      Provider contextProvider) {
    return new UpdateModule_ProvideUpdateCheckCacheFactory(contextProvider);
  }

  public static UpdateCheckCache provideUpdateCheckCache(Context context) {
    UpdateCheckCache cache = UpdateModule.INSTANCE.provideUpdateCheckCache(context);
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }
}
