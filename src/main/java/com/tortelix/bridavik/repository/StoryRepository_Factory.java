package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.network.api.StoryApi;
import com.tortelix.bridavik.network.error.NetworkErrorHandler;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import md.d_2;

/**
 * Keeps no repository instance; all four providers are resolved again on every get().
 */
public final class StoryRepository_Factory implements d_2 {
  private final d_2 storyApiProvider;

  private final d_2 storyContentDownloaderProvider;

  private final d_2 encryptedUserPreferencesProvider;

  private final d_2 networkErrorHandlerProvider;

  private StoryRepository_Factory(d_2 storyApiProvider,
      d_2 storyContentDownloaderProvider,
      d_2 encryptedUserPreferencesProvider,
      d_2 networkErrorHandlerProvider) {
    this.storyApiProvider = storyApiProvider;
    this.storyContentDownloaderProvider = storyContentDownloaderProvider;
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public StoryRepository get() {
    // Providers are queried in parameter order: API, downloader, encrypted preferences, error
    // handler. If a provider throws, the ones after it are not called.
    return newInstance((StoryApi) storyApiProvider.get(), (StoryContentDownloader) storyContentDownloaderProvider.get(), (EncryptedUserPreferences) encryptedUserPreferencesProvider.get(), (NetworkErrorHandler) networkErrorHandlerProvider.get());
  }

  /**
   * All four parameters share the type d_2, so passing them in the wrong order compiles. get()
   * then fails with ClassCastException at the first cast that does not match.
   */
  public static StoryRepository_Factory create(d_2 storyApiProvider,
      d_2 storyContentDownloaderProvider,
      d_2 encryptedUserPreferencesProvider,
      d_2 networkErrorHandlerProvider) {
    return new StoryRepository_Factory(storyApiProvider, storyContentDownloaderProvider, encryptedUserPreferencesProvider, networkErrorHandlerProvider);
  }

  public static StoryRepository newInstance(StoryApi storyApi,
      StoryContentDownloader storyContentDownloader,
      EncryptedUserPreferences encryptedUserPreferences, NetworkErrorHandler networkErrorHandler) {
    return new StoryRepository(storyApi, storyContentDownloader, encryptedUserPreferences, networkErrorHandler);
  }
}
