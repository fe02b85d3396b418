package com.tortelix.bridavik.repository.behavior;

import a.a_2;
import md.d_2;

/**
 * Exposes the scheduler interface backed by WorkManagerBehaviorReconciliationScheduler, which
 * comes through the runtime module's provider method.
 */
public final class BehaviorReconciliationRuntimeModule_ProvideBehaviorReconciliationSchedulerFactory implements d_2<BehaviorReconciliationScheduler> {
  private final d_2<WorkManagerBehaviorReconciliationScheduler> implementationProvider;

  private BehaviorReconciliationRuntimeModule_ProvideBehaviorReconciliationSchedulerFactory(
      d_2<WorkManagerBehaviorReconciliationScheduler> implementationProvider) {
    this.implementationProvider = implementationProvider;
  }

  @Override
  public BehaviorReconciliationScheduler get() {
    return provideBehaviorReconciliationScheduler(implementationProvider.get());
  }

  public static BehaviorReconciliationRuntimeModule_ProvideBehaviorReconciliationSchedulerFactory create(
      d_2<WorkManagerBehaviorReconciliationScheduler> implementationProvider) {
    return new BehaviorReconciliationRuntimeModule_ProvideBehaviorReconciliationSchedulerFactory(implementationProvider);
  }

  /**
   * The module may return the implementation itself or a wrapper. The result passes through a_2.f
   * before any caller receives it.
   */
  public static BehaviorReconciliationScheduler provideBehaviorReconciliationScheduler(
      WorkManagerBehaviorReconciliationScheduler implementation) {
    BehaviorReconciliationScheduler scheduler = BehaviorReconciliationRuntimeModule.INSTANCE.provideBehaviorReconciliationScheduler(implementation);
    a_2.f(scheduler);
    return scheduler;
  }
}
