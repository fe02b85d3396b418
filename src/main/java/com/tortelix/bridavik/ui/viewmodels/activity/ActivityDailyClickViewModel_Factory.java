/*
 * Builds ActivityDailyClickViewModel instances for Dagger. create stores a repository provider and
 * a user manager provider. Each get call takes one object from each provider, casts it from the
 * raw provider type and passes both to newInstance, which calls the constructor.
 */
package com.tortelix.bridavik.ui.viewmodels.activity;

import com.tortelix.bridavik.repository.ActivityDailyClickRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ActivityDailyClickViewModel_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private final Provider userManagerProvider;

  private ActivityDailyClickViewModel_Factory(
      Provider repositoryProvider,
      Provider userManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ActivityDailyClickViewModel get() {
    // Both providers are queried on every call, so a wrong binding surfaces here as a
    // ClassCastException rather than at create.
    return newInstance((ActivityDailyClickRepository) repositoryProvider.get(),
        (UserManager) userManagerProvider.get());
  }

  public static ActivityDailyClickViewModel_Factory create(
      Provider repositoryProvider,
      Provider userManagerProvider) {
    return new ActivityDailyClickViewModel_Factory(repositoryProvider, userManagerProvider);
  }

  public static ActivityDailyClickViewModel newInstance(ActivityDailyClickRepository repository,
      UserManager userManager) {
    return new ActivityDailyClickViewModel(repository, userManager);
  }
}
