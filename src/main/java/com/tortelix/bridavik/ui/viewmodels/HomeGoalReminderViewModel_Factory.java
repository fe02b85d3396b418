/*
 * Builds HomeGoalReminderViewModel objects. create stores three raw providers for the year-reason
 * repository, the user manager and the app preferences. Each get call asks each provider for a
 * value, casts the values to those types, and passes them to newInstance in that order, which
 * calls the constructor. So every get yields a new view model.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.YearReasonRepository;
import com.tortelix.bridavik.utils.UserManager;
import com.tortelix.bridavik.utils.preferences.AppPreferences;

import dagger.internal.Provider;

/**
 * 首页年度目标提醒 ViewModel 的 Factory
 * 为 ViewModel 提供依赖注入
 */
public final class HomeGoalReminderViewModel_Factory implements dagger.internal.Factory {
  private final Provider yearReasonRepositoryProvider;

  private final Provider userManagerProvider;

  /**
   * Third argument in every parameter list, after the repository and the user manager.
   */
  private final Provider appPreferencesProvider;

  private HomeGoalReminderViewModel_Factory(
      Provider yearReasonRepositoryProvider,
      Provider userManagerProvider,
      Provider appPreferencesProvider) {
    this.yearReasonRepositoryProvider = yearReasonRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public HomeGoalReminderViewModel get() {
    // The casts follow the constructor's parameter order. If a provider was wired to a different
    // type, this line throws ClassCastException on the first request rather than when the factory
    // is created.
    return newInstance((YearReasonRepository) yearReasonRepositoryProvider.get(), (UserManager) userManagerProvider.get(), (AppPreferences) appPreferencesProvider.get());
  }

  public static HomeGoalReminderViewModel_Factory create(
      Provider yearReasonRepositoryProvider,
      Provider userManagerProvider,
      Provider appPreferencesProvider) {
    return new HomeGoalReminderViewModel_Factory(yearReasonRepositoryProvider, userManagerProvider, appPreferencesProvider);
  }

  /**
   * Static entry point that constructs the view model directly from already resolved dependencies.
   */
  public static HomeGoalReminderViewModel newInstance(YearReasonRepository yearReasonRepository,
      UserManager userManager, AppPreferences appPreferences) {
    return new HomeGoalReminderViewModel(yearReasonRepository, userManager, appPreferences);
  }
}
