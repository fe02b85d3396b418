/*
 * Wires VideoRepository together from four providers: a Retrofit instance, encrypted user
 * preferences, the media remote config repository and the network error handler. The private
 * constructor keeps the providers in constructor order, and create is the public way in. get()
 * reads each provider in that order before handing the cast values to newInstance. Whether the
 * Retrofit instance or the preferences are shared across repositories depends on the providers,
 * not on this factory.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.network.error.NetworkErrorHandler;
import com.tortelix.bridavik.repository.media.MediaRemoteConfigRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Like FeedbackRepository_Factory, this takes a Retrofit instance rather than an API service. Each
 * get() builds a new VideoRepository.
 */
public final class VideoRepository_Factory implements dagger.internal.Factory {
  private final Provider retrofitProvider;

  private final Provider encryptedUserPreferencesProvider;

  private final Provider mediaRemoteConfigRepositoryProvider;

  private final Provider networkErrorHandlerProvider;

  private VideoRepository_Factory(Provider retrofitProvider,
      Provider encryptedUserPreferencesProvider,
      Provider mediaRemoteConfigRepositoryProvider,
      Provider networkErrorHandlerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    this.mediaRemoteConfigRepositoryProvider = mediaRemoteConfigRepositoryProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public VideoRepository get() {
    // A provider that returns null passes its cast and reaches the VideoRepository constructor,
    // while a provider that throws stops the call before the later providers are read.
    return newInstance((Retrofit) retrofitProvider.get(), (EncryptedUserPreferences) encryptedUserPreferencesProvider.get(), (MediaRemoteConfigRepository) mediaRemoteConfigRepositoryProvider.get(), (NetworkErrorHandler) networkErrorHandlerProvider.get());
  }

  /**
   * All four parameters are Provider, so ordering mistakes compile and only fail later inside get().
   */
  public static VideoRepository_Factory create(Provider retrofitProvider,
      Provider encryptedUserPreferencesProvider,
      Provider mediaRemoteConfigRepositoryProvider,
      Provider networkErrorHandlerProvider) {
    return new VideoRepository_Factory(retrofitProvider, encryptedUserPreferencesProvider, mediaRemoteConfigRepositoryProvider, networkErrorHandlerProvider);
  }

  /**
   * Callers that already hold the four dependencies can build a repository here without any
   * providers.
   */
  public static VideoRepository newInstance(Retrofit retrofit,
      EncryptedUserPreferences encryptedUserPreferences,
      MediaRemoteConfigRepository mediaRemoteConfigRepository,
      NetworkErrorHandler networkErrorHandler) {
    return new VideoRepository(retrofit, encryptedUserPreferences, mediaRemoteConfigRepository, networkErrorHandler);
  }
}
