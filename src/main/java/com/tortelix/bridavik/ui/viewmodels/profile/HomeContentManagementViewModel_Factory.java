/*
 * Builds HomeContentManagementViewModel instances for Dagger. create stores the two providers, and
 * get pulls a preference owner and a user manager from them, then passes both to newInstance,
 * which calls the constructor. newInstance can also be used on its own when the dependencies are
 * already at hand.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.repository.activity.HomeActivityPreferenceOwner;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class HomeContentManagementViewModel_Factory implements dagger.internal.Factory {
  /**
   * This provider is stored untyped, and get casts its result to HomeActivityPreferenceOwner.
   */
  private final Provider preferenceOwnerProvider;

  private final Provider userManagerProvider;

  private HomeContentManagementViewModel_Factory(
      Provider preferenceOwnerProvider,
      Provider userManagerProvider) {
    this.preferenceOwnerProvider = preferenceOwnerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public HomeContentManagementViewModel get() {
    // Each get asks both providers again, so scoping decides whether the dependencies are shared.
    return newInstance((HomeActivityPreferenceOwner) preferenceOwnerProvider.get(), (UserManager) userManagerProvider.get());
  }

  public static HomeContentManagementViewModel_Factory create(
      Provider preferenceOwnerProvider,
      Provider userManagerProvider) {
    return new HomeContentManagementViewModel_Factory(preferenceOwnerProvider, userManagerProvider);
  }

  /**
   * The order must match the constructor: preference owner first, then user manager.
   */
  public static HomeContentManagementViewModel newInstance(
      HomeActivityPreferenceOwner preferenceOwner, UserManager userManager) {
    return new HomeContentManagementViewModel(preferenceOwner, userManager);
  }
}
