/*
 * Turns a RecoveryRepository into a RecoveryRecommendationFactsSource through
 * RecoveryBindingsModule.INSTANCE, and the result is one of the four inputs the coordinator
 * factory reads. get() fetches the repository from repositoryProvider on each call and delegates
 * to the static method, which rejects a null module result.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationFactsSource;
import com.tortelix.bridavik.repository.recovery.RecoveryRepository;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class RecoveryBindingsModule_ProvideRecoveryRecommendationFactsSourceFactory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private RecoveryBindingsModule_ProvideRecoveryRecommendationFactsSourceFactory(
      Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecoveryRecommendationFactsSource get() {
    // The cast throws ClassCastException if the provider yields anything other than a
    // RecoveryRepository.
    return provideRecoveryRecommendationFactsSource((RecoveryRepository) repositoryProvider.get());
  }

  public static RecoveryBindingsModule_ProvideRecoveryRecommendationFactsSourceFactory create(
      Provider repositoryProvider) {
    return new RecoveryBindingsModule_ProvideRecoveryRecommendationFactsSourceFactory(repositoryProvider);
  }

  public static RecoveryRecommendationFactsSource provideRecoveryRecommendationFactsSource(
      RecoveryRepository repository) {
    RecoveryRecommendationFactsSource source = RecoveryBindingsModule.INSTANCE.provideRecoveryRecommendationFactsSource(repository);
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}
