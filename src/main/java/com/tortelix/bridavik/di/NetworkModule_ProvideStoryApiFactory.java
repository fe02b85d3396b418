package com.tortelix.bridavik.di;

import com.tortelix.bridavik.network.api.StoryApi;

import md.d_2;

import mg.v0_2;

/**
 * Builds StoryApi from whatever v0_2 retrofitProvider is bound to. The API's client setup
 * therefore follows that binding.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideStoryApiFactory implements d_2 {
  private final d_2 retrofitProvider;

  private NetworkModule_ProvideStoryApiFactory(d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoryApi get() {
    // Throws ClassCastException if retrofitProvider does not yield a v0_2.
    return provideStoryApi((v0_2) retrofitProvider.get());
  }

  public static NetworkModule_ProvideStoryApiFactory create(d_2 retrofitProvider) {
    return new NetworkModule_ProvideStoryApiFactory(retrofitProvider);
  }

  public static StoryApi provideStoryApi(v0_2 retrofit) {
    StoryApi api = NetworkModule.INSTANCE.provideStoryApi(retrofit);
    a.a_2.f(api);
    return api;
  }
}
