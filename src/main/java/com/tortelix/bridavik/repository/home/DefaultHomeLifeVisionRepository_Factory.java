package com.tortelix.bridavik.repository.home;

import com.tortelix.bridavik.repository.YearReasonRepository;
import com.tortelix.bridavik.utils.UserManager;

import md.d_2;

/**
 * Builds a new DefaultHomeLifeVisionRepository on every get(), fetching both providers each time;
 * it does no caching of its own.
 */
public final class DefaultHomeLifeVisionRepository_Factory implements d_2 {
  private final d_2 yearReasonRepositoryProvider;

  private final d_2 userManagerProvider;

  private DefaultHomeLifeVisionRepository_Factory(
      d_2 yearReasonRepositoryProvider,
      d_2 userManagerProvider) {
    this.yearReasonRepositoryProvider = yearReasonRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public DefaultHomeLifeVisionRepository get() {
    // The casts throw ClassCastException if either provider is wired to something other than
    // YearReasonRepository or UserManager.
    return newInstance((YearReasonRepository) yearReasonRepositoryProvider.get(),
        (UserManager) userManagerProvider.get());
  }

  public static DefaultHomeLifeVisionRepository_Factory create(
      d_2 yearReasonRepositoryProvider,
      d_2 userManagerProvider) {
    return new DefaultHomeLifeVisionRepository_Factory(yearReasonRepositoryProvider, userManagerProvider);
  }

  public static DefaultHomeLifeVisionRepository newInstance(
      YearReasonRepository yearReasonRepository, UserManager userManager) {
    return new DefaultHomeLifeVisionRepository(yearReasonRepository, userManager);
  }
}
