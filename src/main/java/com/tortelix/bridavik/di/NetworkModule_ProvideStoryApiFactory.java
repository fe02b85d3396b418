package com.tortelix.bridavik.di;

import com.tortelix.bridavik.network.api.StoryApi;

import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Builds StoryApi from whatever Retrofit retrofitProvider is bound to. The API's client setup
 * therefore follows that binding.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideStoryApiFactory implements dagger.internal.Factory {
  private final Provider retrofitProvider;

  private NetworkModule_ProvideStoryApiFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoryApi get() {
    // Throws ClassCastException if retrofitProvider does not yield a Retrofit.
    return provideStoryApi((Retrofit) retrofitProvider.get());
  }

  public static NetworkModule_ProvideStoryApiFactory create(Provider retrofitProvider) {
    return new NetworkModule_ProvideStoryApiFactory(retrofitProvider);
  }

  public static StoryApi provideStoryApi(Retrofit retrofit) {
    StoryApi api = NetworkModule.INSTANCE.provideStoryApi(retrofit);
    dagger.internal.Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
