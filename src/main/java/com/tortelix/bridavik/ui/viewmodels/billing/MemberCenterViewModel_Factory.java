/*
 * Builds MemberCenterViewModel for Dagger from one billing repository provider. create stores the
 * provider, get fetches the repository and passes it to newInstance, and newInstance calls the
 * constructor.
 */
package com.tortelix.bridavik.ui.viewmodels.billing;

import com.tortelix.bridavik.network.repository.BillingRepository;

import dagger.internal.Provider;

public final class MemberCenterViewModel_Factory implements dagger.internal.Factory {
  private final Provider billingRepositoryProvider;

  private MemberCenterViewModel_Factory(Provider billingRepositoryProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public MemberCenterViewModel get() {
    // Each call builds a new view model, and a provider yielding anything other than a
    // BillingRepository fails at this cast.
    return newInstance((BillingRepository) billingRepositoryProvider.get());
  }

  public static MemberCenterViewModel_Factory create(
      Provider billingRepositoryProvider) {
    return new MemberCenterViewModel_Factory(billingRepositoryProvider);
  }

  public static MemberCenterViewModel newInstance(BillingRepository billingRepository) {
    return new MemberCenterViewModel(billingRepository);
  }
}
