/*
 * Dagger factory that builds a VideoViewModel from a VideoRepository, an
 * AudioCollectionHistoryRepository and a UserManager. It keeps the three providers passed to
 * create and asks each one for a value on every get, so every call constructs a fresh view model;
 * whether the dependencies themselves are shared depends on how those providers are scoped.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.AudioCollectionHistoryRepository;
import com.tortelix.bridavik.repository.VideoRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class VideoViewModel_Factory implements dagger.internal.Factory<VideoViewModel> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<AudioCollectionHistoryRepository> audioCollectionHistoryRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private VideoViewModel_Factory(Provider<VideoRepository> videoRepositoryProvider,
      Provider<AudioCollectionHistoryRepository> audioCollectionHistoryRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.audioCollectionHistoryRepositoryProvider = audioCollectionHistoryRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public VideoViewModel get() {
    // Providers are called in constructor order, so any side effects of resolving them run in that
    // order too.
    return newInstance(videoRepositoryProvider.get(), audioCollectionHistoryRepositoryProvider.get(), userManagerProvider.get());
  }

  public static VideoViewModel_Factory create(
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<AudioCollectionHistoryRepository> audioCollectionHistoryRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    return new VideoViewModel_Factory(videoRepositoryProvider, audioCollectionHistoryRepositoryProvider, userManagerProvider);
  }

  /**
   * Usable without providers, for instance when all three dependencies are already at hand.
   */
  public static VideoViewModel newInstance(VideoRepository videoRepository,
      AudioCollectionHistoryRepository audioCollectionHistoryRepository, UserManager userManager) {
    return new VideoViewModel(videoRepository, audioCollectionHistoryRepository, userManager);
  }
}
