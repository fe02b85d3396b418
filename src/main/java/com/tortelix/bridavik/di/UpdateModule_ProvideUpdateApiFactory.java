package com.tortelix.bridavik.di;

import com.tortelix.bridavik.update.UpdateApi;

import a.a_2;

import md.d_2;

import mg.v0_2;

/**
 * Obtains UpdateApi from the v0_2 instance that retrofitProvider yields. The gateway factory takes
 * UpdateApi as input.
 */
public final class UpdateModule_ProvideUpdateApiFactory implements d_2 {
  private final d_2 retrofitProvider;

  private UpdateModule_ProvideUpdateApiFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateApi get() {
    // The provided value must be a v0_2, or this cast throws.
    return provideUpdateApi((v0_2) retrofitProvider.get());
  }

  public static UpdateModule_ProvideUpdateApiFactory create(d_2 retrofitProvider) {
    return new UpdateModule_ProvideUpdateApiFactory(retrofitProvider);
  }

  public static UpdateApi provideUpdateApi(v0_2 retrofit) {
    UpdateApi api = UpdateModule.INSTANCE.provideUpdateApi(retrofit);
    a_2.f(api);
    return api;
  }
}
