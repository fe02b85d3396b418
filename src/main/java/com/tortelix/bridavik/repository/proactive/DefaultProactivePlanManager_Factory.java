/*
 * Dagger factory for DefaultProactivePlanManager. It resolves the transport, installation identity
 * and command outbox providers on each get(), casts them and builds a new manager through
 * newInstance().
 */
package com.tortelix.bridavik.repository.proactive;

import dagger.internal.Provider;

public final class DefaultProactivePlanManager_Factory implements dagger.internal.Factory {
  private final Provider transportProvider;

  private final Provider identityProvider;

  private final Provider commandOutboxProvider;

  private DefaultProactivePlanManager_Factory(Provider transportProvider,
      Provider identityProvider, Provider commandOutboxProvider) {
    this.transportProvider = transportProvider;
    this.identityProvider = identityProvider;
    this.commandOutboxProvider = commandOutboxProvider;
  }

  @Override
  public DefaultProactivePlanManager get() {
    // Each provider is asked once per call, in constructor order. A wrong binding surfaces here as
    // ClassCastException.
    return newInstance((ProactiveProtectionTransport) transportProvider.get(), (ProactiveInstallationIdentity) identityProvider.get(), (ProactivePlanCommandOutbox) commandOutboxProvider.get());
  }

  public static DefaultProactivePlanManager_Factory create(Provider transportProvider,
      Provider identityProvider, Provider commandOutboxProvider) {
    // Order must stay transport, identity, outbox. The compiler cannot catch a swap because all
    // three are typed Provider.
    return new DefaultProactivePlanManager_Factory(transportProvider, identityProvider, commandOutboxProvider);
  }

  /**
   * The typed parameters let the compiler catch misordered arguments, which the Provider-typed
   * create() cannot.
   */
  public static DefaultProactivePlanManager newInstance(ProactiveProtectionTransport transport,
      ProactiveInstallationIdentity installationIdentity,
      ProactivePlanCommandOutbox commandOutbox) {
    return new DefaultProactivePlanManager(transport, installationIdentity, commandOutbox);
  }
}
