package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.update.UpdateCheckCache;

import a.a_2;

import md.d_2;

/**
 * Supplies UpdateCheckCache from a Context. Nothing is read from contextProvider until get() runs.
 */
public final class UpdateModule_ProvideUpdateCheckCacheFactory implements d_2 {
  private final d_2 contextProvider;

  private UpdateModule_ProvideUpdateCheckCacheFactory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateCheckCache get() {
    return provideUpdateCheckCache((Context) contextProvider.get());
  }

  /**
   * create() only stores the provider, so building the factory resolves nothing.
   */
  public static UpdateModule_ProvideUpdateCheckCacheFactory create(
      d_2 contextProvider) {
    return new UpdateModule_ProvideUpdateCheckCacheFactory(contextProvider);
  }

  public static UpdateCheckCache provideUpdateCheckCache(Context context) {
    UpdateCheckCache cache = UpdateModule.INSTANCE.provideUpdateCheckCache(context);
    a_2.f(cache);
    return cache;
  }
}
