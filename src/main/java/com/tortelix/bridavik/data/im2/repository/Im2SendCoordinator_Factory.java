/*
 * Creates Im2SendCoordinator instances from six injected providers: the remote API, the database,
 * its conversation and message DAOs, the realtime gateway and the local sender provider. create
 * captures the providers once. Each get() call reads every provider, casts the results and
 * forwards them through newInstance in constructor order. Only create can build the factory,
 * because its constructor is private.
 */
package com.tortelix.bridavik.data.im2.repository;

import com.tortelix.bridavik.data.im2.local.Im2Database;
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao;
import com.tortelix.bridavik.data.im2.local.dao.Im2MessageDao;
import com.tortelix.bridavik.data.im2.remote.Im2Api;

import dagger.internal.Provider;

public final class Im2SendCoordinator_Factory implements dagger.internal.Factory {
  private final Provider im2ApiProvider;

  private final Provider im2DatabaseProvider;

  private final Provider conversationDaoProvider;

  private final Provider messageDaoProvider;

  private final Provider realtimeGatewayProvider;

  private final Provider localSenderProvider;

  /**
   * Argument order here matches newInstance and the Im2SendCoordinator constructor. Because the
   * fields are raw, swapping two providers of different types would still compile and would fail
   * only at a cast in get().
   */
  private Im2SendCoordinator_Factory(Provider im2ApiProvider,
      Provider im2DatabaseProvider,
      Provider conversationDaoProvider,
      Provider messageDaoProvider,
      Provider realtimeGatewayProvider,
      Provider localSenderProvider) {
    this.im2ApiProvider = im2ApiProvider;
    this.im2DatabaseProvider = im2DatabaseProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.realtimeGatewayProvider = realtimeGatewayProvider;
    this.localSenderProvider = localSenderProvider;
  }

  @Override
  public Im2SendCoordinator get() {
    // A provider that returns null passes through the cast unchanged, so the null dependency
    // reaches the coordinator's constructor.
    return newInstance((Im2Api) im2ApiProvider.get(), (Im2Database) im2DatabaseProvider.get(),
        (Im2ConversationDao) conversationDaoProvider.get(), (Im2MessageDao) messageDaoProvider.get(),
        (Im2RealtimeGateway) realtimeGatewayProvider.get(), (Im2LocalSenderProvider) localSenderProvider.get());
  }

  public static Im2SendCoordinator_Factory create(Provider im2ApiProvider,
      Provider im2DatabaseProvider,
      Provider conversationDaoProvider,
      Provider messageDaoProvider,
      Provider realtimeGatewayProvider,
      Provider localSenderProvider) {
    return new Im2SendCoordinator_Factory(im2ApiProvider, im2DatabaseProvider, conversationDaoProvider, messageDaoProvider, realtimeGatewayProvider, localSenderProvider);
  }

  public static Im2SendCoordinator newInstance(Im2Api im2Api, Im2Database im2Database,
      Im2ConversationDao conversationDao, Im2MessageDao messageDao,
      Im2RealtimeGateway realtimeGateway, Im2LocalSenderProvider localSenderProvider) {
    return new Im2SendCoordinator(im2Api, im2Database, conversationDao, messageDao, realtimeGateway, localSenderProvider);
  }
}
