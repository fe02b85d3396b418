/*
 * Wraps a RecoveryDisplayRepository as the RecoveryRecommendationStore that the coordinator
 * factory takes as its first input, with RecoveryBindingsModule.INSTANCE doing the conversion.
 * get() casts whatever repositoryProvider yields to RecoveryDisplayRepository, so a provider bound
 * to the RecoveryRepository used by the facts-source factory would compile and fail only at that
 * cast.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.recovery.RecoveryDisplayRepository;
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationStore;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class RecoveryBindingsModule_ProvideRecoveryRecommendationStoreFactory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private RecoveryBindingsModule_ProvideRecoveryRecommendationStoreFactory(
      Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecoveryRecommendationStore get() {
    return provideRecoveryRecommendationStore((RecoveryDisplayRepository) repositoryProvider.get());
  }

  public static RecoveryBindingsModule_ProvideRecoveryRecommendationStoreFactory create(
      Provider repositoryProvider) {
    return new RecoveryBindingsModule_ProvideRecoveryRecommendationStoreFactory(repositoryProvider);
  }

  public static RecoveryRecommendationStore provideRecoveryRecommendationStore(
      RecoveryDisplayRepository repository) {
    RecoveryRecommendationStore store = RecoveryBindingsModule.INSTANCE.provideRecoveryRecommendationStore(repository);
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
