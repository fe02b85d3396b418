/*
 * Supplies the OnboardingChannelSelection binding by gathering app preferences, the billing
 * repository, the onboarding paid activation adapter and an Android Context from four providers.
 * It passes them to PromotionOnboardingModule.INSTANCE and null-checks the result.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter;
import com.tortelix.bridavik.domain.auth.OnboardingChannelSelection;
import com.tortelix.bridavik.network.repository.BillingRepository;
import com.tortelix.bridavik.utils.preferences.AppPreferences;

import dagger.internal.Provider;

public final class PromotionOnboardingModule_ProvideOnboardingChannelSelectionFactory implements dagger.internal.Factory {
  private final Provider preferencesProvider;

  private final Provider billingRepositoryProvider;

  /**
   * Must yield an OnboardingPaidActivationAdapter; the value is cast in get(), not checked at
   * create().
   */
  private final Provider adapterProvider;

  private final Provider contextProvider;

  private PromotionOnboardingModule_ProvideOnboardingChannelSelectionFactory(
      Provider preferencesProvider,
      Provider billingRepositoryProvider,
      Provider adapterProvider,
      Provider contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.adapterProvider = adapterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnboardingChannelSelection get() {
    // Resolved in order: preferences, billing repository, adapter, context. The factory keeps no
    // instance, so every call asks each provider and the module anew.
    return provideOnboardingChannelSelection((AppPreferences) preferencesProvider.get(), (BillingRepository) billingRepositoryProvider.get(), (OnboardingPaidActivationAdapter) adapterProvider.get(), (Context) contextProvider.get());
  }

  public static PromotionOnboardingModule_ProvideOnboardingChannelSelectionFactory create(
      Provider preferencesProvider,
      Provider billingRepositoryProvider,
      Provider adapterProvider,
      Provider contextProvider) {
    return new PromotionOnboardingModule_ProvideOnboardingChannelSelectionFactory(preferencesProvider, billingRepositoryProvider, adapterProvider, contextProvider);
  }

  public static OnboardingChannelSelection provideOnboardingChannelSelection(
      AppPreferences preferences, BillingRepository billingRepository,
      OnboardingPaidActivationAdapter adapter, Context context) {
    OnboardingChannelSelection selection = PromotionOnboardingModule.INSTANCE.provideOnboardingChannelSelection(preferences, billingRepository, adapter, context);
    // A null selection from the module is rejected before return.
    dagger.internal.Preconditions.checkNotNullFromProvides(selection);
    return selection;
  }
}
