/*
 * Builds the home streak summary view model from an abstinence stats repository and a user
 * manager. create keeps both providers, and each get reads them in that order and passes the
 * values to newInstance, which calls the constructor directly.
 */
package com.tortelix.bridavik.ui.viewmodels.home;

import com.tortelix.bridavik.repository.AbstinenceStatsRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class HomeStreakSummaryViewModel_Factory implements dagger.internal.Factory<HomeStreakSummaryViewModel> {
  private final Provider<AbstinenceStatsRepository> abstinenceStatsRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Private; create is the only way in, and the two providers stay fixed for the factory's life.
   */
  private HomeStreakSummaryViewModel_Factory(
      Provider<AbstinenceStatsRepository> abstinenceStatsRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    this.abstinenceStatsRepositoryProvider = abstinenceStatsRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public HomeStreakSummaryViewModel get() {
    return newInstance(abstinenceStatsRepositoryProvider.get(), userManagerProvider.get());
  }

  public static HomeStreakSummaryViewModel_Factory create(
      Provider<AbstinenceStatsRepository> abstinenceStatsRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    return new HomeStreakSummaryViewModel_Factory(abstinenceStatsRepositoryProvider, userManagerProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand.
   */
  public static HomeStreakSummaryViewModel newInstance(
      AbstinenceStatsRepository abstinenceStatsRepository, UserManager userManager) {
    return new HomeStreakSummaryViewModel(abstinenceStatsRepository, userManager);
  }
}
