/*
 * Builds an AchievementViewModel by pulling an achievement repository and a user manager from the
 * Providers given to create(), then handing both to the constructor in newInstance(). The
 * constructor is private, so create() is the only way to get a factory.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.AchievementRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

/**
 * Supplies AchievementViewModel instances; both dependencies come from Provider fields and are read
 * only when get() runs, never in the constructor.
 */
public final class AchievementViewModel_Factory implements dagger.internal.Factory<AchievementViewModel> {
  private final Provider<AchievementRepository> repositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private AchievementViewModel_Factory(Provider<AchievementRepository> repositoryProvider,
      Provider<UserManager> userManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AchievementViewModel get() {
    // Each call fetches both dependencies again and constructs a new ViewModel, so two calls give
    // two distinct instances. Java evaluates the arguments left to right, so the repository is
    // fetched before the user manager.
    return newInstance(repositoryProvider.get(), userManagerProvider.get());
  }

  public static AchievementViewModel_Factory create(
      Provider<AchievementRepository> repositoryProvider,
      Provider<UserManager> userManagerProvider) {
    return new AchievementViewModel_Factory(repositoryProvider, userManagerProvider);
  }

  public static AchievementViewModel newInstance(AchievementRepository repository,
      UserManager userManager) {
    return new AchievementViewModel(repository, userManager);
  }
}
