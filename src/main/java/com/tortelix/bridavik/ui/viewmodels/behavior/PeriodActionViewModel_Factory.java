/*
 * Builds PeriodActionViewModel instances from six injected providers: create stores the providers,
 * and each get call pulls one value from every provider, casts it to the constructor's parameter
 * type and passes them to newInstance, which calls the constructor directly. The providers are
 * untyped, so the casts in get are what tie each provider to its parameter, and a provider given
 * in the wrong position compiles but fails with a ClassCastException on get.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.repository.behavior.BehaviorClock;
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle;
import com.tortelix.bridavik.repository.proactive.ProactiveActionOutcomeOwner;
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionAnalyticsSink;
import com.tortelix.bridavik.utils.UserManager;

import dagger.internal.Provider;

public final class PeriodActionViewModel_Factory implements dagger.internal.Factory {
  /**
   * Supplies the BehaviorEpisodeLifecycle; like the other five provider fields it is set once in
   * the constructor and never changed.
   */
  private final Provider lifecycleProvider;

  private final Provider userManagerProvider;

  private final Provider clockProvider;

  private final Provider outcomeOwnerProvider;

  private final Provider analyticsSinkProvider;

  private final Provider savedStateHandleProvider;

  /**
   * Private so that instances come only from create, which forwards its arguments in the same
   * order.
   */
  private PeriodActionViewModel_Factory(Provider lifecycleProvider,
      Provider userManagerProvider, Provider clockProvider,
      Provider outcomeOwnerProvider,
      Provider analyticsSinkProvider,
      Provider savedStateHandleProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.userManagerProvider = userManagerProvider;
    this.clockProvider = clockProvider;
    this.outcomeOwnerProvider = outcomeOwnerProvider;
    this.analyticsSinkProvider = analyticsSinkProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PeriodActionViewModel get() {
    // Each call asks every provider again, so whether two get calls share a dependency is up to
    // each provider, not this factory; arguments are read left to right in constructor order.
    return newInstance((BehaviorEpisodeLifecycle) lifecycleProvider.get(), (UserManager) userManagerProvider.get(), (BehaviorClock) clockProvider.get(), (ProactiveActionOutcomeOwner) outcomeOwnerProvider.get(), (ProactiveProtectionAnalyticsSink) analyticsSinkProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static PeriodActionViewModel_Factory create(
      Provider lifecycleProvider,
      Provider userManagerProvider, Provider clockProvider,
      Provider outcomeOwnerProvider,
      Provider analyticsSinkProvider,
      Provider savedStateHandleProvider) {
    return new PeriodActionViewModel_Factory(lifecycleProvider, userManagerProvider, clockProvider, outcomeOwnerProvider, analyticsSinkProvider, savedStateHandleProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip providers and casts; it adds no checks,
   * so null arguments go straight to the constructor.
   */
  public static PeriodActionViewModel newInstance(BehaviorEpisodeLifecycle lifecycle,
      UserManager userManager, BehaviorClock clock,
      ProactiveActionOutcomeOwner outcomeOwnerRepository,
      ProactiveProtectionAnalyticsSink analyticsSink, SavedStateHandle savedState) {
    return new PeriodActionViewModel(lifecycle, userManager, clock, outcomeOwnerRepository, analyticsSink, savedState);
  }
}
