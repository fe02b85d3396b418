/*
 * Produces the Im2Api by resolving Retrofit and handing it to Im2ProviderModule, and rejects a
 * null result.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.data.im2.remote.Im2Api;

import dagger.internal.Provider;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class Im2ProviderModule_ProvideIm2ApiFactory implements dagger.internal.Factory<Im2Api> {
  private final Provider<Retrofit> retrofitProvider;

  private Im2ProviderModule_ProvideIm2ApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Im2Api get() {
    // Retrofit is resolved on each call, not at construction. This factory caches nothing, so any
    // reuse comes from the component's scoping.
    return provideIm2Api(retrofitProvider.get());
  }

  public static Im2ProviderModule_ProvideIm2ApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new Im2ProviderModule_ProvideIm2ApiFactory(retrofitProvider);
  }

  public static Im2Api provideIm2Api(Retrofit retrofit) {
    Im2Api api = Im2ProviderModule.INSTANCE.provideIm2Api(retrofit);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
