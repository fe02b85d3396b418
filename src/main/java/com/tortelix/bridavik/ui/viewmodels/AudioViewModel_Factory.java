/*
 * Builds an AudioViewModel by storing three Providers in create(), reading them in get(), and
 * passing the results to the constructor through newInstance(). The private constructor makes
 * create() the only way to obtain a factory.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.AudioCollectionHistoryRepository;
import com.tortelix.bridavik.repository.AudioRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

/**
 * Supplies AudioViewModel instances from three dependencies held as Provider fields: the audio
 * repository, the collection history repository and the user manager. None is read until get()
 * runs, so creating the factory does not touch them.
 */
public final class AudioViewModel_Factory implements dagger.internal.Factory<AudioViewModel> {
  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<AudioCollectionHistoryRepository> audioCollectionHistoryRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private AudioViewModel_Factory(Provider<AudioRepository> audioRepositoryProvider,
      Provider<AudioCollectionHistoryRepository> audioCollectionHistoryRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.audioCollectionHistoryRepositoryProvider = audioCollectionHistoryRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AudioViewModel get() {
    // Each call reads all three Providers again and constructs a new ViewModel, with nothing
    // cached in this class. Java evaluates the arguments left to right, so the order is the audio
    // repository, then the collection history repository, then the user manager. For example,
    // calling get() twice performs six Provider lookups and returns two separate ViewModels.
    return newInstance(audioRepositoryProvider.get(), audioCollectionHistoryRepositoryProvider.get(), userManagerProvider.get());
  }

  public static AudioViewModel_Factory create(Provider<AudioRepository> audioRepositoryProvider,
      Provider<AudioCollectionHistoryRepository> audioCollectionHistoryRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    return new AudioViewModel_Factory(audioRepositoryProvider, audioCollectionHistoryRepositoryProvider, userManagerProvider);
  }

  /**
   * Lets a caller that already holds all three dependencies build the ViewModel without any
   * Provider. The parameter order must stay aligned with the constructor, because two of the
   * parameters are repositories and a swap would only compile if their types matched.
   */
  public static AudioViewModel newInstance(AudioRepository audioRepository,
      AudioCollectionHistoryRepository audioCollectionHistoryRepository, UserManager userManager) {
    return new AudioViewModel(audioRepository, audioCollectionHistoryRepository, userManager);
  }
}
