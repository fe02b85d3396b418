/*
 * Builds the daily check-in view model from three providers: a check-in day repository, a custom
 * check-in repository and a user manager. create stores them, and get pulls one value from each on
 * every call and hands all three to newInstance in constructor order.
 */
package com.tortelix.bridavik.ui.viewmodels.home;

import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineCheckinDayRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class HomeDailyCheckinViewModel_Factory implements dagger.internal.Factory<HomeDailyCheckinViewModel> {
  private final Provider<DopamineCheckinDayRepository> checkinDayRepositoryProvider;

  private final Provider<CustomCheckinRepository> customCheckinRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Private, so create is the only entry; the three providers are kept for the factory's lifetime
   * and read again on every get.
   */
  private HomeDailyCheckinViewModel_Factory(
      Provider<DopamineCheckinDayRepository> checkinDayRepositoryProvider,
      Provider<CustomCheckinRepository> customCheckinRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    this.checkinDayRepositoryProvider = checkinDayRepositoryProvider;
    this.customCheckinRepositoryProvider = customCheckinRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public HomeDailyCheckinViewModel get() {
    // Providers are queried left to right, day repository first, so any work they do runs in that
    // order before the view model is built.
    return newInstance(checkinDayRepositoryProvider.get(), customCheckinRepositoryProvider.get(), userManagerProvider.get());
  }

  public static HomeDailyCheckinViewModel_Factory create(
      Provider<DopamineCheckinDayRepository> checkinDayRepositoryProvider,
      Provider<CustomCheckinRepository> customCheckinRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    return new HomeDailyCheckinViewModel_Factory(checkinDayRepositoryProvider, customCheckinRepositoryProvider, userManagerProvider);
  }

  public static HomeDailyCheckinViewModel newInstance(
      DopamineCheckinDayRepository checkinDayRepository,
      CustomCheckinRepository customCheckinRepository, UserManager userManager) {
    return new HomeDailyCheckinViewModel(checkinDayRepository, customCheckinRepository, userManager);
  }
}
