/*
 * Dagger factory that builds a VideoPlayerViewModel from a Context, a VideoRepository and a media3
 * SimpleCache. The three providers are held from create and resolved anew on every get call, so
 * each call yields a new view model; newInstance lets callers build one directly from ready
 * values.
 */
package com.tortelix.bridavik.ui.viewmodels;

import android.content.Context;

import com.tortelix.bridavik.repository.VideoRepository;

import dagger.internal.Provider;

import androidx.media3.datasource.cache.SimpleCache;

public final class VideoPlayerViewModel_Factory implements dagger.internal.Factory<VideoPlayerViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<SimpleCache> cacheProvider;

  /**
   * The constructor is private; create is the only way to obtain a factory.
   */
  private VideoPlayerViewModel_Factory(Provider<Context> contextProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<SimpleCache> cacheProvider) {
    this.contextProvider = contextProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public VideoPlayerViewModel get() {
    // Arguments are fetched in constructor order: context, repository, then cache.
    return newInstance(contextProvider.get(), videoRepositoryProvider.get(), cacheProvider.get());
  }

  public static VideoPlayerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<SimpleCache> cacheProvider) {
    return new VideoPlayerViewModel_Factory(contextProvider, videoRepositoryProvider, cacheProvider);
  }

  public static VideoPlayerViewModel newInstance(Context context,
      VideoRepository videoRepository, SimpleCache cache) {
    return new VideoPlayerViewModel(context, videoRepository, cache);
  }
}
