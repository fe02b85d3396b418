package com.tortelix.bridavik.ui.viewmodels.billing;

import com.tortelix.bridavik.network.repository.BillingRepository;

import inject.Provider2;

/**
 * Builds a MemberCenterViewModel. Each get() constructs a new one from the repository provider.
 */
public final class MemberCenterViewModel_Factory implements Provider2 {
  private final Provider2 billingRepositoryProvider;

  private MemberCenterViewModel_Factory(Provider2 billingRepositoryProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public MemberCenterViewModel get() {
    // Throws ClassCastException if the provider yields something other than a BillingRepository.
    return newInstance((BillingRepository) billingRepositoryProvider.get());
  }

  public static MemberCenterViewModel_Factory create(
      Provider2 billingRepositoryProvider) {
    return new MemberCenterViewModel_Factory(billingRepositoryProvider);
  }

  public static MemberCenterViewModel newInstance(BillingRepository billingRepository) {
    return new MemberCenterViewModel(billingRepository);
  }
}
