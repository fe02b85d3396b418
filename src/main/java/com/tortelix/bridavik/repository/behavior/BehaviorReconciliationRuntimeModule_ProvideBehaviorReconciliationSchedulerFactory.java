/*
 * Supplies the BehaviorReconciliationScheduler binding by passing the resolved
 * WorkManagerBehaviorReconciliationScheduler to the runtime module. It returns the module's answer
 * after a non-null check. get resolves the implementation provider on each call and defers to the
 * static method.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BehaviorReconciliationRuntimeModule_ProvideBehaviorReconciliationSchedulerFactory implements dagger.internal.Factory<BehaviorReconciliationScheduler> {
  /**
   * Single provider for the concrete scheduler that the module turns into the interface binding.
   */
  private final Provider<WorkManagerBehaviorReconciliationScheduler> implementationProvider;

  private BehaviorReconciliationRuntimeModule_ProvideBehaviorReconciliationSchedulerFactory(
      Provider<WorkManagerBehaviorReconciliationScheduler> implementationProvider) {
    this.implementationProvider = implementationProvider;
  }

  @Override
  public BehaviorReconciliationScheduler get() {
    // The implementation is resolved before the module is consulted, so it is built even if the
    // module returns something else.
    return provideBehaviorReconciliationScheduler(implementationProvider.get());
  }

  public static BehaviorReconciliationRuntimeModule_ProvideBehaviorReconciliationSchedulerFactory create(
      Provider<WorkManagerBehaviorReconciliationScheduler> implementationProvider) {
    return new BehaviorReconciliationRuntimeModule_ProvideBehaviorReconciliationSchedulerFactory(implementationProvider);
  }

  /**
   * The module may return the implementation itself or a wrapper. The result passes through Preconditions.checkNotNullFromProvides
   * before any caller receives it.
   */
  public static BehaviorReconciliationScheduler provideBehaviorReconciliationScheduler(
      WorkManagerBehaviorReconciliationScheduler implementation) {
    BehaviorReconciliationScheduler scheduler = BehaviorReconciliationRuntimeModule.INSTANCE.provideBehaviorReconciliationScheduler(implementation);
    Preconditions.checkNotNullFromProvides(scheduler);
    return scheduler;
  }
}
