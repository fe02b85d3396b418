package com.tortelix.bridavik.repository.proactive;

import com.tortelix.bridavik.utils.notifications.NotificationDeliveryArbiter;
import com.tortelix.bridavik.utils.notifications.NotificationDeliveryConflictSource;

import md.d_2;

/**
 * Holds twelve sources and reads them only inside get(), so every call builds a new projection
 * owner from current values.
 */
public final class DefaultProactiveProtectionProjectionOwner_Factory implements d_2 {
  private final d_2 transportProvider;

  private final d_2 invitationStoreProvider;

  private final d_2 projectionStoreProvider;

  private final d_2 sessionAccessProvider;

  private final d_2 deliveryPlatformProvider;

  private final d_2 deliveryArbiterProvider;

  private final d_2 conflictSourceProvider;

  private final d_2 clockProvider;

  private final d_2 monotonicClockProvider;

  private final d_2 clockAnchorStoreProvider;

  private final d_2 installationIdentityProvider;

  private final d_2 analyticsSinkProvider;

  /**
   * The constructor only stores the sources and calls none of them, so a wrongly typed source is
   * not noticed yet.
   */
  private DefaultProactiveProtectionProjectionOwner_Factory(d_2 transportProvider,
      d_2 invitationStoreProvider,
      d_2 projectionStoreProvider,
      d_2 sessionAccessProvider,
      d_2 deliveryPlatformProvider,
      d_2 deliveryArbiterProvider,
      d_2 conflictSourceProvider,
      d_2 clockProvider,
      d_2 monotonicClockProvider,
      d_2 clockAnchorStoreProvider,
      d_2 installationIdentityProvider,
      d_2 analyticsSinkProvider) {
    this.transportProvider = transportProvider;
    this.invitationStoreProvider = invitationStoreProvider;
    this.projectionStoreProvider = projectionStoreProvider;
    this.sessionAccessProvider = sessionAccessProvider;
    this.deliveryPlatformProvider = deliveryPlatformProvider;
    this.deliveryArbiterProvider = deliveryArbiterProvider;
    this.conflictSourceProvider = conflictSourceProvider;
    this.clockProvider = clockProvider;
    this.monotonicClockProvider = monotonicClockProvider;
    this.clockAnchorStoreProvider = clockAnchorStoreProvider;
    this.installationIdentityProvider = installationIdentityProvider;
    this.analyticsSinkProvider = analyticsSinkProvider;
  }

  @Override
  public DefaultProactiveProtectionProjectionOwner get() {
    // Each cast throws ClassCastException if its source yields a different type. clock and
    // monotonicClock are separate sources with separate types, so mixing them fails here.
    return newInstance((ProactiveProtectionTransport) transportProvider.get(), (ProactiveProtectionInvitationStore) invitationStoreProvider.get(), (ProactiveProtectionProjectionStore) projectionStoreProvider.get(), (ProactiveProtectionSessionAccess) sessionAccessProvider.get(), (ProactiveProtectionDeliveryPlatform) deliveryPlatformProvider.get(), (NotificationDeliveryArbiter) deliveryArbiterProvider.get(), (NotificationDeliveryConflictSource) conflictSourceProvider.get(), (ProactiveProtectionClock) clockProvider.get(), (ProactiveProtectionMonotonicClock) monotonicClockProvider.get(), (ProactiveProtectionClockAnchorStore) clockAnchorStoreProvider.get(), (ProactiveInstallationIdentity) installationIdentityProvider.get(), (ProactiveProtectionAnalyticsSink) analyticsSinkProvider.get());
  }

  public static DefaultProactiveProtectionProjectionOwner_Factory create(
      d_2 transportProvider,
      d_2 invitationStoreProvider,
      d_2 projectionStoreProvider,
      d_2 sessionAccessProvider,
      d_2 deliveryPlatformProvider,
      d_2 deliveryArbiterProvider,
      d_2 conflictSourceProvider,
      d_2 clockProvider,
      d_2 monotonicClockProvider,
      d_2 clockAnchorStoreProvider,
      d_2 installationIdentityProvider,
      d_2 analyticsSinkProvider) {
    // All twelve parameters have type d_2, so swapping two of them still compiles. The order must
    // match the constructor exactly: transport, invitation store, projection store, session
    // access, delivery platform, arbiter, conflict source, clock, monotonic clock, anchor store,
    // identity, analytics sink.
    return new DefaultProactiveProtectionProjectionOwner_Factory(transportProvider, invitationStoreProvider, projectionStoreProvider, sessionAccessProvider, deliveryPlatformProvider, deliveryArbiterProvider, conflictSourceProvider, clockProvider, monotonicClockProvider, clockAnchorStoreProvider, installationIdentityProvider, analyticsSinkProvider);
  }

  public static DefaultProactiveProtectionProjectionOwner newInstance(
      ProactiveProtectionTransport transport, ProactiveProtectionInvitationStore invitationStore,
      ProactiveProtectionProjectionStore projectionStore,
      ProactiveProtectionSessionAccess sessionAccess,
      ProactiveProtectionDeliveryPlatform deliveryPlatform,
      NotificationDeliveryArbiter deliveryArbiter,
      NotificationDeliveryConflictSource conflictSource, ProactiveProtectionClock clock,
      ProactiveProtectionMonotonicClock monotonicClock,
      ProactiveProtectionClockAnchorStore clockAnchorStore,
      ProactiveInstallationIdentity installationIdentity,
      ProactiveProtectionAnalyticsSink analyticsSink) {
    // newInstance lets callers pass the twelve dependencies directly, bypassing the sources.
    return new DefaultProactiveProtectionProjectionOwner(transport, invitationStore, projectionStore, sessionAccess, deliveryPlatform, deliveryArbiter, conflictSource, clock, monotonicClock, clockAnchorStore, installationIdentity, analyticsSink);
  }
}
