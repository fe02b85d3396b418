/*
 * Builds an ActivateGoalViewModel from a challenge repository and a user manager, both taken from
 * the Providers passed to create(). get() reads the Providers and forwards the results to
 * newInstance(), which calls the constructor. The constructor is private, so create() is the only
 * entry point.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.ChallengeRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

/**
 * Supplies ActivateGoalViewModel instances; nothing is read from either Provider until get() runs, so
 * building the factory has no side effects on its dependencies.
 */
public final class ActivateGoalViewModel_Factory implements dagger.internal.Factory<ActivateGoalViewModel> {
  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private ActivateGoalViewModel_Factory(
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ActivateGoalViewModel get() {
    // Every call asks both Providers again and returns a new ViewModel, so nothing is cached here.
    // The challenge repository is fetched before the user manager because Java evaluates arguments
    // left to right.
    return newInstance(challengeRepositoryProvider.get(), userManagerProvider.get());
  }

  public static ActivateGoalViewModel_Factory create(
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    return new ActivateGoalViewModel_Factory(challengeRepositoryProvider, userManagerProvider);
  }

  /**
   * Callers that already hold the dependencies can build the ViewModel directly, without going
   * through any Provider.
   */
  public static ActivateGoalViewModel newInstance(ChallengeRepository challengeRepository,
      UserManager userManager) {
    return new ActivateGoalViewModel(challengeRepository, userManager);
  }
}
