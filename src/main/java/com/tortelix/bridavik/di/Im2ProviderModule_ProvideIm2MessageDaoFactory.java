/*
 * Supplies the message DAO the same way as the conversation DAO factory: it resolves the database,
 * asks Im2ProviderModule for the DAO, and rejects null.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.data.im2.local.Im2Database;
import com.tortelix.bridavik.data.im2.local.dao.Im2MessageDao;

import dagger.internal.Provider;

import dagger.internal.Preconditions;

public final class Im2ProviderModule_ProvideIm2MessageDaoFactory implements dagger.internal.Factory<Im2MessageDao> {
  private final Provider<Im2Database> dbProvider;

  private Im2ProviderModule_ProvideIm2MessageDaoFactory(Provider<Im2Database> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public Im2MessageDao get() {
    // Both DAO factories depend on the Im2Database type, so both draw from whatever Im2Database
    // binding the component provides.
    return provideIm2MessageDao(dbProvider.get());
  }

  public static Im2ProviderModule_ProvideIm2MessageDaoFactory create(
      Provider<Im2Database> dbProvider) {
    return new Im2ProviderModule_ProvideIm2MessageDaoFactory(dbProvider);
  }

  public static Im2MessageDao provideIm2MessageDao(Im2Database db) {
    Im2MessageDao dao = Im2ProviderModule.INSTANCE.provideIm2MessageDao(db);
    // Throws NullPointerException on a null DAO.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
