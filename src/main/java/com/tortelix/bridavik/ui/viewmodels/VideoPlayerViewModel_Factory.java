package com.tortelix.bridavik.ui.viewmodels;

import android.content.Context;

import com.tortelix.bridavik.repository.VideoRepository;

import inject.Provider2;

import cache.VideoCache;

/**
 * The factory holds providers rather than instances, so dependencies are resolved at each get
 * call, not when the factory is built.
 */
public final class VideoPlayerViewModel_Factory implements Provider2<VideoPlayerViewModel> {
  private final Provider2<Context> contextProvider;

  private final Provider2<VideoRepository> videoRepositoryProvider;

  private final Provider2<VideoCache> cacheProvider;

  private VideoPlayerViewModel_Factory(Provider2<Context> contextProvider,
      Provider2<VideoRepository> videoRepositoryProvider,
      Provider2<VideoCache> cacheProvider) {
    this.contextProvider = contextProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public VideoPlayerViewModel get() {
    // The argument order must match the VideoPlayerViewModel constructor: context, then
    // repository, then cache.
    return newInstance(contextProvider.get(), videoRepositoryProvider.get(), cacheProvider.get());
  }

  public static VideoPlayerViewModel_Factory create(Provider2<Context> contextProvider,
      Provider2<VideoRepository> videoRepositoryProvider,
      Provider2<VideoCache> cacheProvider) {
    return new VideoPlayerViewModel_Factory(contextProvider, videoRepositoryProvider, cacheProvider);
  }

  /**
   * This static path builds the view model from instances already at hand and skips the providers.
   */
  public static VideoPlayerViewModel newInstance(Context context,
      VideoRepository videoRepository, VideoCache cache) {
    return new VideoPlayerViewModel(context, videoRepository, cache);
  }
}
