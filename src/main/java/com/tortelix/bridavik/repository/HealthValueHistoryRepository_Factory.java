package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.dao.HealthValueHistoryDao;

import md.d_2;

/**
 * Asks its single provider for a DAO on every get(), so each repository receives whatever that
 * provider returns at that moment.
 */
public final class HealthValueHistoryRepository_Factory implements d_2 {
  private final d_2 healthValueHistoryDaoProvider;

  private HealthValueHistoryRepository_Factory(d_2 healthValueHistoryDaoProvider) {
    this.healthValueHistoryDaoProvider = healthValueHistoryDaoProvider;
  }

  @Override
  public HealthValueHistoryRepository get() {
    return newInstance((HealthValueHistoryDao) healthValueHistoryDaoProvider.get());
  }

  public static HealthValueHistoryRepository_Factory create(d_2 healthValueHistoryDaoProvider) {
    return new HealthValueHistoryRepository_Factory(healthValueHistoryDaoProvider);
  }

  public static HealthValueHistoryRepository newInstance(HealthValueHistoryDao healthValueHistoryDao) {
    return new HealthValueHistoryRepository(healthValueHistoryDao);
  }
}
