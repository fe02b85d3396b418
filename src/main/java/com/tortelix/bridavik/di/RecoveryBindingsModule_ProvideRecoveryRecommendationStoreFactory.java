package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.recovery.RecoveryDisplayRepository;
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationStore;

import a.a_2;

import md.d_2;

/**
 * The store is built from RecoveryDisplayRepository, not from the RecoveryRepository used for the
 * facts source. The coordinator takes both.
 */
public final class RecoveryBindingsModule_ProvideRecoveryRecommendationStoreFactory implements d_2 {
  private final d_2 repositoryProvider;

  private RecoveryBindingsModule_ProvideRecoveryRecommendationStoreFactory(
      d_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecoveryRecommendationStore get() {
    return provideRecoveryRecommendationStore((RecoveryDisplayRepository) repositoryProvider.get());
  }

  public static RecoveryBindingsModule_ProvideRecoveryRecommendationStoreFactory create(
      d_2 repositoryProvider) {
    return new RecoveryBindingsModule_ProvideRecoveryRecommendationStoreFactory(repositoryProvider);
  }

  /**
   * Callers that already hold a RecoveryDisplayRepository can use this static path without a
   * provider.
   */
  public static RecoveryRecommendationStore provideRecoveryRecommendationStore(
      RecoveryDisplayRepository repository) {
    RecoveryRecommendationStore store = RecoveryBindingsModule.INSTANCE.provideRecoveryRecommendationStore(repository);
    a_2.f(store);
    return store;
  }
}
