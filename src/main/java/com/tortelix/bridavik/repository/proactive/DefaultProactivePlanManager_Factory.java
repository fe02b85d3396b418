package com.tortelix.bridavik.repository.proactive;

import md.d_2;

/**
 * Each get() builds a new plan manager from transport, identity and command outbox, read at call
 * time.
 */
public final class DefaultProactivePlanManager_Factory implements d_2 {
  private final d_2 transportProvider;

  private final d_2 identityProvider;

  private final d_2 commandOutboxProvider;

  private DefaultProactivePlanManager_Factory(d_2 transportProvider,
      d_2 identityProvider, d_2 commandOutboxProvider) {
    this.transportProvider = transportProvider;
    this.identityProvider = identityProvider;
    this.commandOutboxProvider = commandOutboxProvider;
  }

  @Override
  public DefaultProactivePlanManager get() {
    // Casts fail with ClassCastException if a source yields another type.
    return newInstance((ProactiveProtectionTransport) transportProvider.get(), (ProactiveInstallationIdentity) identityProvider.get(), (ProactivePlanCommandOutbox) commandOutboxProvider.get());
  }

  public static DefaultProactivePlanManager_Factory create(d_2 transportProvider,
      d_2 identityProvider, d_2 commandOutboxProvider) {
    // Order must stay transport, identity, outbox. The compiler cannot catch a swap because all
    // three are typed d_2.
    return new DefaultProactivePlanManager_Factory(transportProvider, identityProvider, commandOutboxProvider);
  }

  public static DefaultProactivePlanManager newInstance(ProactiveProtectionTransport transport,
      ProactiveInstallationIdentity installationIdentity,
      ProactivePlanCommandOutbox commandOutbox) {
    return new DefaultProactivePlanManager(transport, installationIdentity, commandOutbox);
  }
}
