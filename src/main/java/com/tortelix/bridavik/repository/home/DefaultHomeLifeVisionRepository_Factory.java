/*
 * Builds DefaultHomeLifeVisionRepository instances from two providers, one for the year-reason
 * repository and one for the user manager. get() pulls a value from each provider on every call
 * and hands both to newInstance, so nothing is cached in this factory. Sharing one repository
 * comes from the singleton binding in HomeLifeVisionRepositoryModule.
 */
package com.tortelix.bridavik.repository.home;

import com.tortelix.bridavik.repository.YearReasonRepository;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class DefaultHomeLifeVisionRepository_Factory implements dagger.internal.Factory {
  private final Provider yearReasonRepositoryProvider;

  private final Provider userManagerProvider;

  private DefaultHomeLifeVisionRepository_Factory(
      Provider yearReasonRepositoryProvider,
      Provider userManagerProvider) {
    this.yearReasonRepositoryProvider = yearReasonRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public DefaultHomeLifeVisionRepository get() {
    // The providers are raw, so each result is cast. A provider that returns an unexpected type
    // fails here with ClassCastException, and arguments are fetched left to right.
    return newInstance((YearReasonRepository) yearReasonRepositoryProvider.get(),
        (UserManager) userManagerProvider.get());
  }

  public static DefaultHomeLifeVisionRepository_Factory create(
      Provider yearReasonRepositoryProvider,
      Provider userManagerProvider) {
    return new DefaultHomeLifeVisionRepository_Factory(yearReasonRepositoryProvider, userManagerProvider);
  }

  public static DefaultHomeLifeVisionRepository newInstance(
      YearReasonRepository yearReasonRepository, UserManager userManager) {
    return new DefaultHomeLifeVisionRepository(yearReasonRepository, userManager);
  }
}
