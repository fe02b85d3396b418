/*
 * Builds RelapseRecoveryActionViewModel instances from three providers: create stores them, and
 * each get pulls the repository, user manager and saved state, casts them and passes them to
 * newInstance, which calls the constructor.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.repository.behavior.RelapseRecoveryActionRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class RelapseRecoveryActionViewModel_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private final Provider userManagerProvider;

  private final Provider savedStateHandleProvider;

  /**
   * Private; create is the only way to build one.
   */
  private RelapseRecoveryActionViewModel_Factory(
      Provider repositoryProvider,
      Provider userManagerProvider,
      Provider savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public RelapseRecoveryActionViewModel get() {
    // A fresh view model per call; a provider in the wrong create slot surfaces only here, as a
    // ClassCastException.
    return newInstance((RelapseRecoveryActionRepository) repositoryProvider.get(), (UserManager) userManagerProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static RelapseRecoveryActionViewModel_Factory create(
      Provider repositoryProvider,
      Provider userManagerProvider,
      Provider savedStateHandleProvider) {
    return new RelapseRecoveryActionViewModel_Factory(repositoryProvider, userManagerProvider, savedStateHandleProvider);
  }

  /**
   * Bypasses providers for callers that already hold the three dependencies; arguments go to the
   * constructor unchecked.
   */
  public static RelapseRecoveryActionViewModel newInstance(
      RelapseRecoveryActionRepository repository, UserManager userManager,
      SavedStateHandle savedState) {
    return new RelapseRecoveryActionViewModel(repository, userManager, savedState);
  }
}
