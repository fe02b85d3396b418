package com.tortelix.bridavik.ui.viewmodels.longtermchange;

import com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedReadModel;
import com.tortelix.bridavik.repository.longtermchange.LongTermReviewAccountSource;
import com.tortelix.bridavik.repository.longtermchange.LongTermReviewCoordinator;

import md.d_2;

/**
 * Builds a new LongTermWeeklyReviewViewModel on every get(). Nothing is cached here.
 */
public final class LongTermWeeklyReviewViewModel_Factory implements d_2 {
  private final d_2 ownerProvider;

  private final d_2 longTermChangeProvider;

  private final d_2 accountSourceProvider;

  private LongTermWeeklyReviewViewModel_Factory(
      d_2 ownerProvider,
      d_2 longTermChangeProvider,
      d_2 accountSourceProvider) {
    this.ownerProvider = ownerProvider;
    this.longTermChangeProvider = longTermChangeProvider;
    this.accountSourceProvider = accountSourceProvider;
  }

  @Override
  public LongTermWeeklyReviewViewModel get() {
    // ownerProvider must yield a LongTermReviewCoordinator, not an owner type. Any other type
    // fails with ClassCastException.
    return newInstance((LongTermReviewCoordinator) ownerProvider.get(), (LongTermChangeVerifiedReadModel) longTermChangeProvider.get(), (LongTermReviewAccountSource) accountSourceProvider.get());
  }

  /**
   * The order must be owner, long-term change, account source. A swap compiles but breaks the
   * casts in get().
   */
  public static LongTermWeeklyReviewViewModel_Factory create(
      d_2 ownerProvider,
      d_2 longTermChangeProvider,
      d_2 accountSourceProvider) {
    return new LongTermWeeklyReviewViewModel_Factory(ownerProvider, longTermChangeProvider, accountSourceProvider);
  }

  /**
   * Constructs directly from dependencies that are already resolved, bypassing the providers.
   */
  public static LongTermWeeklyReviewViewModel newInstance(LongTermReviewCoordinator owner,
      LongTermChangeVerifiedReadModel longTermChange, LongTermReviewAccountSource accountSource) {
    return new LongTermWeeklyReviewViewModel(owner, longTermChange, accountSource);
  }
}
