package com.tortelix.bridavik.di;

import com.tortelix.bridavik.update.UpdateApi;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Obtains UpdateApi from the Retrofit instance that retrofitProvider yields. The gateway factory takes
 * UpdateApi as input.
 */
public final class UpdateModule_ProvideUpdateApiFactory implements dagger.internal.Factory {
  private final Provider retrofitProvider;

  private UpdateModule_ProvideUpdateApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateApi get() {
    // The provided value must be a Retrofit, or this cast throws.
    return provideUpdateApi((Retrofit) retrofitProvider.get());
  }

  public static UpdateModule_ProvideUpdateApiFactory create(Provider retrofitProvider) {
    return new UpdateModule_ProvideUpdateApiFactory(retrofitProvider);
  }

  public static UpdateApi provideUpdateApi(Retrofit retrofit) {
    UpdateApi api = UpdateModule.INSTANCE.provideUpdateApi(retrofit);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
