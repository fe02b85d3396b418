package com.tortelix.bridavik.data.im2.remote.ws;

import app.runtime.g0_2;

import md.d_2;

/**
 * Builds a new Im2WebSocketManager from the g0_2 supplier on every get call. This factory shares
 * nothing between calls.
 */
public final class Im2WebSocketManager_Factory implements d_2 {
  private final d_2 okHttpClientProvider;

  private Im2WebSocketManager_Factory(d_2 okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Im2WebSocketManager get() {
    return newInstance((g0_2) okHttpClientProvider.get());
  }

  public static Im2WebSocketManager_Factory create(d_2 okHttpClientProvider) {
    return new Im2WebSocketManager_Factory(okHttpClientProvider);
  }

  public static Im2WebSocketManager newInstance(g0_2 okHttpClient) {
    return new Im2WebSocketManager(okHttpClient);
  }
}
