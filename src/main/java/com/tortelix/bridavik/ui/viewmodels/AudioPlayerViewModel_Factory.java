package com.tortelix.bridavik.ui.viewmodels;

import android.content.Context;

import com.tortelix.bridavik.repository.AudioRepository;

import md.d_2;

import q6.t_2;

/**
 * Supplies AudioPlayerViewModel instances from a Context, an audio repository and a cache, all
 * held as d_2 fields and read only inside get().
 */
public final class AudioPlayerViewModel_Factory implements d_2<AudioPlayerViewModel> {
  private final d_2<Context> contextProvider;

  private final d_2<AudioRepository> audioRepositoryProvider;

  private final d_2<t_2> cacheProvider;

  private AudioPlayerViewModel_Factory(d_2<Context> contextProvider,
      d_2<AudioRepository> audioRepositoryProvider,
      d_2<t_2> cacheProvider) {
    this.contextProvider = contextProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public AudioPlayerViewModel get() {
    // Each call constructs a new view model with arguments in constructor order: context, audio
    // repository, cache; a changed constructor signature must be mirrored here.
    return newInstance(contextProvider.get(), audioRepositoryProvider.get(), cacheProvider.get());
  }

  public static AudioPlayerViewModel_Factory create(d_2<Context> contextProvider,
      d_2<AudioRepository> audioRepositoryProvider,
      d_2<t_2> cacheProvider) {
    return new AudioPlayerViewModel_Factory(contextProvider, audioRepositoryProvider, cacheProvider);
  }

  public static AudioPlayerViewModel newInstance(Context context,
      AudioRepository audioRepository, t_2 cache) {
    return new AudioPlayerViewModel(context, audioRepository, cache);
  }
}
