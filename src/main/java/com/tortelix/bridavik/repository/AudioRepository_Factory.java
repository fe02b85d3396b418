/*
 * Assembles AudioRepository objects, which combine a Retrofit client, encrypted user preferences,
 * a media remote-config repository and a network error handler. create only stores the four
 * providers, and none is called until get(). Each get() call asks every provider once, in that
 * order, casts the results and constructs a new repository through newInstance.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.network.error.NetworkErrorHandler;
import com.tortelix.bridavik.repository.media.MediaRemoteConfigRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class AudioRepository_Factory implements dagger.internal.Factory {
  private final Provider retrofitProvider;

  private final Provider encryptedUserPreferencesProvider;

  private final Provider mediaRemoteConfigRepositoryProvider;

  private final Provider networkErrorHandlerProvider;

  private AudioRepository_Factory(Provider retrofitProvider,
      Provider encryptedUserPreferencesProvider,
      Provider mediaRemoteConfigRepositoryProvider,
      Provider networkErrorHandlerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    this.mediaRemoteConfigRepositoryProvider = mediaRemoteConfigRepositoryProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public AudioRepository get() {
    // Provider calls happen left to right, so an exception from the preferences provider stops the
    // config and error-handler providers from being called, and a mistyped value fails here with
    // ClassCastException.
    return newInstance((Retrofit) retrofitProvider.get(),
        (EncryptedUserPreferences) encryptedUserPreferencesProvider.get(),
        (MediaRemoteConfigRepository) mediaRemoteConfigRepositoryProvider.get(),
        (NetworkErrorHandler) networkErrorHandlerProvider.get());
  }

  /**
   * All four parameters share the raw Provider type, so their order must match the constructor's.
   */
  public static AudioRepository_Factory create(Provider retrofitProvider,
      Provider encryptedUserPreferencesProvider,
      Provider mediaRemoteConfigRepositoryProvider,
      Provider networkErrorHandlerProvider) {
    return new AudioRepository_Factory(retrofitProvider, encryptedUserPreferencesProvider, mediaRemoteConfigRepositoryProvider, networkErrorHandlerProvider);
  }

  public static AudioRepository newInstance(Retrofit retrofit,
      EncryptedUserPreferences encryptedUserPreferences,
      MediaRemoteConfigRepository mediaRemoteConfigRepository,
      NetworkErrorHandler networkErrorHandler) {
    return new AudioRepository(retrofit, encryptedUserPreferences, mediaRemoteConfigRepository, networkErrorHandler);
  }
}
