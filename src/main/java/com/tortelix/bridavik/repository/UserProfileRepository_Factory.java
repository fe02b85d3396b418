/*
 * Produces UserProfileRepository objects from five providers: an Android Context, the user API
 * service, the profile data store, the widget broadcaster and the network error handler. create
 * captures the providers through the private constructor, and every get() reads all five in order,
 * casts each and forwards them to newInstance. Each get() returns a new repository, while the
 * dependencies are whatever the providers hand back.
 */
package com.tortelix.bridavik.repository;

import android.content.Context;

import com.tortelix.bridavik.network.api.UserApiService;
import com.tortelix.bridavik.network.error.NetworkErrorHandler;
import com.tortelix.bridavik.widget.data.WidgetBroadcaster;

import dagger.internal.Provider;

public final class UserProfileRepository_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private final Provider userApiServiceProvider;

  private final Provider userProfileDataStoreProvider;

  private final Provider widgetBroadcasterProvider;

  private final Provider networkErrorHandlerProvider;

  private UserProfileRepository_Factory(Provider contextProvider,
      Provider userApiServiceProvider,
      Provider userProfileDataStoreProvider,
      Provider widgetBroadcasterProvider,
      Provider networkErrorHandlerProvider) {
    this.contextProvider = contextProvider;
    this.userApiServiceProvider = userApiServiceProvider;
    this.userProfileDataStoreProvider = userProfileDataStoreProvider;
    this.widgetBroadcasterProvider = widgetBroadcasterProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }

  @Override
  public UserProfileRepository get() {
    // A provider that throws stops the build at that argument, since Java evaluates the five
    // provider calls left to right before newInstance runs.
    return newInstance((Context) contextProvider.get(), (UserApiService) userApiServiceProvider.get(), (UserProfileDataStore) userProfileDataStoreProvider.get(), (WidgetBroadcaster) widgetBroadcasterProvider.get(), (NetworkErrorHandler) networkErrorHandlerProvider.get());
  }

  /**
   * The order must match the constructor, from Context first to the network error handler last,
   * because get() casts each stored provider's value to a fixed type.
   */
  public static UserProfileRepository_Factory create(Provider contextProvider,
      Provider userApiServiceProvider,
      Provider userProfileDataStoreProvider,
      Provider widgetBroadcasterProvider,
      Provider networkErrorHandlerProvider) {
    return new UserProfileRepository_Factory(contextProvider, userApiServiceProvider, userProfileDataStoreProvider, widgetBroadcasterProvider, networkErrorHandlerProvider);
  }

  public static UserProfileRepository newInstance(Context context, UserApiService userApiService,
      UserProfileDataStore userProfileDataStore, WidgetBroadcaster widgetBroadcaster,
      NetworkErrorHandler networkErrorHandler) {
    return new UserProfileRepository(context, userApiService, userProfileDataStore, widgetBroadcaster, networkErrorHandler);
  }
}
