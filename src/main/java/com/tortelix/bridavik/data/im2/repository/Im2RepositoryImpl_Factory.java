package com.tortelix.bridavik.data.im2.repository;

import md.d_2;

/**
 * Builds Im2RepositoryImpl from sync, message, conversation and realtime parts. No instance is
 * reused between get() calls.
 */
public final class Im2RepositoryImpl_Factory implements d_2 {
  private final d_2 syncApplierProvider;

  private final d_2 messageFacadeProvider;

  private final d_2 conversationFacadeProvider;

  private final d_2 realtimeMessageConsumerProvider;

  private Im2RepositoryImpl_Factory(d_2 syncApplierProvider,
      d_2 messageFacadeProvider,
      d_2 conversationFacadeProvider,
      d_2 realtimeMessageConsumerProvider) {
    this.syncApplierProvider = syncApplierProvider;
    this.messageFacadeProvider = messageFacadeProvider;
    this.conversationFacadeProvider = conversationFacadeProvider;
    this.realtimeMessageConsumerProvider = realtimeMessageConsumerProvider;
  }

  @Override
  public Im2RepositoryImpl get() {
    // Sources are read in argument order: sync applier, message facade, conversation facade,
    // realtime consumer. A binding of the wrong type throws ClassCastException at this call.
    return newInstance((Im2SyncApplier) syncApplierProvider.get(), (Im2MessageFacade) messageFacadeProvider.get(),
        (Im2ConversationFacade) conversationFacadeProvider.get(),
        (Im2RealtimeMessageConsumer) realtimeMessageConsumerProvider.get());
  }

  public static Im2RepositoryImpl_Factory create(d_2 syncApplierProvider,
      d_2 messageFacadeProvider,
      d_2 conversationFacadeProvider,
      d_2 realtimeMessageConsumerProvider) {
    return new Im2RepositoryImpl_Factory(syncApplierProvider, messageFacadeProvider, conversationFacadeProvider, realtimeMessageConsumerProvider);
  }

  /**
   * Same wiring as get(), without the stored sources.
   */
  public static Im2RepositoryImpl newInstance(Im2SyncApplier syncApplier,
      Im2MessageFacade messageFacade, Im2ConversationFacade conversationFacade,
      Im2RealtimeMessageConsumer realtimeMessageConsumer) {
    return new Im2RepositoryImpl(syncApplier, messageFacade, conversationFacade, realtimeMessageConsumer);
  }
}
