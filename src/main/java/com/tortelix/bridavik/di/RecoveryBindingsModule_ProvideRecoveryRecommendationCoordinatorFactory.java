/*
 * Builds a RecoveryRecommendationCoordinator by pulling a store, a facts source, a lifecycle sink
 * and a consent repository from four providers and passing them to
 * RecoveryBindingsModule.INSTANCE. get() resolves the inputs in the order store, facts source,
 * lifecycle sink, consent, because Java evaluates arguments left to right, so an exception from
 * one provider means the later ones are never asked. The static provide method makes the module
 * call and the null check; get() only adds the lookups and casts.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.behavior.PersonalizationConsentRepository;
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationCoordinator;
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationFactsSource;
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationLifecycleSink;
import com.tortelix.bridavik.repository.recovery.RecoveryRecommendationStore;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

/**
 * Holds one provider for each coordinator input. All four share type Provider, so create() arguments
 * passed in the wrong order still compile and fail only at the casts in get().
 */
public final class RecoveryBindingsModule_ProvideRecoveryRecommendationCoordinatorFactory implements dagger.internal.Factory {
  private final Provider storeProvider;

  private final Provider factsSourceProvider;

  private final Provider lifecycleSinkProvider;

  private final Provider consentProvider;

  private RecoveryBindingsModule_ProvideRecoveryRecommendationCoordinatorFactory(
      Provider storeProvider,
      Provider factsSourceProvider,
      Provider lifecycleSinkProvider,
      Provider consentProvider) {
    this.storeProvider = storeProvider;
    this.factsSourceProvider = factsSourceProvider;
    this.lifecycleSinkProvider = lifecycleSinkProvider;
    this.consentProvider = consentProvider;
  }

  @Override
  public RecoveryRecommendationCoordinator get() {
    // Every provider is asked again on each call and nothing is kept, so any sharing of one
    // coordinator across calls has to come from the module or from code wrapping this factory.
    return provideRecoveryRecommendationCoordinator((RecoveryRecommendationStore) storeProvider.get(), (RecoveryRecommendationFactsSource) factsSourceProvider.get(), (RecoveryRecommendationLifecycleSink) lifecycleSinkProvider.get(), (PersonalizationConsentRepository) consentProvider.get());
  }

  public static RecoveryBindingsModule_ProvideRecoveryRecommendationCoordinatorFactory create(
      Provider storeProvider,
      Provider factsSourceProvider,
      Provider lifecycleSinkProvider,
      Provider consentProvider) {
    return new RecoveryBindingsModule_ProvideRecoveryRecommendationCoordinatorFactory(storeProvider, factsSourceProvider, lifecycleSinkProvider, consentProvider);
  }

  public static RecoveryRecommendationCoordinator provideRecoveryRecommendationCoordinator(
      RecoveryRecommendationStore store, RecoveryRecommendationFactsSource factsSource,
      RecoveryRecommendationLifecycleSink lifecycleSink, PersonalizationConsentRepository consent) {
    RecoveryRecommendationCoordinator coordinator = RecoveryBindingsModule.INSTANCE.provideRecoveryRecommendationCoordinator(store, factsSource, lifecycleSink, consent);
    // Throws NullPointerException if the module returns null, so callers of either get() or the
    // static method never receive a null coordinator.
    Preconditions.checkNotNullFromProvides(coordinator);
    return coordinator;
  }
}
