package com.tortelix.bridavik.network.llm;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Hands the provided OkHttpClient to a new LlmStreamService on each get call. Streaming uses
 * whatever that client is configured with.
 */
public final class LlmStreamService_Factory implements dagger.internal.Factory<LlmStreamService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private LlmStreamService_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public LlmStreamService get() {
    return newInstance(okHttpClientProvider.get());
  }

  public static LlmStreamService_Factory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new LlmStreamService_Factory(okHttpClientProvider);
  }

  public static LlmStreamService newInstance(OkHttpClient okHttpClient) {
    return new LlmStreamService(okHttpClient);
  }
}
