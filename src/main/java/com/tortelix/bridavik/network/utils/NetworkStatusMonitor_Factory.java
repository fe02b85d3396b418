/*
 * Produces NetworkStatusMonitor objects around an Android Context obtained from the injected
 * provider.
 */
package com.tortelix.bridavik.network.utils;

import android.content.Context;

import dagger.internal.Provider;

public final class NetworkStatusMonitor_Factory implements dagger.internal.Factory<NetworkStatusMonitor> {
  private final Provider<Context> contextProvider;

  private NetworkStatusMonitor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStatusMonitor get() {
    // The Context is resolved per call and a new monitor is built each time. The monitor holds
    // whichever Context the provider is bound to.
    return newInstance(contextProvider.get());
  }

  public static NetworkStatusMonitor_Factory create(Provider<Context> contextProvider) {
    return new NetworkStatusMonitor_Factory(contextProvider);
  }

  public static NetworkStatusMonitor newInstance(Context context) {
    return new NetworkStatusMonitor(context);
  }
}
