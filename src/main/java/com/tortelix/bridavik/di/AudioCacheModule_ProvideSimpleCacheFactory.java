/*
 * Supplies a media3 SimpleCache by passing a Context from its provider to
 * AudioCacheModule.provideSimpleCache.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import androidx.media3.datasource.cache.SimpleCache;

public final class AudioCacheModule_ProvideSimpleCacheFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private AudioCacheModule_ProvideSimpleCacheFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SimpleCache get() {
    // This factory keeps no cache object; each get() reads the Context and calls the module method
    // again.
    return provideSimpleCache((Context) contextProvider.get());
  }

  public static AudioCacheModule_ProvideSimpleCacheFactory create(
      Provider contextProvider) {
    return new AudioCacheModule_ProvideSimpleCacheFactory(contextProvider);
  }

  public static SimpleCache provideSimpleCache(Context context) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AudioCacheModule.INSTANCE.provideSimpleCache(context));
  }
}
