/*
 * Builds StoryRepository objects from four providers: the story API, a story content downloader,
 * encrypted user preferences and a network error handler. The providers are captured once through
 * create and then read on each get(), in the same order as the constructor parameters. Every get()
 * therefore builds a new repository, and whether the dependencies are shared depends on what the
 * providers return.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.network.api.StoryApi;
import com.tortelix.bridavik.network.error.NetworkErrorHandler;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class StoryRepository_Factory implements dagger.internal.Factory {
  private final Provider storyApiProvider;

  private final Provider storyContentDownloaderProvider;

  private final Provider encryptedUserPreferencesProvider;

  private final Provider networkErrorHandlerProvider;

  private StoryRepository_Factory(Provider storyApiProvider,
      Provider storyContentDownloaderProvider,
      Provider encryptedUserPreferencesProvider,
      Provider networkErrorHandlerProvider) {
    this.storyApiProvider = storyApiProvider;
    this.storyContentDownloaderProvider = storyContentDownloaderProvider;
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public StoryRepository get() {
    // Each provider is called once per get(), left to right, so a provider that throws stops
    // construction before the later providers are read.
    return newInstance((StoryApi) storyApiProvider.get(), (StoryContentDownloader) storyContentDownloaderProvider.get(), (EncryptedUserPreferences) encryptedUserPreferencesProvider.get(), (NetworkErrorHandler) networkErrorHandlerProvider.get());
  }

  /**
   * All four parameters share the type Provider, so passing them in the wrong order compiles. get()
   * then fails with ClassCastException at the first cast that does not match.
   */
  public static StoryRepository_Factory create(Provider storyApiProvider,
      Provider storyContentDownloaderProvider,
      Provider encryptedUserPreferencesProvider,
      Provider networkErrorHandlerProvider) {
    return new StoryRepository_Factory(storyApiProvider, storyContentDownloaderProvider, encryptedUserPreferencesProvider, networkErrorHandlerProvider);
  }

  /**
   * Takes dependencies that are already resolved; the factory's provider fields play no part here.
   */
  public static StoryRepository newInstance(StoryApi storyApi,
      StoryContentDownloader storyContentDownloader,
      EncryptedUserPreferences encryptedUserPreferences, NetworkErrorHandler networkErrorHandler) {
    return new StoryRepository(storyApi, storyContentDownloader, encryptedUserPreferences, networkErrorHandler);
  }
}
