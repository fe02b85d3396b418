/*
 * Builds an Im2MessageApplier from the IM2 database, the conversation DAO and the message DAO.
 * Each get call pulls one value from every supplier, and newInstance passes them, database first,
 * to the applier constructor, so each call yields a new applier.
 */
package com.tortelix.bridavik.data.im2.repository;

import com.tortelix.bridavik.data.im2.local.Im2Database;
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao;
import com.tortelix.bridavik.data.im2.local.dao.Im2MessageDao;

import dagger.internal.Provider;

public final class Im2MessageApplier_Factory implements dagger.internal.Factory {
  private final Provider im2DatabaseProvider;
  private final Provider conversationDaoProvider;
  private final Provider messageDaoProvider;

  private Im2MessageApplier_Factory(Provider im2DatabaseProvider,
      Provider conversationDaoProvider, Provider messageDaoProvider) {
    this.im2DatabaseProvider = im2DatabaseProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
  }

  @Override
  public Im2MessageApplier get() {
    // The database and both DAOs come from independent suppliers. This factory does not tie the
    // DAOs to the database it passes, so any link between them rests on how the suppliers are
    // bound.
    return newInstance((Im2Database) im2DatabaseProvider.get(), (Im2ConversationDao) conversationDaoProvider.get(),
        (Im2MessageDao) messageDaoProvider.get());
  }

  public static Im2MessageApplier_Factory create(Provider im2DatabaseProvider,
      Provider conversationDaoProvider, Provider messageDaoProvider) {
    return new Im2MessageApplier_Factory(im2DatabaseProvider, conversationDaoProvider, messageDaoProvider);
  }

  public static Im2MessageApplier newInstance(Im2Database im2Database,
      Im2ConversationDao conversationDao, Im2MessageDao messageDao) {
    return new Im2MessageApplier(im2Database, conversationDao, messageDao);
  }
}
