/*
 * Dagger factory building ProactiveProtectionPlanRuntime from a plan creator and a plan manager
 * supplied by two providers.
 */
package com.tortelix.bridavik.repository.proactive;

import dagger.internal.Provider;

public final class ProactiveProtectionPlanRuntime_Factory implements dagger.internal.Factory {
  private final Provider creatorProvider;

  private final Provider managerProvider;

  private ProactiveProtectionPlanRuntime_Factory(Provider creatorProvider, Provider managerProvider) {
    this.creatorProvider = creatorProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public ProactiveProtectionPlanRuntime get() {
    // Casts to the concrete DefaultProactivePlanCreator and DefaultProactivePlanManager, not the
    // interfaces, so the providers must yield those classes or get throws ClassCastException. Both
    // providers are resolved again on every call.
    return newInstance((DefaultProactivePlanCreator) creatorProvider.get(),
        (DefaultProactivePlanManager) managerProvider.get());
  }

  public static ProactiveProtectionPlanRuntime_Factory create(Provider creatorProvider, Provider managerProvider) {
    return new ProactiveProtectionPlanRuntime_Factory(creatorProvider, managerProvider);
  }

  public static ProactiveProtectionPlanRuntime newInstance(DefaultProactivePlanCreator creator,
      DefaultProactivePlanManager manager) {
    return new ProactiveProtectionPlanRuntime(creator, manager);
  }
}
