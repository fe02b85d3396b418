/*
 * Supplies ForumFollowRepository objects for Dagger from a forum API provider and a network error
 * handler provider. create only stores the two providers. get asks each provider for a value at
 * call time and passes the values to newInstance, which invokes the constructor.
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
public final class ForumFollowRepository_Factory implements dagger.internal.Factory {
  private final Provider forumApiServiceProvider;

  private final Provider networkErrorHandlerProvider;

  private ForumFollowRepository_Factory(Provider forumApiServiceProvider,
      Provider networkErrorHandlerProvider) {
    this.forumApiServiceProvider = forumApiServiceProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public ForumFollowRepository get() {
    // The raw providers are cast here, so a wrongly bound provider fails on get with
    // ClassCastException rather than in create.
    return newInstance((ForumApiService) forumApiServiceProvider.get(), (NetworkErrorHandler) networkErrorHandlerProvider.get());
  }

  public static ForumFollowRepository_Factory create(
      Provider forumApiServiceProvider,
      Provider networkErrorHandlerProvider) {
    return new ForumFollowRepository_Factory(forumApiServiceProvider, networkErrorHandlerProvider);
  }

  public static ForumFollowRepository newInstance(ForumApiService forumApiService,
      NetworkErrorHandler networkErrorHandler) {
    return new ForumFollowRepository(forumApiService, networkErrorHandler);
  }
}
