package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.network.error.NetworkErrorHandler;
import com.tortelix.bridavik.repository.media.MediaRemoteConfigRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import md.d_2;

import mg.v0_2;

/**
 * Keeps four providers in the same order as the AudioRepository constructor parameters: retrofit,
 * encrypted preferences, media remote config, error handler.
 */
public final class AudioRepository_Factory implements d_2 {
  private final d_2 retrofitProvider;

  private final d_2 encryptedUserPreferencesProvider;

  private final d_2 mediaRemoteConfigRepositoryProvider;

  private final d_2 networkErrorHandlerProvider;

  private AudioRepository_Factory(d_2 retrofitProvider,
      d_2 encryptedUserPreferencesProvider,
      d_2 mediaRemoteConfigRepositoryProvider,
      d_2 networkErrorHandlerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    this.mediaRemoteConfigRepositoryProvider = mediaRemoteConfigRepositoryProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  /**
   * All four providers are called in that order on every get(). If one throws, the later ones are
   * not called and no repository is built.
   */
  @Override
  public AudioRepository get() {
    return newInstance((v0_2) retrofitProvider.get(),
        (EncryptedUserPreferences) encryptedUserPreferencesProvider.get(),
        (MediaRemoteConfigRepository) mediaRemoteConfigRepositoryProvider.get(),
        (NetworkErrorHandler) networkErrorHandlerProvider.get());
  }

  public static AudioRepository_Factory create(d_2 retrofitProvider,
      d_2 encryptedUserPreferencesProvider,
      d_2 mediaRemoteConfigRepositoryProvider,
      d_2 networkErrorHandlerProvider) {
    return new AudioRepository_Factory(retrofitProvider, encryptedUserPreferencesProvider, mediaRemoteConfigRepositoryProvider, networkErrorHandlerProvider);
  }

  /**
   * Direct construction path that skips the providers. Arguments, including null, reach the
   * constructor unchanged.
   */
  public static AudioRepository newInstance(v0_2 retrofit,
      EncryptedUserPreferences encryptedUserPreferences,
      MediaRemoteConfigRepository mediaRemoteConfigRepository,
      NetworkErrorHandler networkErrorHandler) {
    return new AudioRepository(retrofit, encryptedUserPreferences, mediaRemoteConfigRepository, networkErrorHandler);
  }
}
