package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.repository.activity.HomeActivityPreferenceOwner;
import com.tortelix.bridavik.utils.UserManager;

import di.Provider2;

/**
 * Builds HomeContentManagementViewModel. Each get() pulls a fresh value from both providers, so
 * sharing depends on their scopes.
 */
public final class HomeContentManagementViewModel_Factory implements Provider2 {
  private final Provider2 preferenceOwnerProvider;

  private final Provider2 userManagerProvider;

  private HomeContentManagementViewModel_Factory(
      Provider2 preferenceOwnerProvider,
      Provider2 userManagerProvider) {
    this.preferenceOwnerProvider = preferenceOwnerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public HomeContentManagementViewModel get() {
    // A provider yielding another type throws ClassCastException. The argument order must match
    // newInstance.
    return newInstance((HomeActivityPreferenceOwner) preferenceOwnerProvider.get(), (UserManager) userManagerProvider.get());
  }

  public static HomeContentManagementViewModel_Factory create(
      Provider2 preferenceOwnerProvider,
      Provider2 userManagerProvider) {
    return new HomeContentManagementViewModel_Factory(preferenceOwnerProvider, userManagerProvider);
  }

  public static HomeContentManagementViewModel newInstance(
      HomeActivityPreferenceOwner preferenceOwner, UserManager userManager) {
    return new HomeContentManagementViewModel(preferenceOwner, userManager);
  }
}
