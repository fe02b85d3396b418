package com.tortelix.bridavik.data.im2.repository;

import com.tortelix.bridavik.data.im2.local.Im2Database;
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao;
import com.tortelix.bridavik.data.im2.local.dao.Im2MessageDao;
import com.tortelix.bridavik.data.im2.remote.Im2Api;

import md.d_2;

/**
 * Builds Im2SendCoordinator. It receives both the database and its two DAOs, plus the realtime
 * gateway and the local sender source.
 */
public final class Im2SendCoordinator_Factory implements d_2 {
  private final d_2 im2ApiProvider;

  private final d_2 im2DatabaseProvider;

  private final d_2 conversationDaoProvider;

  private final d_2 messageDaoProvider;

  private final d_2 realtimeGatewayProvider;

  private final d_2 localSenderProvider;

  private Im2SendCoordinator_Factory(d_2 im2ApiProvider,
      d_2 im2DatabaseProvider,
      d_2 conversationDaoProvider,
      d_2 messageDaoProvider,
      d_2 realtimeGatewayProvider,
      d_2 localSenderProvider) {
    this.im2ApiProvider = im2ApiProvider;
    this.im2DatabaseProvider = im2DatabaseProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.realtimeGatewayProvider = realtimeGatewayProvider;
    this.localSenderProvider = localSenderProvider;
  }

  @Override
  public Im2SendCoordinator get() {
    // The six sources are resolved left to right in constructor order. Each cast must match its
    // slot's type, or get() throws ClassCastException.
    return newInstance((Im2Api) im2ApiProvider.get(), (Im2Database) im2DatabaseProvider.get(),
        (Im2ConversationDao) conversationDaoProvider.get(), (Im2MessageDao) messageDaoProvider.get(),
        (Im2RealtimeGateway) realtimeGatewayProvider.get(), (Im2LocalSenderProvider) localSenderProvider.get());
  }

  /**
   * Argument order must match the constructor. All six parameters share one type, so a swap
   * compiles and only fails at the cast in get().
   */
  public static Im2SendCoordinator_Factory create(d_2 im2ApiProvider,
      d_2 im2DatabaseProvider,
      d_2 conversationDaoProvider,
      d_2 messageDaoProvider,
      d_2 realtimeGatewayProvider,
      d_2 localSenderProvider) {
    return new Im2SendCoordinator_Factory(im2ApiProvider, im2DatabaseProvider, conversationDaoProvider, messageDaoProvider, realtimeGatewayProvider, localSenderProvider);
  }

  public static Im2SendCoordinator newInstance(Im2Api im2Api, Im2Database im2Database,
      Im2ConversationDao conversationDao, Im2MessageDao messageDao,
      Im2RealtimeGateway realtimeGateway, Im2LocalSenderProvider localSenderProvider) {
    return new Im2SendCoordinator(im2Api, im2Database, conversationDao, messageDao, realtimeGateway, localSenderProvider);
  }
}
