package com.tortelix.bridavik.di;

import com.tortelix.bridavik.data.im2.local.Im2Database;
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao;

import provider.Provider2;

import util.FlowStateKt;

/**
 * Hands out Im2ConversationDao from the Im2Database that dbProvider supplies, and keeps no
 * reference to the DAO it returns.
 */
public final class Im2ProviderModule_ProvideIm2ConversationDaoFactory implements Provider2<Im2ConversationDao> {
  private final Provider2<Im2Database> dbProvider;

  private Im2ProviderModule_ProvideIm2ConversationDaoFactory(Provider2<Im2Database> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public Im2ConversationDao get() {
    // The database is fetched from dbProvider on each call, so whether DAOs share one database
    // depends on how that provider is scoped.
    return provideIm2ConversationDao(dbProvider.get());
  }

  public static Im2ProviderModule_ProvideIm2ConversationDaoFactory create(
      Provider2<Im2Database> dbProvider) {
    return new Im2ProviderModule_ProvideIm2ConversationDaoFactory(dbProvider);
  }

  public static Im2ConversationDao provideIm2ConversationDao(Im2Database db) {
    Im2ConversationDao dao = Im2ProviderModule.INSTANCE.provideIm2ConversationDao(db);
    FlowStateKt.checkNotNull(dao);
    return dao;
  }
}
