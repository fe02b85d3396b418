/*
 * Builds RelapseProbabilityPredictionViewModel for Dagger from three providers: a reflection
 * repository, an activity config repository and the user manager. create() stores the providers
 * unresolved. get() resolves all three on each call, and newInstance() passes them to the
 * constructor.
 */
package com.tortelix.bridavik.ui.viewmodels;

import com.tortelix.bridavik.repository.DopamineActivityConfigRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineReflectionRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class RelapseProbabilityPredictionViewModel_Factory implements dagger.internal.Factory {
  private final Provider reflectionRepositoryProvider;

  private final Provider activityConfigRepositoryProvider;

  private final Provider userManagerProvider;

  /**
   * Private, so Dagger reaches it only through create(). The fields keep the providers rather than
   * their values, so nothing is resolved until get() runs.
   */
  private RelapseProbabilityPredictionViewModel_Factory(
      Provider reflectionRepositoryProvider,
      Provider activityConfigRepositoryProvider,
      Provider userManagerProvider) {
    this.reflectionRepositoryProvider = reflectionRepositoryProvider;
    this.activityConfigRepositoryProvider = activityConfigRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public RelapseProbabilityPredictionViewModel get() {
    // The order is reflection repository, activity config repository, user manager. Swapping two
    // providers in create() compiles, since all are Provider, but fails here with
    // ClassCastException.
    return newInstance((DopamineReflectionRepository) reflectionRepositoryProvider.get(), (DopamineActivityConfigRepository) activityConfigRepositoryProvider.get(), (UserManager) userManagerProvider.get());
  }

  /**
   * Static entry point for Dagger. It takes the providers in the constructor's order and checks
   * none of them.
   */
  public static RelapseProbabilityPredictionViewModel_Factory create(
      Provider reflectionRepositoryProvider,
      Provider activityConfigRepositoryProvider,
      Provider userManagerProvider) {
    return new RelapseProbabilityPredictionViewModel_Factory(reflectionRepositoryProvider, activityConfigRepositoryProvider, userManagerProvider);
  }

  /**
   * Skips the providers entirely. Its argument order is the constructor's and must match the casts
   * in get().
   */
  public static RelapseProbabilityPredictionViewModel newInstance(
      DopamineReflectionRepository reflectionRepository,
      DopamineActivityConfigRepository activityConfigRepository, UserManager userManager) {
    return new RelapseProbabilityPredictionViewModel(reflectionRepository, activityConfigRepository, userManager);
  }
}
