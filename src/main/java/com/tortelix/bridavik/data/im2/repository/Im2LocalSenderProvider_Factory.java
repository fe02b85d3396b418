/*
 * Builds an Im2LocalSenderProvider from three suppliers: the current user id provider, the user
 * nickname provider and the user profile data store. create keeps the suppliers. Each get call
 * reads them in that order, casts the results and hands them to newInstance, which constructs a
 * new Im2LocalSenderProvider.
 */
package com.tortelix.bridavik.data.im2.repository;

import com.tortelix.bridavik.repository.UserProfileDataStore;
import com.tortelix.bridavik.ui.features.im2.viewmodels.Im2CurrentUserIdProvider;
import com.tortelix.bridavik.utils.security.UserNicknameProvider;

import dagger.internal.Provider;

public final class Im2LocalSenderProvider_Factory implements dagger.internal.Factory {
  private final Provider currentUserIdProvider;
  private final Provider userNicknameProvider;
  private final Provider userProfileDataStoreProvider;

  private Im2LocalSenderProvider_Factory(Provider currentUserIdProvider,
      Provider userNicknameProvider,
      Provider userProfileDataStoreProvider) {
    this.currentUserIdProvider = currentUserIdProvider;
    this.userNicknameProvider = userNicknameProvider;
    this.userProfileDataStoreProvider = userProfileDataStoreProvider;
  }

  @Override
  public Im2LocalSenderProvider get() {
    // Argument order here must match newInstance and the constructor. The casts are unchecked
    // until runtime, so a supplier bound to another type fails with ClassCastException on this
    // call.
    return newInstance((Im2CurrentUserIdProvider) currentUserIdProvider.get(),
        (UserNicknameProvider) userNicknameProvider.get(),
        (UserProfileDataStore) userProfileDataStoreProvider.get());
  }

  public static Im2LocalSenderProvider_Factory create(
      Provider currentUserIdProvider,
      Provider userNicknameProvider,
      Provider userProfileDataStoreProvider) {
    return new Im2LocalSenderProvider_Factory(currentUserIdProvider, userNicknameProvider, userProfileDataStoreProvider);
  }

  public static Im2LocalSenderProvider newInstance(Im2CurrentUserIdProvider currentUserIdProvider,
      UserNicknameProvider userNicknameProvider, UserProfileDataStore userProfileDataStore) {
    return new Im2LocalSenderProvider(currentUserIdProvider, userNicknameProvider, userProfileDataStore);
  }
}
