package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.analytics.activation.OnboardingPaidActivationAdapter;
import com.tortelix.bridavik.domain.auth.OnboardingChannelSelection;
import com.tortelix.bridavik.network.repository.BillingRepository;
import com.tortelix.bridavik.utils.preferences.AppPreferences;

import md.d_2;

public final class PromotionOnboardingModule_ProvideOnboardingChannelSelectionFactory implements d_2 {
  private final d_2 preferencesProvider;

  private final d_2 billingRepositoryProvider;

  private final d_2 adapterProvider;

  private final d_2 contextProvider;

  private PromotionOnboardingModule_ProvideOnboardingChannelSelectionFactory(
      d_2 preferencesProvider,
      d_2 billingRepositoryProvider,
      d_2 adapterProvider,
      d_2 contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.adapterProvider = adapterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnboardingChannelSelection get() {
    // Preferences, billing repository, adapter and context are fetched in that order on each call.
    // Nothing is cached here, so the module is asked for a selection every time.
    return provideOnboardingChannelSelection((AppPreferences) preferencesProvider.get(), (BillingRepository) billingRepositoryProvider.get(), (OnboardingPaidActivationAdapter) adapterProvider.get(), (Context) contextProvider.get());
  }

  /**
   * The four parameters share one type, so their order must match the constructor. A swap compiles
   * and fails only at get() with ClassCastException.
   */
  public static PromotionOnboardingModule_ProvideOnboardingChannelSelectionFactory create(
      d_2 preferencesProvider,
      d_2 billingRepositoryProvider,
      d_2 adapterProvider,
      d_2 contextProvider) {
    return new PromotionOnboardingModule_ProvideOnboardingChannelSelectionFactory(preferencesProvider, billingRepositoryProvider, adapterProvider, contextProvider);
  }

  public static OnboardingChannelSelection provideOnboardingChannelSelection(
      AppPreferences preferences, BillingRepository billingRepository,
      OnboardingPaidActivationAdapter adapter, Context context) {
    OnboardingChannelSelection selection = PromotionOnboardingModule.INSTANCE.provideOnboardingChannelSelection(preferences, billingRepository, adapter, context);
    a.a_2.f(selection);
    return selection;
  }
}
