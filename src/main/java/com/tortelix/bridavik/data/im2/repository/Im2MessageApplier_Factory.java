package com.tortelix.bridavik.data.im2.repository;

import com.tortelix.bridavik.data.im2.local.Im2Database;
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao;
import com.tortelix.bridavik.data.im2.local.dao.Im2MessageDao;

import md.d_2;

/**
 * Supplies the database, conversation DAO and message DAO to Im2MessageApplier. Both DAO suppliers
 * share one declared type, so swapping them in create compiles and fails only in get with
 * ClassCastException.
 */
public final class Im2MessageApplier_Factory implements d_2 {
  private final d_2 im2DatabaseProvider;
  private final d_2 conversationDaoProvider;
  private final d_2 messageDaoProvider;

  private Im2MessageApplier_Factory(d_2 im2DatabaseProvider,
      d_2 conversationDaoProvider, d_2 messageDaoProvider) {
    this.im2DatabaseProvider = im2DatabaseProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
  }

  /**
   * Constructs a new applier on every call.
   */
  @Override
  public Im2MessageApplier get() {
    return newInstance((Im2Database) im2DatabaseProvider.get(), (Im2ConversationDao) conversationDaoProvider.get(),
        (Im2MessageDao) messageDaoProvider.get());
  }

  public static Im2MessageApplier_Factory create(d_2 im2DatabaseProvider,
      d_2 conversationDaoProvider, d_2 messageDaoProvider) {
    return new Im2MessageApplier_Factory(im2DatabaseProvider, conversationDaoProvider, messageDaoProvider);
  }

  public static Im2MessageApplier newInstance(Im2Database im2Database,
      Im2ConversationDao conversationDao, Im2MessageDao messageDao) {
    return new Im2MessageApplier(im2Database, conversationDao, messageDao);
  }
}
