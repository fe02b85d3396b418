/*
 * Builds an Im2MessagePager from five dependencies: the IM2 API, the IM2 database, the
 * conversation DAO, the message DAO and the realtime gateway. create stores one supplier for each.
 * Every get call reads all five in that order, casts them and passes them to newInstance, which
 * constructs a new pager. No value is kept between calls.
 */
package com.tortelix.bridavik.data.im2.repository;

import com.tortelix.bridavik.data.im2.local.Im2Database;
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao;
import com.tortelix.bridavik.data.im2.local.dao.Im2MessageDao;
import com.tortelix.bridavik.data.im2.remote.Im2Api;

import dagger.internal.Provider;

public final class Im2MessagePager_Factory implements dagger.internal.Factory {
  private final Provider im2ApiProvider;
  private final Provider im2DatabaseProvider;
  private final Provider conversationDaoProvider;
  private final Provider messageDaoProvider;
  private final Provider realtimeGatewayProvider;

  private Im2MessagePager_Factory(Provider im2ApiProvider,
      Provider im2DatabaseProvider, Provider conversationDaoProvider,
      Provider messageDaoProvider, Provider realtimeGatewayProvider) {
    this.im2ApiProvider = im2ApiProvider;
    this.im2DatabaseProvider = im2DatabaseProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.realtimeGatewayProvider = realtimeGatewayProvider;
  }

  @Override
  public Im2MessagePager get() {
    // The five suppliers are called one after another. If any of them throws, the later ones are
    // not called and no pager is built. create takes five raw suppliers, so swapping two of them
    // still compiles, and the mistake only shows up here as a ClassCastException.
    return newInstance((Im2Api) im2ApiProvider.get(), (Im2Database) im2DatabaseProvider.get(),
        (Im2ConversationDao) conversationDaoProvider.get(), (Im2MessageDao) messageDaoProvider.get(),
        (Im2RealtimeGateway) realtimeGatewayProvider.get());
  }

  public static Im2MessagePager_Factory create(Provider im2ApiProvider,
      Provider im2DatabaseProvider, Provider conversationDaoProvider,
      Provider messageDaoProvider, Provider realtimeGatewayProvider) {
    return new Im2MessagePager_Factory(im2ApiProvider, im2DatabaseProvider, conversationDaoProvider, messageDaoProvider, realtimeGatewayProvider);
  }

  public static Im2MessagePager newInstance(Im2Api im2Api, Im2Database database,
      Im2ConversationDao conversationDao, Im2MessageDao messageDao,
      Im2RealtimeGateway realtimeGateway) {
    return new Im2MessagePager(im2Api, database, conversationDao, messageDao, realtimeGateway);
  }
}
