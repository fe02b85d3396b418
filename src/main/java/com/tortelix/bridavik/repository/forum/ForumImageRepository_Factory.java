/*
 * Supplies ForumImageRepository objects for Dagger, adding an Android Context to the forum API and
 * error handler dependencies. create stores three providers. get resolves them on each call, in
 * constructor order, and passes the results to newInstance.
 */
package com.tortelix.bridavik.repository.forum;

import android.content.Context;

import com.tortelix.bridavik.network.api.ForumApiService;
import com.tortelix.bridavik.network.error.NetworkErrorHandler;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ForumImageRepository_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private final Provider forumApiServiceProvider;

  private final Provider networkErrorHandlerProvider;

  private ForumImageRepository_Factory(Provider contextProvider,
      Provider forumApiServiceProvider,
      Provider networkErrorHandlerProvider) {
    this.contextProvider = contextProvider;
    this.forumApiServiceProvider = forumApiServiceProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public ForumImageRepository get() {
    // Each get queries all three providers again, so whether repositories share a Context or an
    // API service depends on how those providers are scoped.
    return newInstance((Context) contextProvider.get(), (ForumApiService) forumApiServiceProvider.get(), (NetworkErrorHandler) networkErrorHandlerProvider.get());
  }

  public static ForumImageRepository_Factory create(Provider contextProvider,
      Provider forumApiServiceProvider,
      Provider networkErrorHandlerProvider) {
    return new ForumImageRepository_Factory(contextProvider, forumApiServiceProvider, networkErrorHandlerProvider);
  }

  // Builds the repository from values that are already resolved, skipping the providers entirely.
  public static ForumImageRepository newInstance(Context context, ForumApiService forumApiService,
      NetworkErrorHandler networkErrorHandler) {
    return new ForumImageRepository(context, forumApiService, networkErrorHandler);
  }
}
