/*
 * Builds DopamineScoreCalculationViewModel from three providers: a reflection repository, an
 * activity config repository and a user manager. create stores them in a new factory, and get
 * fetches one value from each, in that order, and passes them to newInstance, which calls the
 * constructor directly. The factory keeps no other state.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.DopamineActivityConfigRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineReflectionRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class DopamineScoreCalculationViewModel_Factory implements dagger.internal.Factory {
  private final Provider dopamineReflectionRepositoryProvider;

  private final Provider activityConfigRepositoryProvider;

  private final Provider userManagerProvider;

  /**
   * The constructor is private, so create is the only entry point. The three parameters are all
   * raw Provider values, so their order must match the fields, or the casts in get fail at run
   * time.
   */
  private DopamineScoreCalculationViewModel_Factory(
      Provider dopamineReflectionRepositoryProvider,
      Provider activityConfigRepositoryProvider,
      Provider userManagerProvider) {
    this.dopamineReflectionRepositoryProvider = dopamineReflectionRepositoryProvider;
    this.activityConfigRepositoryProvider = activityConfigRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public DopamineScoreCalculationViewModel get() {
    // Each call reads every provider again and builds a new view model. A provider of the wrong
    // type fails its cast with a ClassCastException.
    return newInstance((DopamineReflectionRepository) dopamineReflectionRepositoryProvider.get(), (DopamineActivityConfigRepository) activityConfigRepositoryProvider.get(), (UserManager) userManagerProvider.get());
  }

  public static DopamineScoreCalculationViewModel_Factory create(
      Provider dopamineReflectionRepositoryProvider,
      Provider activityConfigRepositoryProvider,
      Provider userManagerProvider) {
    return new DopamineScoreCalculationViewModel_Factory(dopamineReflectionRepositoryProvider, activityConfigRepositoryProvider, userManagerProvider);
  }

  public static DopamineScoreCalculationViewModel newInstance(
      DopamineReflectionRepository dopamineReflectionRepository,
      DopamineActivityConfigRepository activityConfigRepository, UserManager userManager) {
    return new DopamineScoreCalculationViewModel(dopamineReflectionRepository, activityConfigRepository, userManager);
  }
}
