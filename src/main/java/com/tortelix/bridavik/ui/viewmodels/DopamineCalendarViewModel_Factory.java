/*
 * Builds DopamineCalendarViewModel from five providers kept in final fields. create wraps the
 * providers in a new factory, and get pulls one value from each provider and hands them to
 * newInstance. newInstance calls the constructor directly, so it can also be used without any
 * providers. The factory holds no other state between calls.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.AbstinenceStatsRepository;
import com.tortelix.bridavik.repository.EarlyRiseCheckinRepository;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class DopamineCalendarViewModel_Factory implements dagger.internal.Factory {
  private final Provider dopamineStatsRepositoryProvider;

  private final Provider customCheckinRepositoryProvider;

  private final Provider abstinenceStatsRepositoryProvider;

  private final Provider earlyRiseCheckinRepositoryProvider;

  private final Provider userManagerProvider;

  /**
   * The constructor is private, so create is the only way to build the factory. Parameter order
   * must match the field meanings: all five are untyped Provider values, so a swap would still
   * compile.
   */
  private DopamineCalendarViewModel_Factory(
      Provider dopamineStatsRepositoryProvider,
      Provider customCheckinRepositoryProvider,
      Provider abstinenceStatsRepositoryProvider,
      Provider earlyRiseCheckinRepositoryProvider,
      Provider userManagerProvider) {
    this.dopamineStatsRepositoryProvider = dopamineStatsRepositoryProvider;
    this.customCheckinRepositoryProvider = customCheckinRepositoryProvider;
    this.abstinenceStatsRepositoryProvider = abstinenceStatsRepositoryProvider;
    this.earlyRiseCheckinRepositoryProvider = earlyRiseCheckinRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public DopamineCalendarViewModel get() {
    // The providers are read left to right on every call, and each raw result is cast. A provider
    // of the wrong type therefore fails here with a ClassCastException, not at build time.
    return newInstance((DopamineStatsRepository) dopamineStatsRepositoryProvider.get(), (CustomCheckinRepository) customCheckinRepositoryProvider.get(), (AbstinenceStatsRepository) abstinenceStatsRepositoryProvider.get(), (EarlyRiseCheckinRepository) earlyRiseCheckinRepositoryProvider.get(), (UserManager) userManagerProvider.get());
  }

  public static DopamineCalendarViewModel_Factory create(
      Provider dopamineStatsRepositoryProvider,
      Provider customCheckinRepositoryProvider,
      Provider abstinenceStatsRepositoryProvider,
      Provider earlyRiseCheckinRepositoryProvider,
      Provider userManagerProvider) {
    return new DopamineCalendarViewModel_Factory(dopamineStatsRepositoryProvider, customCheckinRepositoryProvider, abstinenceStatsRepositoryProvider, earlyRiseCheckinRepositoryProvider, userManagerProvider);
  }

  /**
   * Argument order mirrors the DopamineCalendarViewModel constructor exactly, and the values are
   * passed on unchecked.
   */
  public static DopamineCalendarViewModel newInstance(
      DopamineStatsRepository dopamineStatsRepository,
      CustomCheckinRepository customCheckinRepository,
      AbstinenceStatsRepository abstinenceStatsRepository,
      EarlyRiseCheckinRepository earlyRiseCheckinRepository, UserManager userManager) {
    return new DopamineCalendarViewModel(dopamineStatsRepository, customCheckinRepository, abstinenceStatsRepository, earlyRiseCheckinRepository, userManager);
  }
}
