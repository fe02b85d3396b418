/*
 * Builds an Im2ConversationCoordinator from the IM2 API, the IM2 database and the conversation
 * DAO. create stores one supplier per dependency. get pulls a value from each in that order, and
 * newInstance passes them to the coordinator constructor, producing a new coordinator on every
 * call.
 */
package com.tortelix.bridavik.data.im2.repository;

import com.tortelix.bridavik.data.im2.local.Im2Database;
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao;
import com.tortelix.bridavik.data.im2.remote.Im2Api;

import dagger.internal.Provider;

public final class Im2ConversationCoordinator_Factory implements dagger.internal.Factory {
  private final Provider im2ApiProvider;
  private final Provider im2DatabaseProvider;
  private final Provider conversationDaoProvider;

  private Im2ConversationCoordinator_Factory(
      Provider im2ApiProvider,
      Provider im2DatabaseProvider,
      Provider conversationDaoProvider) {
    this.im2ApiProvider = im2ApiProvider;
    this.im2DatabaseProvider = im2DatabaseProvider;
    this.conversationDaoProvider = conversationDaoProvider;
  }

  @Override
  public Im2ConversationCoordinator get() {
    // The database and the DAO come from separate suppliers, so nothing here checks that the DAO
    // belongs to the same database instance. That pairing rests entirely on how the suppliers are
    // bound.
    return newInstance((Im2Api) im2ApiProvider.get(), (Im2Database) im2DatabaseProvider.get(),
        (Im2ConversationDao) conversationDaoProvider.get());
  }

  public static Im2ConversationCoordinator_Factory create(
      Provider im2ApiProvider,
      Provider im2DatabaseProvider,
      Provider conversationDaoProvider) {
    return new Im2ConversationCoordinator_Factory(im2ApiProvider, im2DatabaseProvider, conversationDaoProvider);
  }

  public static Im2ConversationCoordinator newInstance(Im2Api im2Api, Im2Database database,
      Im2ConversationDao conversationDao) {
    return new Im2ConversationCoordinator(im2Api, database, conversationDao);
  }
}
