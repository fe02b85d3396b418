/*
 * Builds PersonalizationConsentViewModel instances for Dagger. create keeps a user manager
 * provider and a lifecycle provider, and get reads both and passes them to newInstance, which
 * calls the constructor. newInstance can be called directly when both dependencies already exist.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class PersonalizationConsentViewModel_Factory implements dagger.internal.Factory {
  private final Provider userManagerProvider;

  /**
   * This field holds the provider whose value get casts to BehaviorEpisodeLifecycle and passes as
   * the lifecycleCoordinator argument.
   */
  private final Provider lifecycleProvider;

  private PersonalizationConsentViewModel_Factory(Provider userManagerProvider,
      Provider lifecycleProvider) {
    this.userManagerProvider = userManagerProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public PersonalizationConsentViewModel get() {
    // Each get queries both providers again. Whether the values are shared depends on provider
    // scope.
    return newInstance((UserManager) userManagerProvider.get(), (BehaviorEpisodeLifecycle) lifecycleProvider.get());
  }

  public static PersonalizationConsentViewModel_Factory create(
      Provider userManagerProvider,
      Provider lifecycleProvider) {
    return new PersonalizationConsentViewModel_Factory(userManagerProvider, lifecycleProvider);
  }

  /**
   * The argument order must match the constructor: user manager, then the lifecycle coordinator.
   */
  public static PersonalizationConsentViewModel newInstance(UserManager userManager,
      BehaviorEpisodeLifecycle lifecycleCoordinator) {
    return new PersonalizationConsentViewModel(userManager, lifecycleCoordinator);
  }
}
