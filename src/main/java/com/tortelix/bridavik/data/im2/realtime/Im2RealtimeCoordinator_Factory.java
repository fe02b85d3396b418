/*
 * Builds an Im2RealtimeCoordinator from four suppliers: the WebSocket manager, the IM2 repository,
 * a reconnect policy and a socket auth recovery helper. create stores the suppliers. Each get call
 * asks every supplier for a value and hands the results to newInstance, which constructs a new
 * coordinator.
 */
package com.tortelix.bridavik.data.im2.realtime;

import com.tortelix.bridavik.data.im2.remote.ws.Im2WebSocketManager;
import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import dagger.internal.Provider;

public final class Im2RealtimeCoordinator_Factory implements dagger.internal.Factory {
  /**
   * The suppliers are untyped, so get casts each result. A supplier bound to the wrong type fails
   * with ClassCastException only when get runs, not when create is called.
   */
  private final Provider wsManagerProvider;
  private final Provider repositoryProvider;
  private final Provider reconnectPolicyProvider;
  private final Provider authRecoveryProvider;

  private Im2RealtimeCoordinator_Factory(
      Provider wsManagerProvider,
      Provider repositoryProvider,
      Provider reconnectPolicyProvider,
      Provider authRecoveryProvider) {
    this.wsManagerProvider = wsManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.reconnectPolicyProvider = reconnectPolicyProvider;
    this.authRecoveryProvider = authRecoveryProvider;
  }

  @Override
  public Im2RealtimeCoordinator get() {
    // Suppliers are queried in constructor order on every call, so a new coordinator is built each
    // time even if the suppliers hand back shared objects.
    return newInstance((Im2WebSocketManager) wsManagerProvider.get(), (Im2Repository) repositoryProvider.get(),
        (Im2ReconnectPolicy) reconnectPolicyProvider.get(), (Im2SocketAuthRecovery) authRecoveryProvider.get());
  }

  public static Im2RealtimeCoordinator_Factory create(
      Provider wsManagerProvider,
      Provider repositoryProvider,
      Provider reconnectPolicyProvider,
      Provider authRecoveryProvider) {
    return new Im2RealtimeCoordinator_Factory(wsManagerProvider, repositoryProvider, reconnectPolicyProvider,
        authRecoveryProvider);
  }

  public static Im2RealtimeCoordinator newInstance(Im2WebSocketManager wsManager, Im2Repository repository,
      Im2ReconnectPolicy reconnectPolicy, Im2SocketAuthRecovery authRecovery) {
    return new Im2RealtimeCoordinator(wsManager, repository, reconnectPolicy, authRecovery);
  }
}
