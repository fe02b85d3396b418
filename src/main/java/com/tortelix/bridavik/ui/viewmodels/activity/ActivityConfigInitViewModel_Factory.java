/*
 * Builds ActivityConfigInitViewModel instances for Dagger. create wraps three providers in a
 * factory. Each get call then pulls one repository, one user manager and one preferences object
 * from them and hands them to newInstance, which calls the view model constructor. The providers
 * are raw types, so their results are cast only at use, and a provider that yields the wrong type
 * fails with ClassCastException when get runs.
 */
package com.tortelix.bridavik.ui.viewmodels.activity;

import com.tortelix.bridavik.repository.DopamineActivityConfigRepository;
import com.tortelix.bridavik.utils.UserManager;
import com.tortelix.bridavik.utils.preferences.AppPreferences;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ActivityConfigInitViewModel_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private final Provider userManagerProvider;

  private final Provider appPreferencesProvider;

  // Private, so create is the only way to obtain a factory; the providers are stored as given,
  // with no null check.
  private ActivityConfigInitViewModel_Factory(
      Provider repositoryProvider,
      Provider userManagerProvider,
      Provider appPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ActivityConfigInitViewModel get() {
    // Each call asks all three providers again, so whether view models share a repository or user
    // manager depends on how those providers are scoped.
    return newInstance((DopamineActivityConfigRepository) repositoryProvider.get(),
        (UserManager) userManagerProvider.get(), (AppPreferences) appPreferencesProvider.get());
  }

  public static ActivityConfigInitViewModel_Factory create(
      Provider repositoryProvider,
      Provider userManagerProvider,
      Provider appPreferencesProvider) {
    return new ActivityConfigInitViewModel_Factory(repositoryProvider, userManagerProvider, appPreferencesProvider);
  }

  public static ActivityConfigInitViewModel newInstance(
      DopamineActivityConfigRepository repository, UserManager userManager,
      AppPreferences appPreferences) {
    return new ActivityConfigInitViewModel(repository, userManager, appPreferences);
  }
}
