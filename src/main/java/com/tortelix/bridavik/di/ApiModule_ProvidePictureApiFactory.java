/*
 * Supplies PictureApi by handing the provider's Retrofit to ApiModule.providePictureApi.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.network.api.PictureApi;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePictureApiFactory implements dagger.internal.Factory {
  private final Provider retrofitProvider;

  private ApiModule_ProvidePictureApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PictureApi get() {
    // Each call repeats the provider lookup and the module call; a non-Retrofit value fails with
    // ClassCastException.
    return providePictureApi((Retrofit) retrofitProvider.get());
  }

  /**
   * This is the only way to build the factory, since the constructor is private.
   */
  public static ApiModule_ProvidePictureApiFactory create(Provider retrofitProvider) {
    return new ApiModule_ProvidePictureApiFactory(retrofitProvider);
  }

  public static PictureApi providePictureApi(Retrofit retrofit) {
    // Null from the module ends in NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providePictureApi(retrofit));
  }
}
