/*
 * Dagger factory for DefaultProactiveProtectionProjectionOwner, the widest dependency set in this
 * package. It needs a transport, invitation and projection stores, session access, the delivery
 * platform, a notification delivery arbiter and conflict source, a wall clock, a monotonic clock,
 * a clock anchor store, the installation identity and an analytics sink. create() stores twelve
 * providers. Each get() resolves them all, casts each to its parameter type and passes them to
 * newInstance(), which builds a new owner per call. No provider is read until get(), so a broken
 * binding shows up only then.
 */
package com.tortelix.bridavik.repository.proactive;

import com.tortelix.bridavik.utils.notifications.NotificationDeliveryArbiter;
import com.tortelix.bridavik.utils.notifications.NotificationDeliveryConflictSource;

import dagger.internal.Provider;

public final class DefaultProactiveProtectionProjectionOwner_Factory implements dagger.internal.Factory {
  /**
   * Each provider field is final and set once in the constructor. get() is its only reader.
   */
  private final Provider transportProvider;

  private final Provider invitationStoreProvider;

  private final Provider projectionStoreProvider;

  private final Provider sessionAccessProvider;

  private final Provider deliveryPlatformProvider;

  /**
   * The arbiter and the conflict source come from the notifications utilities package rather than
   * this one.
   */
  private final Provider deliveryArbiterProvider;

  private final Provider conflictSourceProvider;

  /**
   * The wall clock, monotonic clock and anchor store travel as three separate providers. Their
   * types differ, so the casts in get() tell them apart if they are passed in the right slots.
   */
  private final Provider clockProvider;

  private final Provider monotonicClockProvider;

  private final Provider clockAnchorStoreProvider;

  private final Provider installationIdentityProvider;

  private final Provider analyticsSinkProvider;

  /**
   * Private constructor, so create() is the only way to obtain a factory.
   */
  private DefaultProactiveProtectionProjectionOwner_Factory(Provider transportProvider,
      Provider invitationStoreProvider,
      Provider projectionStoreProvider,
      Provider sessionAccessProvider,
      Provider deliveryPlatformProvider,
      Provider deliveryArbiterProvider,
      Provider conflictSourceProvider,
      Provider clockProvider,
      Provider monotonicClockProvider,
      Provider clockAnchorStoreProvider,
      Provider installationIdentityProvider,
      Provider analyticsSinkProvider) {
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
    // The twelve providers are queried left to right in constructor order. If any provider throws
    // or returns the wrong type, the call fails before any owner is constructed.
    return newInstance((ProactiveProtectionTransport) transportProvider.get(), (ProactiveProtectionInvitationStore) invitationStoreProvider.get(), (ProactiveProtectionProjectionStore) projectionStoreProvider.get(), (ProactiveProtectionSessionAccess) sessionAccessProvider.get(), (ProactiveProtectionDeliveryPlatform) deliveryPlatformProvider.get(), (NotificationDeliveryArbiter) deliveryArbiterProvider.get(), (NotificationDeliveryConflictSource) conflictSourceProvider.get(), (ProactiveProtectionClock) clockProvider.get(), (ProactiveProtectionMonotonicClock) monotonicClockProvider.get(), (ProactiveProtectionClockAnchorStore) clockAnchorStoreProvider.get(), (ProactiveInstallationIdentity) installationIdentityProvider.get(), (ProactiveProtectionAnalyticsSink) analyticsSinkProvider.get());
  }

  public static DefaultProactiveProtectionProjectionOwner_Factory create(
      Provider transportProvider,
      Provider invitationStoreProvider,
      Provider projectionStoreProvider,
      Provider sessionAccessProvider,
      Provider deliveryPlatformProvider,
      Provider deliveryArbiterProvider,
      Provider conflictSourceProvider,
      Provider clockProvider,
      Provider monotonicClockProvider,
      Provider clockAnchorStoreProvider,
      Provider installationIdentityProvider,
      Provider analyticsSinkProvider) {
    // All twelve parameters have type Provider, so swapping two of them still compiles. The order must
    // match the constructor exactly: transport, invitation store, projection store, session
    // access, delivery platform, arbiter, conflict source, clock, monotonic clock, anchor store,
    // identity, analytics sink.
    return new DefaultProactiveProtectionProjectionOwner_Factory(transportProvider, invitationStoreProvider, projectionStoreProvider, sessionAccessProvider, deliveryPlatformProvider, deliveryArbiterProvider, conflictSourceProvider, clockProvider, monotonicClockProvider, clockAnchorStoreProvider, installationIdentityProvider, analyticsSinkProvider);
  }

  /**
   * Every parameter here has its own type, so a misordered call fails to compile. That makes this
   * the checked path for building an owner directly from ready objects.
   */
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
    return new DefaultProactiveProtectionProjectionOwner(transport, invitationStore, projectionStore, sessionAccess, deliveryPlatform, deliveryArbiter, conflictSource, clock, monotonicClock, clockAnchorStore, installationIdentity, analyticsSink);
  }
}
