/*
 * Builds StoryViewModel for Dagger from three providers: a story repository, an audio collection
 * history repository and the user manager. create() stores the providers without resolving them.
 * Each get() resolves all three and passes them to newInstance(), so every call yields a new view
 * model.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.AudioCollectionHistoryRepository;
import com.tortelix.bridavik.repository.StoryRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class StoryViewModel_Factory implements dagger.internal.Factory {
  private final Provider storyRepositoryProvider;

  private final Provider audioCollectionHistoryRepositoryProvider;

  private final Provider userManagerProvider;

  /**
   * Private, so Dagger reaches it only through create(). Only the providers are kept, and no
   * dependency is fetched until get() runs.
   */
  private StoryViewModel_Factory(Provider storyRepositoryProvider,
      Provider audioCollectionHistoryRepositoryProvider,
      Provider userManagerProvider) {
    this.storyRepositoryProvider = storyRepositoryProvider;
    this.audioCollectionHistoryRepositoryProvider = audioCollectionHistoryRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public StoryViewModel get() {
    // The order is story repository, history repository, user manager. Swapping providers in
    // create() still compiles, since all are Provider, but fails here with ClassCastException.
    return newInstance((StoryRepository) storyRepositoryProvider.get(), (AudioCollectionHistoryRepository) audioCollectionHistoryRepositoryProvider.get(), (UserManager) userManagerProvider.get());
  }

  /**
   * Static entry point for Dagger. The argument order must match the casts in get().
   */
  public static StoryViewModel_Factory create(Provider storyRepositoryProvider,
      Provider audioCollectionHistoryRepositoryProvider,
      Provider userManagerProvider) {
    return new StoryViewModel_Factory(storyRepositoryProvider, audioCollectionHistoryRepositoryProvider, userManagerProvider);
  }

  /**
   * Calls the constructor directly with ready dependencies and involves no provider, so it can
   * build a StoryViewModel outside Dagger.
   */
  public static StoryViewModel newInstance(StoryRepository storyRepository,
      AudioCollectionHistoryRepository audioCollectionHistoryRepository, UserManager userManager) {
    return new StoryViewModel(storyRepository, audioCollectionHistoryRepository, userManager);
  }
}
