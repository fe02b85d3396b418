/*
 * Supplies ForumPostRepository objects for Dagger from three providers: the forum API service, the
 * encrypted user preferences and the network error handler. create just keeps the providers. Each
 * get pulls one value from every provider and passes them to newInstance in the order the
 * constructor declares.
 */
package com.tortelix.bridavik.repository.forum;

import com.tortelix.bridavik.network.api.ForumApiService;
import com.tortelix.bridavik.network.error.NetworkErrorHandler;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ForumPostRepository_Factory implements dagger.internal.Factory {
  private final Provider forumApiServiceProvider;

  private final Provider encryptedUserPreferencesProvider;

  private final Provider networkErrorHandlerProvider;

  private ForumPostRepository_Factory(Provider forumApiServiceProvider,
      Provider encryptedUserPreferencesProvider,
      Provider networkErrorHandlerProvider) {
    this.forumApiServiceProvider = forumApiServiceProvider;
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public ForumPostRepository get() {
    // Providers must be passed to create in the order API, preferences, error handler. Because
    // they are raw, a misordered binding is caught only by these casts, as a ClassCastException on
    // get.
    return newInstance((ForumApiService) forumApiServiceProvider.get(), (EncryptedUserPreferences) encryptedUserPreferencesProvider.get(), (NetworkErrorHandler) networkErrorHandlerProvider.get());
  }

  public static ForumPostRepository_Factory create(
      Provider forumApiServiceProvider,
      Provider encryptedUserPreferencesProvider,
      Provider networkErrorHandlerProvider) {
    return new ForumPostRepository_Factory(forumApiServiceProvider, encryptedUserPreferencesProvider, networkErrorHandlerProvider);
  }

  // Lets callers that already hold the three dependencies build a repository without any
  // providers.
  public static ForumPostRepository newInstance(ForumApiService forumApiService,
      EncryptedUserPreferences encryptedUserPreferences,
      NetworkErrorHandler networkErrorHandler) {
    return new ForumPostRepository(forumApiService, encryptedUserPreferences, networkErrorHandler);
  }
}
