/*
 * Builds Im2RealtimeMessageConsumer instances for dependency injection. create stores three
 * providers. Each get() takes one value from each provider, casts it to the gateway, applier and
 * current-user-id types, and hands the three to newInstance, which calls the consumer's
 * constructor directly.
 */
package com.tortelix.bridavik.data.im2.repository;

import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2CurrentUserIdProvider;

import dagger.internal.Provider;

public final class Im2RealtimeMessageConsumer_Factory implements dagger.internal.Factory {
  private final Provider realtimeGatewayProvider;

  private final Provider messageApplierProvider;

  private final Provider currentUserIdProvider;

  private Im2RealtimeMessageConsumer_Factory(
      Provider realtimeGatewayProvider,
      Provider messageApplierProvider,
      Provider currentUserIdProvider) {
    this.realtimeGatewayProvider = realtimeGatewayProvider;
    this.messageApplierProvider = messageApplierProvider;
    this.currentUserIdProvider = currentUserIdProvider;
  }

  @Override
  public Im2RealtimeMessageConsumer get() {
    // The providers are read in constructor-argument order on every call. Because the Provider
    // fields are raw, a value of the wrong type only shows up here, as a ClassCastException, and
    // not at create time.
    return newInstance((Im2RealtimeGateway) realtimeGatewayProvider.get(),
        (Im2MessageApplier) messageApplierProvider.get(),
        (Im2CurrentUserIdProvider) currentUserIdProvider.get());
  }

  public static Im2RealtimeMessageConsumer_Factory create(
      Provider realtimeGatewayProvider,
      Provider messageApplierProvider,
      Provider currentUserIdProvider) {
    return new Im2RealtimeMessageConsumer_Factory(realtimeGatewayProvider, messageApplierProvider, currentUserIdProvider);
  }

  public static Im2RealtimeMessageConsumer newInstance(Im2RealtimeGateway realtimeGateway,
      Im2MessageApplier messageApplier, Im2CurrentUserIdProvider currentUserIdProvider) {
    return new Im2RealtimeMessageConsumer(realtimeGateway, messageApplier, currentUserIdProvider);
  }
}
