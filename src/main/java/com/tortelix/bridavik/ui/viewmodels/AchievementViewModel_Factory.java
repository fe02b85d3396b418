package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.AchievementRepository;
import com.tortelix.bridavik.utils.UserManager;

import md.d_2;

/**
 * Supplies AchievementViewModel instances; both dependencies come from d_2 fields and are read
 * only when get() runs, never in the constructor.
 */
public final class AchievementViewModel_Factory implements d_2<AchievementViewModel> {
  private final d_2<AchievementRepository> repositoryProvider;

  private final d_2<UserManager> userManagerProvider;

  private AchievementViewModel_Factory(d_2<AchievementRepository> repositoryProvider,
      d_2<UserManager> userManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AchievementViewModel get() {
    // Each call constructs a new AchievementViewModel, with arguments in constructor order:
    // repository, then user manager.
    return newInstance(repositoryProvider.get(), userManagerProvider.get());
  }

  public static AchievementViewModel_Factory create(
      d_2<AchievementRepository> repositoryProvider,
      d_2<UserManager> userManagerProvider) {
    return new AchievementViewModel_Factory(repositoryProvider, userManagerProvider);
  }

  public static AchievementViewModel newInstance(AchievementRepository repository,
      UserManager userManager) {
    return new AchievementViewModel(repository, userManager);
  }
}
