package com.tortelix.bridavik.ui.viewmodels.activity;

import com.tortelix.bridavik.repository.ActivityDailyClickRepository;
import com.tortelix.bridavik.utils.UserManager;

import inject.Provider2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ActivityDailyClickViewModel_Factory implements Provider2 {
  private final Provider2 repositoryProvider;

  private final Provider2 userManagerProvider;

  private ActivityDailyClickViewModel_Factory(
      Provider2 repositoryProvider,
      Provider2 userManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ActivityDailyClickViewModel get() {
    // Dependencies are resolved on every call in constructor order. A mistyped provider throws
    // ClassCastException here.
    return newInstance((ActivityDailyClickRepository) repositoryProvider.get(),
        (UserManager) userManagerProvider.get());
  }

  public static ActivityDailyClickViewModel_Factory create(
      Provider2 repositoryProvider,
      Provider2 userManagerProvider) {
    return new ActivityDailyClickViewModel_Factory(repositoryProvider, userManagerProvider);
  }

  // Direct construction from ready dependencies, skipping the providers.
  public static ActivityDailyClickViewModel newInstance(ActivityDailyClickRepository repository,
      UserManager userManager) {
    return new ActivityDailyClickViewModel(repository, userManager);
  }
}
