package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.behavior.NextDecisionEpisodeSource;
import com.tortelix.bridavik.repository.behavior.PersonalizationConsentRepository;
import com.tortelix.bridavik.repository.behavior.ServerEpisodeActionRecommendationRepository;
import com.tortelix.bridavik.repository.streak.AbstinenceRolloutControls;

import checks.ProvisionChecks;
import providers.Provider2;

/**
 * Builds a NextDecisionEpisodeSource from three inputs: the server recommendation repository, the
 * rollout controls and the personalization consent repository. Nothing is cached here, so each
 * get() resolves all three again.
 */
public final class RecoveryBindingsModule_ProvideNextDecisionEpisodeSourceFactory implements Provider2<NextDecisionEpisodeSource> {
  private final Provider2<ServerEpisodeActionRecommendationRepository> repositoryProvider;

  private final Provider2<AbstinenceRolloutControls> rolloutControlsProvider;

  private final Provider2<PersonalizationConsentRepository> consentProvider;

  private RecoveryBindingsModule_ProvideNextDecisionEpisodeSourceFactory(
      Provider2<ServerEpisodeActionRecommendationRepository> repositoryProvider,
      Provider2<AbstinenceRolloutControls> rolloutControlsProvider,
      Provider2<PersonalizationConsentRepository> consentProvider) {
    this.repositoryProvider = repositoryProvider;
    this.rolloutControlsProvider = rolloutControlsProvider;
    this.consentProvider = consentProvider;
  }

  @Override
  public NextDecisionEpisodeSource get() {
    // Java evaluates arguments left to right, so the providers are asked in this order. A side
    // effect or failure in one happens before the next is requested.
    return provideNextDecisionEpisodeSource(repositoryProvider.get(), rolloutControlsProvider.get(), consentProvider.get());
  }

  public static RecoveryBindingsModule_ProvideNextDecisionEpisodeSourceFactory create(
      Provider2<ServerEpisodeActionRecommendationRepository> repositoryProvider,
      Provider2<AbstinenceRolloutControls> rolloutControlsProvider,
      Provider2<PersonalizationConsentRepository> consentProvider) {
    return new RecoveryBindingsModule_ProvideNextDecisionEpisodeSourceFactory(repositoryProvider, rolloutControlsProvider, consentProvider);
  }

  /**
   * Use this static form when the three dependencies are already at hand. It applies the same
   * check as get().
   */
  public static NextDecisionEpisodeSource provideNextDecisionEpisodeSource(
      ServerEpisodeActionRecommendationRepository repository,
      AbstinenceRolloutControls rolloutControls, PersonalizationConsentRepository consent) {
    NextDecisionEpisodeSource source = RecoveryBindingsModule.INSTANCE.provideNextDecisionEpisodeSource(repository, rolloutControls, consent);
    ProvisionChecks.requireProvided(source);
    return source;
  }
}
