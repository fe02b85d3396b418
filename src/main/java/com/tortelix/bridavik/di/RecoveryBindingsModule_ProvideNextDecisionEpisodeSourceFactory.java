/*
 * Builds the NextDecisionEpisodeSource binding from three inputs: the server-backed episode
 * recommendation repository, the abstinence rollout controls and the personalization consent
 * repository. get() resolves all three providers, then the static provide method passes them to
 * RecoveryBindingsModule.INSTANCE and rejects a null result.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.behavior.NextDecisionEpisodeSource;
import com.tortelix.bridavik.repository.behavior.PersonalizationConsentRepository;
import com.tortelix.bridavik.repository.behavior.ServerEpisodeActionRecommendationRepository;
import com.tortelix.bridavik.repository.streak.AbstinenceRolloutControls;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecoveryBindingsModule_ProvideNextDecisionEpisodeSourceFactory implements dagger.internal.Factory<NextDecisionEpisodeSource> {
  /**
   * Set once in the constructor and read on every get(); a null provider fails only when get()
   * runs.
   */
  private final Provider<ServerEpisodeActionRecommendationRepository> repositoryProvider;

  private final Provider<AbstinenceRolloutControls> rolloutControlsProvider;

  private final Provider<PersonalizationConsentRepository> consentProvider;

  private RecoveryBindingsModule_ProvideNextDecisionEpisodeSourceFactory(
      Provider<ServerEpisodeActionRecommendationRepository> repositoryProvider,
      Provider<AbstinenceRolloutControls> rolloutControlsProvider,
      Provider<PersonalizationConsentRepository> consentProvider) {
    this.repositoryProvider = repositoryProvider;
    this.rolloutControlsProvider = rolloutControlsProvider;
    this.consentProvider = consentProvider;
  }

  @Override
  public NextDecisionEpisodeSource get() {
    // Providers are resolved left to right in argument order, repository first, before the module
    // is called; if one throws, the later ones are never resolved and the module is not reached.
    return provideNextDecisionEpisodeSource(repositoryProvider.get(), rolloutControlsProvider.get(), consentProvider.get());
  }

  public static RecoveryBindingsModule_ProvideNextDecisionEpisodeSourceFactory create(
      Provider<ServerEpisodeActionRecommendationRepository> repositoryProvider,
      Provider<AbstinenceRolloutControls> rolloutControlsProvider,
      Provider<PersonalizationConsentRepository> consentProvider) {
    return new RecoveryBindingsModule_ProvideNextDecisionEpisodeSourceFactory(repositoryProvider, rolloutControlsProvider, consentProvider);
  }

  /**
   * Static entry point for callers that already hold the three dependencies; it applies the same
   * null check as get().
   */
  public static NextDecisionEpisodeSource provideNextDecisionEpisodeSource(
      ServerEpisodeActionRecommendationRepository repository,
      AbstinenceRolloutControls rolloutControls, PersonalizationConsentRepository consent) {
    NextDecisionEpisodeSource source = RecoveryBindingsModule.INSTANCE.provideNextDecisionEpisodeSource(repository, rolloutControls, consent);
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}
