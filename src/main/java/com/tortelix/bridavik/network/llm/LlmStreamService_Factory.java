package com.tortelix.bridavik.network.llm;

import di.Provider2;

import okhttp3.OkHttpClient;

/**
 * Hands the provided OkHttpClient to a new LlmStreamService on each get call. Streaming uses
 * whatever that client is configured with.
 */
public final class LlmStreamService_Factory implements Provider2<LlmStreamService> {
  private final Provider2<OkHttpClient> okHttpClientProvider;

  private LlmStreamService_Factory(Provider2<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public LlmStreamService get() {
    return newInstance(okHttpClientProvider.get());
  }

  public static LlmStreamService_Factory create(Provider2<OkHttpClient> okHttpClientProvider) {
    return new LlmStreamService_Factory(okHttpClientProvider);
  }

  public static LlmStreamService newInstance(OkHttpClient okHttpClient) {
    return new LlmStreamService(okHttpClient);
  }
}
