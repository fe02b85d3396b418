package com.tortelix.bridavik.data.im2.repository;

import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2CurrentUserIdProvider;

import md.d_2;

/**
 * Builds Im2RealtimeMessageConsumer from three sources. Each get() produces a new consumer.
 */
public final class Im2RealtimeMessageConsumer_Factory implements d_2 {
  private final d_2 realtimeGatewayProvider;

  private final d_2 messageApplierProvider;

  private final d_2 currentUserIdProvider;

  private Im2RealtimeMessageConsumer_Factory(
      d_2 realtimeGatewayProvider,
      d_2 messageApplierProvider,
      d_2 currentUserIdProvider) {
    this.realtimeGatewayProvider = realtimeGatewayProvider;
    this.messageApplierProvider = messageApplierProvider;
    this.currentUserIdProvider = currentUserIdProvider;
  }

  @Override
  public Im2RealtimeMessageConsumer get() {
    // Java evaluates arguments left to right, so the gateway is fetched before the applier and the
    // user-id source. A binding of the wrong type fails here with ClassCastException.
    return newInstance((Im2RealtimeGateway) realtimeGatewayProvider.get(),
        (Im2MessageApplier) messageApplierProvider.get(),
        (Im2CurrentUserIdProvider) currentUserIdProvider.get());
  }

  public static Im2RealtimeMessageConsumer_Factory create(
      d_2 realtimeGatewayProvider,
      d_2 messageApplierProvider,
      d_2 currentUserIdProvider) {
    return new Im2RealtimeMessageConsumer_Factory(realtimeGatewayProvider, messageApplierProvider, currentUserIdProvider);
  }

  /**
   * Constructs directly from the given parts, without the stored sources.
   */
  public static Im2RealtimeMessageConsumer newInstance(Im2RealtimeGateway realtimeGateway,
      Im2MessageApplier messageApplier, Im2CurrentUserIdProvider currentUserIdProvider) {
    return new Im2RealtimeMessageConsumer(realtimeGateway, messageApplier, currentUserIdProvider);
  }
}
