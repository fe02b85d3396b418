package com.tortelix.bridavik.ui.viewmodels.activity;

import com.tortelix.bridavik.repository.ChallengeRepository;
import com.tortelix.bridavik.utils.UserManager;

import inject.Provider2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityGoalViewModel_Factory implements Provider2 {
  private final Provider2 challengeRepositoryProvider;

  private final Provider2 userManagerProvider;

  private ActivityGoalViewModel_Factory(
      Provider2 challengeRepositoryProvider,
      Provider2 userManagerProvider) {
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ActivityGoalViewModel get() {
    // Dependencies are resolved on every call in constructor order. A mistyped provider throws
    // ClassCastException here.
    return newInstance((ChallengeRepository) challengeRepositoryProvider.get(),
        (UserManager) userManagerProvider.get());
  }

  public static ActivityGoalViewModel_Factory create(
      Provider2 challengeRepositoryProvider,
      Provider2 userManagerProvider) {
    return new ActivityGoalViewModel_Factory(challengeRepositoryProvider, userManagerProvider);
  }

  // Direct construction from ready dependencies, skipping the providers.
  public static ActivityGoalViewModel newInstance(ChallengeRepository challengeRepository,
      UserManager userManager) {
    return new ActivityGoalViewModel(challengeRepository, userManager);
  }
}
