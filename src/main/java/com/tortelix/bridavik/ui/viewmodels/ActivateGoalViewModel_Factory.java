package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.ChallengeRepository;
import com.tortelix.bridavik.utils.UserManager;

import md.d_2;

/**
 * Supplies ActivateGoalViewModel instances; nothing is read from either d_2 until get() runs, so
 * building the factory has no side effects on its dependencies.
 */
public final class ActivateGoalViewModel_Factory implements d_2<ActivateGoalViewModel> {
  private final d_2<ChallengeRepository> challengeRepositoryProvider;

  private final d_2<UserManager> userManagerProvider;

  private ActivateGoalViewModel_Factory(
      d_2<ChallengeRepository> challengeRepositoryProvider,
      d_2<UserManager> userManagerProvider) {
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ActivateGoalViewModel get() {
    // Each call constructs a new view model; arguments follow constructor order: challenge
    // repository, then user manager.
    return newInstance(challengeRepositoryProvider.get(), userManagerProvider.get());
  }

  public static ActivateGoalViewModel_Factory create(
      d_2<ChallengeRepository> challengeRepositoryProvider,
      d_2<UserManager> userManagerProvider) {
    return new ActivateGoalViewModel_Factory(challengeRepositoryProvider, userManagerProvider);
  }

  public static ActivateGoalViewModel newInstance(ChallengeRepository challengeRepository,
      UserManager userManager) {
    return new ActivateGoalViewModel(challengeRepository, userManager);
  }
}
