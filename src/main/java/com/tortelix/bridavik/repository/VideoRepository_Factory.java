package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.network.error.NetworkErrorHandler;
import com.tortelix.bridavik.repository.media.MediaRemoteConfigRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import md.d_2;

import mg.v0_2;

/**
 * Like FeedbackRepository_Factory, this takes a v0_2 instance rather than an API service. Each
 * get() builds a new VideoRepository.
 */
public final class VideoRepository_Factory implements d_2 {
  private final d_2 retrofitProvider;

  private final d_2 encryptedUserPreferencesProvider;

  private final d_2 mediaRemoteConfigRepositoryProvider;

  private final d_2 networkErrorHandlerProvider;

  private VideoRepository_Factory(d_2 retrofitProvider,
      d_2 encryptedUserPreferencesProvider,
      d_2 mediaRemoteConfigRepositoryProvider,
      d_2 networkErrorHandlerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    this.mediaRemoteConfigRepositoryProvider = mediaRemoteConfigRepositoryProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public VideoRepository get() {
    // Casts run in parameter order, so the first mismatching provider throws ClassCastException
    // and the later providers are not queried.
    return newInstance((v0_2) retrofitProvider.get(), (EncryptedUserPreferences) encryptedUserPreferencesProvider.get(), (MediaRemoteConfigRepository) mediaRemoteConfigRepositoryProvider.get(), (NetworkErrorHandler) networkErrorHandlerProvider.get());
  }

  /**
   * All four parameters are d_2, so ordering mistakes compile and only fail later inside get().
   */
  public static VideoRepository_Factory create(d_2 retrofitProvider,
      d_2 encryptedUserPreferencesProvider,
      d_2 mediaRemoteConfigRepositoryProvider,
      d_2 networkErrorHandlerProvider) {
    return new VideoRepository_Factory(retrofitProvider, encryptedUserPreferencesProvider, mediaRemoteConfigRepositoryProvider, networkErrorHandlerProvider);
  }

  public static VideoRepository newInstance(v0_2 retrofit,
      EncryptedUserPreferences encryptedUserPreferences,
      MediaRemoteConfigRepository mediaRemoteConfigRepository,
      NetworkErrorHandler networkErrorHandler) {
    return new VideoRepository(retrofit, encryptedUserPreferences, mediaRemoteConfigRepository, networkErrorHandler);
  }
}
