package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationFactsSource;
import com.tortelix.bridavik.repository.recovery.RecoveryRepository;

import a.a_2;

import md.d_2;

/**
 * Derives RecoveryRecommendationFactsSource from RecoveryRepository. The repository is requested
 * again on each get(), so whether one instance is shared is up to the provider.
 */
public final class RecoveryBindingsModule_ProvideRecoveryRecommendationFactsSourceFactory implements d_2 {
  private final d_2 repositoryProvider;

  private RecoveryBindingsModule_ProvideRecoveryRecommendationFactsSourceFactory(
      d_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecoveryRecommendationFactsSource get() {
    return provideRecoveryRecommendationFactsSource((RecoveryRepository) repositoryProvider.get());
  }

  public static RecoveryBindingsModule_ProvideRecoveryRecommendationFactsSourceFactory create(
      d_2 repositoryProvider) {
    return new RecoveryBindingsModule_ProvideRecoveryRecommendationFactsSourceFactory(repositoryProvider);
  }

  /**
   * Callers that already hold a RecoveryRepository can use this static path without a provider.
   */
  public static RecoveryRecommendationFactsSource provideRecoveryRecommendationFactsSource(
      RecoveryRepository repository) {
    RecoveryRecommendationFactsSource source = RecoveryBindingsModule.INSTANCE.provideRecoveryRecommendationFactsSource(repository);
    a_2.f(source);
    return source;
  }
}
