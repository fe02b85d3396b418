package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.YearReasonRepository;
import com.tortelix.bridavik.utils.UserManager;
import com.tortelix.bridavik.utils.preferences.AppPreferences;

import inject.Provider2;

/**
 * 首页年度目标提醒 ViewModel 的 Factory
 * 为 ViewModel 提供依赖注入
 */
public final class HomeGoalReminderViewModel_Factory implements Provider2 {
  /**
   * The three providers are held unresolved. The repository, user manager and preferences are
   * fetched only when get() runs.
   */
  private final Provider2 yearReasonRepositoryProvider;

  private final Provider2 userManagerProvider;

  private final Provider2 appPreferencesProvider;

  private HomeGoalReminderViewModel_Factory(
      Provider2 yearReasonRepositoryProvider,
      Provider2 userManagerProvider,
      Provider2 appPreferencesProvider) {
    this.yearReasonRepositoryProvider = yearReasonRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public HomeGoalReminderViewModel get() {
    // Every call yields a new HomeGoalReminderViewModel. A provider that returns another type
    // fails here with ClassCastException.
    return newInstance((YearReasonRepository) yearReasonRepositoryProvider.get(), (UserManager) userManagerProvider.get(), (AppPreferences) appPreferencesProvider.get());
  }

  public static HomeGoalReminderViewModel_Factory create(
      Provider2 yearReasonRepositoryProvider,
      Provider2 userManagerProvider,
      Provider2 appPreferencesProvider) {
    return new HomeGoalReminderViewModel_Factory(yearReasonRepositoryProvider, userManagerProvider, appPreferencesProvider);
  }

  /**
   * Parameter order mirrors the HomeGoalReminderViewModel constructor: repository, user manager,
   * then preferences.
   */
  public static HomeGoalReminderViewModel newInstance(YearReasonRepository yearReasonRepository,
      UserManager userManager, AppPreferences appPreferences) {
    return new HomeGoalReminderViewModel(yearReasonRepository, userManager, appPreferences);
  }
}
