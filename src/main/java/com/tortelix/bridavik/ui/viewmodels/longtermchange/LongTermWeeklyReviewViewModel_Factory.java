/*
 * Builds LongTermWeeklyReviewViewModel for Dagger from three providers stored by create. Each get
 * call reads the owner, long-term change and account source providers, casts each value and passes
 * them to newInstance, which constructs a new view model per call.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange;

import com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedReadModel;
import com.tortelix.bridavik.repository.longtermchange.LongTermReviewAccountSource;
import com.tortelix.bridavik.repository.longtermchange.LongTermReviewCoordinator;

import dagger.internal.Provider;

public final class LongTermWeeklyReviewViewModel_Factory implements dagger.internal.Factory {
  /**
   * This field is named for the owner, but get casts its value to LongTermReviewCoordinator.
   */
  private final Provider ownerProvider;

  private final Provider longTermChangeProvider;

  private final Provider accountSourceProvider;

  private LongTermWeeklyReviewViewModel_Factory(
      Provider ownerProvider,
      Provider longTermChangeProvider,
      Provider accountSourceProvider) {
    this.ownerProvider = ownerProvider;
    this.longTermChangeProvider = longTermChangeProvider;
    this.accountSourceProvider = accountSourceProvider;
  }

  @Override
  public LongTermWeeklyReviewViewModel get() {
    // The providers are untyped, so a wrong binding shows up here as ClassCastException, not at
    // create.
    return newInstance((LongTermReviewCoordinator) ownerProvider.get(), (LongTermChangeVerifiedReadModel) longTermChangeProvider.get(), (LongTermReviewAccountSource) accountSourceProvider.get());
  }

  public static LongTermWeeklyReviewViewModel_Factory create(
      Provider ownerProvider,
      Provider longTermChangeProvider,
      Provider accountSourceProvider) {
    return new LongTermWeeklyReviewViewModel_Factory(ownerProvider, longTermChangeProvider, accountSourceProvider);
  }

  /**
   * Constructs the view model from dependencies already in hand, with no provider lookups.
   */
  public static LongTermWeeklyReviewViewModel newInstance(LongTermReviewCoordinator owner,
      LongTermChangeVerifiedReadModel longTermChange, LongTermReviewAccountSource accountSource) {
    return new LongTermWeeklyReviewViewModel(owner, longTermChange, accountSource);
  }
}
