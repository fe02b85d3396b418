/*
 * Supplies Im2RepositoryImpl objects to the injection graph from four providers: the sync applier,
 * the message facade, the conversation facade and the realtime message consumer. create wraps the
 * providers. get() resolves one value from each in that order and passes them through newInstance
 * to the constructor. newInstance can also be called directly when the dependencies are already at
 * hand.
 */
package com.tortelix.bridavik.data.im2.repository;

import dagger.internal.Provider;

public final class Im2RepositoryImpl_Factory implements dagger.internal.Factory {
  private final Provider syncApplierProvider;

  private final Provider messageFacadeProvider;

  private final Provider conversationFacadeProvider;

  private final Provider realtimeMessageConsumerProvider;

  private Im2RepositoryImpl_Factory(Provider syncApplierProvider,
      Provider messageFacadeProvider,
      Provider conversationFacadeProvider,
      Provider realtimeMessageConsumerProvider) {
    this.syncApplierProvider = syncApplierProvider;
    this.messageFacadeProvider = messageFacadeProvider;
    this.conversationFacadeProvider = conversationFacadeProvider;
    this.realtimeMessageConsumerProvider = realtimeMessageConsumerProvider;
  }

  @Override
  public Im2RepositoryImpl get() {
    // Every call resolves all four providers again. Whether the repository shares its
    // collaborators with other objects therefore depends on how those providers scope their
    // values.
    return newInstance((Im2SyncApplier) syncApplierProvider.get(), (Im2MessageFacade) messageFacadeProvider.get(),
        (Im2ConversationFacade) conversationFacadeProvider.get(),
        (Im2RealtimeMessageConsumer) realtimeMessageConsumerProvider.get());
  }

  public static Im2RepositoryImpl_Factory create(Provider syncApplierProvider,
      Provider messageFacadeProvider,
      Provider conversationFacadeProvider,
      Provider realtimeMessageConsumerProvider) {
    return new Im2RepositoryImpl_Factory(syncApplierProvider, messageFacadeProvider, conversationFacadeProvider, realtimeMessageConsumerProvider);
  }

  public static Im2RepositoryImpl newInstance(Im2SyncApplier syncApplier,
      Im2MessageFacade messageFacade, Im2ConversationFacade conversationFacade,
      Im2RealtimeMessageConsumer realtimeMessageConsumer) {
    return new Im2RepositoryImpl(syncApplier, messageFacade, conversationFacade, realtimeMessageConsumer);
  }
}
