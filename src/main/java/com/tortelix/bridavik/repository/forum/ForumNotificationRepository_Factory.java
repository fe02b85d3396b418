/*
 * Supplies ForumNotificationRepository objects for Dagger from two providers, one for the forum
 * API service and one for the network error handler. get resolves both on each call and forwards
 * them to newInstance.
 */
package com.tortelix.bridavik.repository.forum;

import com.tortelix.bridavik.network.api.ForumApiService;
import com.tortelix.bridavik.network.error.NetworkErrorHandler;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ForumNotificationRepository_Factory implements dagger.internal.Factory {
  private final Provider forumApiServiceProvider;

  private final Provider networkErrorHandlerProvider;

  // Private, so the only way in is create. No provider is called until get.
  private ForumNotificationRepository_Factory(Provider forumApiServiceProvider,
      Provider networkErrorHandlerProvider) {
    this.forumApiServiceProvider = forumApiServiceProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public ForumNotificationRepository get() {
    // The provider values are unchecked until this point, so a mismatched binding surfaces here as
    // a ClassCastException.
    return newInstance((ForumApiService) forumApiServiceProvider.get(), (NetworkErrorHandler) networkErrorHandlerProvider.get());
  }

  public static ForumNotificationRepository_Factory create(
      Provider forumApiServiceProvider,
      Provider networkErrorHandlerProvider) {
    return new ForumNotificationRepository_Factory(forumApiServiceProvider, networkErrorHandlerProvider);
  }

  public static ForumNotificationRepository newInstance(ForumApiService forumApiService,
      NetworkErrorHandler networkErrorHandler) {
    return new ForumNotificationRepository(forumApiService, networkErrorHandler);
  }
}
