package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.AbstinenceStatsRepository;
import com.tortelix.bridavik.repository.EarlyRiseCheckinRepository;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository;
import com.tortelix.bridavik.utils.UserManager;

import md.d_2;

public final class DopamineCalendarViewModel_Factory implements d_2 {
  private final d_2 dopamineStatsRepositoryProvider;

  private final d_2 customCheckinRepositoryProvider;

  private final d_2 abstinenceStatsRepositoryProvider;

  private final d_2 earlyRiseCheckinRepositoryProvider;

  private final d_2 userManagerProvider;

  /**
   * Holds providers, not instances, so no dependency is obtained until get() runs.
   */
  private DopamineCalendarViewModel_Factory(
      d_2 dopamineStatsRepositoryProvider,
      d_2 customCheckinRepositoryProvider,
      d_2 abstinenceStatsRepositoryProvider,
      d_2 earlyRiseCheckinRepositoryProvider,
      d_2 userManagerProvider) {
    this.dopamineStatsRepositoryProvider = dopamineStatsRepositoryProvider;
    this.customCheckinRepositoryProvider = customCheckinRepositoryProvider;
    this.abstinenceStatsRepositoryProvider = abstinenceStatsRepositoryProvider;
    this.earlyRiseCheckinRepositoryProvider = earlyRiseCheckinRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public DopamineCalendarViewModel get() {
    // Every call asks all five providers again and returns a fresh view model. Casts follow the
    // constructor's parameter order; a provider of the wrong type throws ClassCastException.
    return newInstance((DopamineStatsRepository) dopamineStatsRepositoryProvider.get(), (CustomCheckinRepository) customCheckinRepositoryProvider.get(), (AbstinenceStatsRepository) abstinenceStatsRepositoryProvider.get(), (EarlyRiseCheckinRepository) earlyRiseCheckinRepositoryProvider.get(), (UserManager) userManagerProvider.get());
  }

  /**
   * All parameters share one type, so swapped arguments still compile. Keep the order: dopamine
   * stats, custom check-in, abstinence stats, early rise check-in, user manager.
   */
  public static DopamineCalendarViewModel_Factory create(
      d_2 dopamineStatsRepositoryProvider,
      d_2 customCheckinRepositoryProvider,
      d_2 abstinenceStatsRepositoryProvider,
      d_2 earlyRiseCheckinRepositoryProvider,
      d_2 userManagerProvider) {
    return new DopamineCalendarViewModel_Factory(dopamineStatsRepositoryProvider, customCheckinRepositoryProvider, abstinenceStatsRepositoryProvider, earlyRiseCheckinRepositoryProvider, userManagerProvider);
  }

  /**
   * Builds the view model directly from instances, bypassing the providers.
   */
  public static DopamineCalendarViewModel newInstance(
      DopamineStatsRepository dopamineStatsRepository,
      CustomCheckinRepository customCheckinRepository,
      AbstinenceStatsRepository abstinenceStatsRepository,
      EarlyRiseCheckinRepository earlyRiseCheckinRepository, UserManager userManager) {
    return new DopamineCalendarViewModel(dopamineStatsRepository, customCheckinRepository, abstinenceStatsRepository, earlyRiseCheckinRepository, userManager);
  }
}
