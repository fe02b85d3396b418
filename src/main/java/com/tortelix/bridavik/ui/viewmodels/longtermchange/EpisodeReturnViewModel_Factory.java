/*
 * Builds EpisodeReturnViewModel for Dagger from three providers stored by create. Each get call
 * pulls a value from every provider in the order owner, episode source, user manager, casts each
 * to its constructor type and hands them to newInstance, which constructs a new view model.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange;

import com.tortelix.bridavik.repository.home.HomeRecommendationEpisodeSource;
import com.tortelix.bridavik.repository.longtermchange.EpisodeReturnOwner;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class EpisodeReturnViewModel_Factory implements dagger.internal.Factory {
  private final Provider ownerProvider;

  private final Provider episodeSourceProvider;

  private final Provider userManagerProvider;

  private EpisodeReturnViewModel_Factory(Provider ownerProvider,
      Provider episodeSourceProvider,
      Provider userManagerProvider) {
    this.ownerProvider = ownerProvider;
    this.episodeSourceProvider = episodeSourceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public EpisodeReturnViewModel get() {
    // The providers are untyped, so a provider bound to the wrong type fails here with
    // ClassCastException rather than at create.
    return newInstance((EpisodeReturnOwner) ownerProvider.get(), (HomeRecommendationEpisodeSource) episodeSourceProvider.get(), (UserManager) userManagerProvider.get());
  }

  public static EpisodeReturnViewModel_Factory create(
      Provider ownerProvider,
      Provider episodeSourceProvider,
      Provider userManagerProvider) {
    return new EpisodeReturnViewModel_Factory(ownerProvider, episodeSourceProvider, userManagerProvider);
  }

  /**
   * Takes the dependencies directly, with no provider lookups.
   */
  public static EpisodeReturnViewModel newInstance(EpisodeReturnOwner owner,
      HomeRecommendationEpisodeSource episodeSource, UserManager userManager) {
    return new EpisodeReturnViewModel(owner, episodeSource, userManager);
  }
}
