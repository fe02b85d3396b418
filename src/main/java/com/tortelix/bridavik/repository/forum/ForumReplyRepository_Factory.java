/*
 * Supplies ForumReplyRepository objects for Dagger from three dependencies: the forum API service,
 * the encrypted user preferences and the network error handler. create stores three providers. get
 * resolves all of them on each call and passes the values to newInstance, which calls the
 * constructor.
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
public final class ForumReplyRepository_Factory implements dagger.internal.Factory {
  private final Provider forumApiServiceProvider;

  private final Provider encryptedUserPreferencesProvider;

  private final Provider networkErrorHandlerProvider;

  // Private and reached only through create. Storing the providers here calls none of them.
  private ForumReplyRepository_Factory(Provider forumApiServiceProvider,
      Provider encryptedUserPreferencesProvider,
      Provider networkErrorHandlerProvider) {
    this.forumApiServiceProvider = forumApiServiceProvider;
    this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public ForumReplyRepository get() {
    // Each get does a fresh lookup, so a new repository is built every time, and its dependencies
    // are shared only if their providers return the same instances. Passing providers to create in
    // the wrong order shows up here as a ClassCastException.
    return newInstance((ForumApiService) forumApiServiceProvider.get(), (EncryptedUserPreferences) encryptedUserPreferencesProvider.get(), (NetworkErrorHandler) networkErrorHandlerProvider.get());
  }

  public static ForumReplyRepository_Factory create(
      Provider forumApiServiceProvider,
      Provider encryptedUserPreferencesProvider,
      Provider networkErrorHandlerProvider) {
    return new ForumReplyRepository_Factory(forumApiServiceProvider, encryptedUserPreferencesProvider, networkErrorHandlerProvider);
  }

  public static ForumReplyRepository newInstance(ForumApiService forumApiService,
      EncryptedUserPreferences encryptedUserPreferences,
      NetworkErrorHandler networkErrorHandler) {
    return new ForumReplyRepository(forumApiService, encryptedUserPreferences, networkErrorHandler);
  }
}
