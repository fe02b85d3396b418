/*
 * Builds an Im2RealtimeGateway around an Im2WebSocketManager. get takes the manager from its
 * supplier, and newInstance wraps it in a new gateway, so whether gateways share one manager
 * depends on how that supplier is bound.
 */
package com.tortelix.bridavik.data.im2.repository;

import com.tortelix.bridavik.data.im2.remote.ws.Im2WebSocketManager;

import dagger.internal.Provider;

public final class Im2RealtimeGateway_Factory implements dagger.internal.Factory {
  private final Provider webSocketManagerProvider;

  private Im2RealtimeGateway_Factory(Provider webSocketManagerProvider) {
    this.webSocketManagerProvider = webSocketManagerProvider;
  }

  @Override
  public Im2RealtimeGateway get() {
    return newInstance((Im2WebSocketManager) webSocketManagerProvider.get());
  }

  public static Im2RealtimeGateway_Factory create(
      Provider webSocketManagerProvider) {
    return new Im2RealtimeGateway_Factory(webSocketManagerProvider);
  }

  public static Im2RealtimeGateway newInstance(Im2WebSocketManager webSocketManager) {
    return new Im2RealtimeGateway(webSocketManager);
  }
}
