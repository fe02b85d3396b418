/*
 * Builds PinnedHomeActivitiesViewModel from two Providers that create() captures once. On each
 * get() call, both Providers are asked for their current values. Those values are cast to
 * HomeActivityPreferenceOwner and UserManager and passed to newInstance(), so every call
 * constructs a separate view model.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.repository.activity.HomeActivityPreferenceOwner;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class PinnedHomeActivitiesViewModel_Factory implements dagger.internal.Factory {
  private final Provider ownerProvider;

  private final Provider userManagerProvider;

  private PinnedHomeActivitiesViewModel_Factory(
      Provider ownerProvider,
      Provider userManagerProvider) {
    this.ownerProvider = ownerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public PinnedHomeActivitiesViewModel get() {
    // Java evaluates the arguments left to right, so owner is fetched before userManager. A
    // Provider that yields another type makes its cast throw ClassCastException.
    return newInstance((HomeActivityPreferenceOwner) ownerProvider.get(), (UserManager) userManagerProvider.get());
  }

  public static PinnedHomeActivitiesViewModel_Factory create(
      Provider ownerProvider,
      Provider userManagerProvider) {
    return new PinnedHomeActivitiesViewModel_Factory(ownerProvider, userManagerProvider);
  }

  /**
   * Builds the view model directly from ready dependencies, without going through Provider.
   */
  public static PinnedHomeActivitiesViewModel newInstance(HomeActivityPreferenceOwner owner,
      UserManager userManager) {
    return new PinnedHomeActivitiesViewModel(owner, userManager);
  }
}
