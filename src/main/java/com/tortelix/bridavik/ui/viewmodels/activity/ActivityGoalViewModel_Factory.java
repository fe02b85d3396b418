/*
 * Builds ActivityGoalViewModel instances for Dagger from a challenge repository provider and a
 * user manager provider. create wraps the two providers in a factory. get pulls one value from
 * each provider, casts it from the raw provider type and hands both to newInstance, which runs the
 * constructor.
 */
package com.tortelix.bridavik.ui.viewmodels.activity;

import com.tortelix.bridavik.repository.ChallengeRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityGoalViewModel_Factory implements dagger.internal.Factory {
  private final Provider challengeRepositoryProvider;

  private final Provider userManagerProvider;

  private ActivityGoalViewModel_Factory(
      Provider challengeRepositoryProvider,
      Provider userManagerProvider) {
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ActivityGoalViewModel get() {
    return newInstance((ChallengeRepository) challengeRepositoryProvider.get(),
        (UserManager) userManagerProvider.get());
  }

  public static ActivityGoalViewModel_Factory create(
      Provider challengeRepositoryProvider,
      Provider userManagerProvider) {
    return new ActivityGoalViewModel_Factory(challengeRepositoryProvider, userManagerProvider);
  }

  // Static and independent of any providers, so callers can build the view model straight from
  // ready dependencies.
  public static ActivityGoalViewModel newInstance(ChallengeRepository challengeRepository,
      UserManager userManager) {
    return new ActivityGoalViewModel(challengeRepository, userManager);
  }
}
