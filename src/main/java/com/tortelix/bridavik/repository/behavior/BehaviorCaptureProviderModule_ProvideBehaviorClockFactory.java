/*
 * Stateless Dagger factory for the BehaviorClock binding, shared through a lazily loaded holder.
 * Both get() and the static provideBehaviorClock delegate to the module's INSTANCE.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.internal.Provider;

public final class BehaviorCaptureProviderModule_ProvideBehaviorClockFactory implements dagger.internal.Factory {
  @Override
  public BehaviorClock get() {
    return provideBehaviorClock();
  }

  public static BehaviorCaptureProviderModule_ProvideBehaviorClockFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BehaviorClock provideBehaviorClock() {
    BehaviorClock clock = BehaviorCaptureProviderModule.INSTANCE.provideBehaviorClock();
    // Throws if the module method returned null, because a @Provides result may not be null unless
    // it is marked nullable.
    dagger.internal.Preconditions.checkNotNullFromProvides(clock);
    return clock;
  }

  public static final class InstanceHolder {
    static final BehaviorCaptureProviderModule_ProvideBehaviorClockFactory INSTANCE = new BehaviorCaptureProviderModule_ProvideBehaviorClockFactory();

    private InstanceHolder() {
    }
  }
}
