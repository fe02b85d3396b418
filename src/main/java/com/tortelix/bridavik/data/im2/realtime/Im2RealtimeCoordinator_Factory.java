package com.tortelix.bridavik.data.im2.realtime;

import com.tortelix.bridavik.data.im2.remote.ws.Im2WebSocketManager;
import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import md.d_2;

/**
 * Builds an Im2RealtimeCoordinator from four suppliers kept in constructor order. The constructor
 * is private, so instances come only through create.
 */
public final class Im2RealtimeCoordinator_Factory implements d_2 {
  private final d_2 wsManagerProvider;
  private final d_2 repositoryProvider;
  private final d_2 reconnectPolicyProvider;
  private final d_2 authRecoveryProvider;

  private Im2RealtimeCoordinator_Factory(
      d_2 wsManagerProvider,
      d_2 repositoryProvider,
      d_2 reconnectPolicyProvider,
      d_2 authRecoveryProvider) {
    this.wsManagerProvider = wsManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.reconnectPolicyProvider = reconnectPolicyProvider;
    this.authRecoveryProvider = authRecoveryProvider;
  }

  /**
   * Every call constructs a new coordinator and nothing is cached. A supplier that yields the
   * wrong type fails here with ClassCastException, not when create is called.
   */
  @Override
  public Im2RealtimeCoordinator get() {
    return newInstance((Im2WebSocketManager) wsManagerProvider.get(), (Im2Repository) repositoryProvider.get(),
        (Im2ReconnectPolicy) reconnectPolicyProvider.get(), (Im2SocketAuthRecovery) authRecoveryProvider.get());
  }

  public static Im2RealtimeCoordinator_Factory create(
      d_2 wsManagerProvider,
      d_2 repositoryProvider,
      d_2 reconnectPolicyProvider,
      d_2 authRecoveryProvider) {
    return new Im2RealtimeCoordinator_Factory(wsManagerProvider, repositoryProvider, reconnectPolicyProvider,
        authRecoveryProvider);
  }

  public static Im2RealtimeCoordinator newInstance(Im2WebSocketManager wsManager, Im2Repository repository,
      Im2ReconnectPolicy reconnectPolicy, Im2SocketAuthRecovery authRecovery) {
    return new Im2RealtimeCoordinator(wsManager, repository, reconnectPolicy, authRecovery);
  }
}
