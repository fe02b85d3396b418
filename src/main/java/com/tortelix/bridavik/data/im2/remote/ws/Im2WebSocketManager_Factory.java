package com.tortelix.bridavik.data.im2.remote.ws;

import okhttp3.OkHttpClient;

import dagger.internal.Provider;

/**
 * Builds a new Im2WebSocketManager from the OkHttpClient supplier on every get call. This factory shares
 * nothing between calls.
 */
public final class Im2WebSocketManager_Factory implements dagger.internal.Factory {
  private final Provider okHttpClientProvider;

  private Im2WebSocketManager_Factory(Provider okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Im2WebSocketManager get() {
    return newInstance((OkHttpClient) okHttpClientProvider.get());
  }

  public static Im2WebSocketManager_Factory create(Provider okHttpClientProvider) {
    return new Im2WebSocketManager_Factory(okHttpClientProvider);
  }

  public static Im2WebSocketManager newInstance(OkHttpClient okHttpClient) {
    return new Im2WebSocketManager(okHttpClient);
  }
}
