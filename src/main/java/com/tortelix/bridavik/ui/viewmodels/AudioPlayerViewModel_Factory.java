/*
 * Builds an AudioPlayerViewModel from an Android Context, an audio repository and a media3
 * SimpleCache. create() stores the three Providers, get() reads them in order, and newInstance()
 * passes the results to the constructor. The constructor is private, so create() is the only way
 * to obtain the factory.
 */
package com.tortelix.bridavik.ui.viewmodels;

import android.content.Context;

import com.tortelix.bridavik.repository.AudioRepository;

import dagger.internal.Provider;

import androidx.media3.datasource.cache.SimpleCache;

/**
 * Supplies AudioPlayerViewModel instances from a Context, an audio repository and a cache, all
 * held as Provider fields and read only inside get().
 */
public final class AudioPlayerViewModel_Factory implements dagger.internal.Factory<AudioPlayerViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<SimpleCache> cacheProvider;

  private AudioPlayerViewModel_Factory(Provider<Context> contextProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<SimpleCache> cacheProvider) {
    this.contextProvider = contextProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public AudioPlayerViewModel get() {
    // Each call reads all three Providers again and returns a new ViewModel. Because Java
    // evaluates arguments left to right, the Context is fetched first, then the repository, then
    // the cache. Whether the same cache object comes back each time depends on how its Provider is
    // bound, not on this class.
    return newInstance(contextProvider.get(), audioRepositoryProvider.get(), cacheProvider.get());
  }

  public static AudioPlayerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<SimpleCache> cacheProvider) {
    return new AudioPlayerViewModel_Factory(contextProvider, audioRepositoryProvider, cacheProvider);
  }

  /**
   * The argument order here must match the constructor's parameter order: Context, repository,
   * cache.
   */
  public static AudioPlayerViewModel newInstance(Context context,
      AudioRepository audioRepository, SimpleCache cache) {
    return new AudioPlayerViewModel(context, audioRepository, cache);
  }
}
