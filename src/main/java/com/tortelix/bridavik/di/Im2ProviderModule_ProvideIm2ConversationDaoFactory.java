/*
 * Obtains the conversation DAO by passing an Im2Database from its provider to Im2ProviderModule,
 * and refuses a null DAO.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.data.im2.local.Im2Database;
import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class Im2ProviderModule_ProvideIm2ConversationDaoFactory implements dagger.internal.Factory<Im2ConversationDao> {
  private final Provider<Im2Database> dbProvider;

  private Im2ProviderModule_ProvideIm2ConversationDaoFactory(Provider<Im2Database> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public Im2ConversationDao get() {
    // The database is fetched from its provider only when a DAO is requested, so constructing this
    // factory triggers no database lookup.
    return provideIm2ConversationDao(dbProvider.get());
  }

  public static Im2ProviderModule_ProvideIm2ConversationDaoFactory create(
      Provider<Im2Database> dbProvider) {
    return new Im2ProviderModule_ProvideIm2ConversationDaoFactory(dbProvider);
  }

  public static Im2ConversationDao provideIm2ConversationDao(Im2Database db) {
    Im2ConversationDao dao = Im2ProviderModule.INSTANCE.provideIm2ConversationDao(db);
    // A null DAO from the module ends injection with a NullPointerException instead of passing
    // null on to consumers.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
