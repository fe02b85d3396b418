/*
 * Builds an Im2ReadReporter from the IM2 API, the conversation DAO and the realtime gateway.
 * create keeps the three suppliers. get reads each once, in that order, and has newInstance
 * construct a new reporter.
 */
package com.tortelix.bridavik.data.im2.repository;

import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao;
import com.tortelix.bridavik.data.im2.remote.Im2Api;

import dagger.internal.Provider;

public final class Im2ReadReporter_Factory implements dagger.internal.Factory {
  private final Provider im2ApiProvider;
  private final Provider conversationDaoProvider;
  private final Provider realtimeGatewayProvider;

  private Im2ReadReporter_Factory(Provider im2ApiProvider,
      Provider conversationDaoProvider,
      Provider realtimeGatewayProvider) {
    this.im2ApiProvider = im2ApiProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.realtimeGatewayProvider = realtimeGatewayProvider;
  }

  @Override
  public Im2ReadReporter get() {
    // Since create takes three raw suppliers, passing them in the wrong order still compiles. The
    // mistake only surfaces here as a ClassCastException when the cast fails.
    return newInstance((Im2Api) im2ApiProvider.get(), (Im2ConversationDao) conversationDaoProvider.get(),
        (Im2RealtimeGateway) realtimeGatewayProvider.get());
  }

  public static Im2ReadReporter_Factory create(Provider im2ApiProvider,
      Provider conversationDaoProvider,
      Provider realtimeGatewayProvider) {
    return new Im2ReadReporter_Factory(im2ApiProvider, conversationDaoProvider, realtimeGatewayProvider);
  }

  public static Im2ReadReporter newInstance(Im2Api im2Api, Im2ConversationDao conversationDao,
      Im2RealtimeGateway realtimeGateway) {
    return new Im2ReadReporter(im2Api, conversationDao, realtimeGateway);
  }
}
