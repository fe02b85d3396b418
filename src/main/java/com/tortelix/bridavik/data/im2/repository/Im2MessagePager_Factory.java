package com.tortelix.bridavik.data.im2.repository;

import com.tortelix.bridavik.data.im2.local.Im2Database;
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao;
import com.tortelix.bridavik.data.im2.local.dao.Im2MessageDao;
import com.tortelix.bridavik.data.im2.remote.Im2Api;

import md.d_2;

/**
 * Builds an Im2MessagePager from five suppliers: API, database, conversation DAO, message DAO and
 * realtime gateway. The order is the same in create, the private constructor and newInstance. All
 * suppliers share one declared type, so a misordered create call is caught only by the casts in
 * get.
 */
public final class Im2MessagePager_Factory implements d_2 {
  private final d_2 im2ApiProvider;
  private final d_2 im2DatabaseProvider;
  private final d_2 conversationDaoProvider;
  private final d_2 messageDaoProvider;
  private final d_2 realtimeGatewayProvider;

  private Im2MessagePager_Factory(d_2 im2ApiProvider,
      d_2 im2DatabaseProvider, d_2 conversationDaoProvider,
      d_2 messageDaoProvider, d_2 realtimeGatewayProvider) {
    this.im2ApiProvider = im2ApiProvider;
    this.im2DatabaseProvider = im2DatabaseProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.realtimeGatewayProvider = realtimeGatewayProvider;
  }

  /**
   * Each call builds a new pager and asks every supplier once, left to right.
   */
  @Override
  public Im2MessagePager get() {
    return newInstance((Im2Api) im2ApiProvider.get(), (Im2Database) im2DatabaseProvider.get(),
        (Im2ConversationDao) conversationDaoProvider.get(), (Im2MessageDao) messageDaoProvider.get(),
        (Im2RealtimeGateway) realtimeGatewayProvider.get());
  }

  public static Im2MessagePager_Factory create(d_2 im2ApiProvider,
      d_2 im2DatabaseProvider, d_2 conversationDaoProvider,
      d_2 messageDaoProvider, d_2 realtimeGatewayProvider) {
    return new Im2MessagePager_Factory(im2ApiProvider, im2DatabaseProvider, conversationDaoProvider, messageDaoProvider, realtimeGatewayProvider);
  }

  public static Im2MessagePager newInstance(Im2Api im2Api, Im2Database database,
      Im2ConversationDao conversationDao, Im2MessageDao messageDao,
      Im2RealtimeGateway realtimeGateway) {
    return new Im2MessagePager(im2Api, database, conversationDao, messageDao, realtimeGateway);
  }
}
