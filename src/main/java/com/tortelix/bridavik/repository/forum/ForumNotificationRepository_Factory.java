package com.tortelix.bridavik.repository.forum;

import com.tortelix.bridavik.network.api.ForumApiService;
import com.tortelix.bridavik.network.error.NetworkErrorHandler;

import md.Provider2;

/**
 * Every get() resolves both providers again and returns a new ForumNotificationRepository. This
 * factory keeps no instance of its own.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ForumNotificationRepository_Factory implements Provider2 {
  private final Provider2 forumApiServiceProvider;

  private final Provider2 networkErrorHandlerProvider;

  private ForumNotificationRepository_Factory(Provider2 forumApiServiceProvider,
      Provider2 networkErrorHandlerProvider) {
    this.forumApiServiceProvider = forumApiServiceProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public ForumNotificationRepository get() {
    // The casts are unchecked, so a provider yielding another type throws ClassCastException here
    // rather than at create().
    return newInstance((ForumApiService) forumApiServiceProvider.get(), (NetworkErrorHandler) networkErrorHandlerProvider.get());
  }

  public static ForumNotificationRepository_Factory create(
      Provider2 forumApiServiceProvider,
      Provider2 networkErrorHandlerProvider) {
    return new ForumNotificationRepository_Factory(forumApiServiceProvider, networkErrorHandlerProvider);
  }

  public static ForumNotificationRepository newInstance(ForumApiService forumApiService,
      NetworkErrorHandler networkErrorHandler) {
    return new ForumNotificationRepository(forumApiService, networkErrorHandler);
  }
}
