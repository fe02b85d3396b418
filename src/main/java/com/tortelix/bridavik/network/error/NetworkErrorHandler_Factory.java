/*
 * Dagger factory that builds NetworkErrorHandler from a Context provider: create wraps the
 * provider, and get resolves a Context on each call and passes it to newInstance.
 */
package com.tortelix.bridavik.network.error;

import android.content.Context;

import dagger.internal.Provider;

public final class NetworkErrorHandler_Factory implements dagger.internal.Factory<NetworkErrorHandler> {
  private final Provider<Context> contextProvider;

  private NetworkErrorHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkErrorHandler get() {
    // Each call builds a new handler; any reuse comes from the component's scoping, not from this
    // factory.
    return newInstance(contextProvider.get());
  }

  public static NetworkErrorHandler_Factory create(Provider<Context> contextProvider) {
    return new NetworkErrorHandler_Factory(contextProvider);
  }

  /**
   * Lets a caller that already holds a Context construct the handler without going through the
   * provider.
   */
  public static NetworkErrorHandler newInstance(Context context) {
    return new NetworkErrorHandler(context);
  }
}
