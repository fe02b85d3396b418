/*
 * Produces HealthValueHistoryRepository instances from a provider of HealthValueHistoryDao. create
 * wraps the provider. get() asks it for a DAO on every call and passes the cast result to
 * newInstance, so each call yields a new repository even when the provider hands back the same
 * DAO.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.dao.HealthValueHistoryDao;

import dagger.internal.Provider;

public final class HealthValueHistoryRepository_Factory implements dagger.internal.Factory {
  private final Provider healthValueHistoryDaoProvider;

  private HealthValueHistoryRepository_Factory(Provider healthValueHistoryDaoProvider) {
    this.healthValueHistoryDaoProvider = healthValueHistoryDaoProvider;
  }

  @Override
  public HealthValueHistoryRepository get() {
    return newInstance((HealthValueHistoryDao) healthValueHistoryDaoProvider.get());
  }

  public static HealthValueHistoryRepository_Factory create(Provider healthValueHistoryDaoProvider) {
    return new HealthValueHistoryRepository_Factory(healthValueHistoryDaoProvider);
  }

  public static HealthValueHistoryRepository newInstance(HealthValueHistoryDao healthValueHistoryDao) {
    return new HealthValueHistoryRepository(healthValueHistoryDao);
  }
}
