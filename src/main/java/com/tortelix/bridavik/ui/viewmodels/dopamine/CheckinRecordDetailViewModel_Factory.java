/*
 * Builds CheckinRecordDetailViewModel for Dagger from five providers covering reflections,
 * check-in days, the user manager, app preferences and custom check-ins. create only stores the
 * providers. get queries each provider and passes the results to newInstance, which calls the
 * constructor, so every get yields a fresh view model. newInstance can also be called directly
 * with ready dependencies.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine;

import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineCheckinDayRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineReflectionRepository;
import com.tortelix.bridavik.utils.UserManager;
import com.tortelix.bridavik.utils.preferences.AppPreferences;

import dagger.internal.Provider;

public final class CheckinRecordDetailViewModel_Factory implements dagger.internal.Factory {
  /**
   * Each provider field matches one constructor parameter, and the field order mirrors the
   * argument order used in get.
   */
  private final Provider reflectionRepositoryProvider;

  private final Provider checkinDayRepositoryProvider;

  private final Provider userManagerProvider;

  private final Provider appPreferencesProvider;

  private final Provider customCheckinRepositoryProvider;

  private CheckinRecordDetailViewModel_Factory(
      Provider reflectionRepositoryProvider,
      Provider checkinDayRepositoryProvider,
      Provider userManagerProvider, Provider appPreferencesProvider,
      Provider customCheckinRepositoryProvider) {
    this.reflectionRepositoryProvider = reflectionRepositoryProvider;
    this.checkinDayRepositoryProvider = checkinDayRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.customCheckinRepositoryProvider = customCheckinRepositoryProvider;
  }

  @Override
  public CheckinRecordDetailViewModel get() {
    // The cast order must match the newInstance signature: reflection repository, check-in day
    // repository, user manager, preferences, then custom check-in repository. Providers are
    // queried left to right, so the reflection repository is obtained first.
    return newInstance((DopamineReflectionRepository) reflectionRepositoryProvider.get(), (DopamineCheckinDayRepository) checkinDayRepositoryProvider.get(), (UserManager) userManagerProvider.get(), (AppPreferences) appPreferencesProvider.get(), (CustomCheckinRepository) customCheckinRepositoryProvider.get());
  }

  /**
   * Stores the providers without calling them. All parameters are raw Provider, so swapped
   * arguments compile and only fail at the casts in get().
   */
  public static CheckinRecordDetailViewModel_Factory create(
      Provider reflectionRepositoryProvider,
      Provider checkinDayRepositoryProvider,
      Provider userManagerProvider, Provider appPreferencesProvider,
      Provider customCheckinRepositoryProvider) {
    return new CheckinRecordDetailViewModel_Factory(reflectionRepositoryProvider, checkinDayRepositoryProvider, userManagerProvider, appPreferencesProvider, customCheckinRepositoryProvider);
  }

  /**
   * Skips the providers and takes ready dependencies in the same order that get uses.
   */
  public static CheckinRecordDetailViewModel newInstance(
      DopamineReflectionRepository reflectionRepository,
      DopamineCheckinDayRepository checkinDayRepository, UserManager userManager,
      AppPreferences appPreferences, CustomCheckinRepository customCheckinRepository) {
    return new CheckinRecordDetailViewModel(reflectionRepository, checkinDayRepository, userManager, appPreferences, customCheckinRepository);
  }
}
