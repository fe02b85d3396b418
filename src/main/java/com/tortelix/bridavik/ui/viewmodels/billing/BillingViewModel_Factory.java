/*
 * Builds BillingViewModel instances for Dagger from four providers: create stores the providers,
 * get asks each one for its dependency and hands the results to newInstance, and newInstance calls
 * the constructor. Each call to get constructs a new view model; whether the dependencies are
 * shared between calls depends on the providers passed in.
 */
package com.tortelix.bridavik.ui.viewmodels.billing;

import com.tortelix.bridavik.analytics.TypedAnalyticsRecorder;
import com.tortelix.bridavik.analytics.activation.BillingPaidActivationAdapter;
import com.tortelix.bridavik.network.repository.BillingRepository;
import com.tortelix.bridavik.repository.UserPreferencesRepository;

import dagger.internal.Provider;

public final class BillingViewModel_Factory implements dagger.internal.Factory {
  /**
   * The providers are raw, so their element types are checked only by the casts in get.
   */
  private final Provider billingRepositoryProvider;

  private final Provider userPreferencesRepositoryProvider;

  private final Provider typedAnalyticsRecorderProvider;

  private final Provider billingPaidActivationAdapterProvider;

  private BillingViewModel_Factory(Provider billingRepositoryProvider,
      Provider userPreferencesRepositoryProvider,
      Provider typedAnalyticsRecorderProvider,
      Provider billingPaidActivationAdapterProvider) {
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.typedAnalyticsRecorderProvider = typedAnalyticsRecorderProvider;
    this.billingPaidActivationAdapterProvider = billingPaidActivationAdapterProvider;
  }

  @Override
  public BillingViewModel get() {
    // Arguments are evaluated left to right, so the billing repository is fetched first and the
    // activation adapter last. A provider that returns the wrong type fails here with
    // ClassCastException rather than at create.
    return newInstance((BillingRepository) billingRepositoryProvider.get(), (UserPreferencesRepository) userPreferencesRepositoryProvider.get(), (TypedAnalyticsRecorder) typedAnalyticsRecorderProvider.get(), (BillingPaidActivationAdapter) billingPaidActivationAdapterProvider.get());
  }

  /**
   * Keeps the four providers without calling them, so no dependency is built until get runs.
   */
  public static BillingViewModel_Factory create(
      Provider billingRepositoryProvider,
      Provider userPreferencesRepositoryProvider,
      Provider typedAnalyticsRecorderProvider,
      Provider billingPaidActivationAdapterProvider) {
    return new BillingViewModel_Factory(billingRepositoryProvider, userPreferencesRepositoryProvider, typedAnalyticsRecorderProvider, billingPaidActivationAdapterProvider);
  }

  /**
   * Takes ready dependencies and skips the providers, calling the constructor directly.
   */
  public static BillingViewModel newInstance(BillingRepository billingRepository,
      UserPreferencesRepository userPreferencesRepository,
      TypedAnalyticsRecorder typedAnalyticsRecorder,
      BillingPaidActivationAdapter billingPaidActivationAdapter) {
    return new BillingViewModel(billingRepository, userPreferencesRepository, typedAnalyticsRecorder, billingPaidActivationAdapter);
  }
}
