package com.tortelix.bridavik.repository.proactive;

import md.d_2;

public final class ProactiveProtectionPlanRuntime_Factory implements d_2 {
  private final d_2 creatorProvider;

  private final d_2 managerProvider;

  private ProactiveProtectionPlanRuntime_Factory(d_2 creatorProvider, d_2 managerProvider) {
    this.creatorProvider = creatorProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public ProactiveProtectionPlanRuntime get() {
    // Casts to the concrete Default classes, so a provider yielding any other type throws
    // ClassCastException. Both providers are resolved on every get.
    return newInstance((DefaultProactivePlanCreator) creatorProvider.get(),
        (DefaultProactivePlanManager) managerProvider.get());
  }

  public static ProactiveProtectionPlanRuntime_Factory create(d_2 creatorProvider, d_2 managerProvider) {
    return new ProactiveProtectionPlanRuntime_Factory(creatorProvider, managerProvider);
  }

  public static ProactiveProtectionPlanRuntime newInstance(DefaultProactivePlanCreator creator,
      DefaultProactivePlanManager manager) {
    return new ProactiveProtectionPlanRuntime(creator, manager);
  }
}
