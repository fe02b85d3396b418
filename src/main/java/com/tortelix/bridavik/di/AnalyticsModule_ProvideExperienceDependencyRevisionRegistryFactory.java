/*
 * Supplies the ExperienceDependencyRevisionRegistry from AnalyticsModule, which needs no inputs,
 * so one shared factory serves every caller.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.experience.ExperienceDependencyRevisionRegistry;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class AnalyticsModule_ProvideExperienceDependencyRevisionRegistryFactory implements dagger.internal.Factory {
  @Override
  public ExperienceDependencyRevisionRegistry get() {
    return provideExperienceDependencyRevisionRegistry();
  }

  public static AnalyticsModule_ProvideExperienceDependencyRevisionRegistryFactory create() {
    // create() never builds a new factory; it returns the holder's single instance, which works
    // because the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static ExperienceDependencyRevisionRegistry provideExperienceDependencyRevisionRegistry(
      ) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideExperienceDependencyRevisionRegistry());
  }

  public static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder is first touched, which the JVM does once and thread-safely.
     */
    static final AnalyticsModule_ProvideExperienceDependencyRevisionRegistryFactory INSTANCE = new AnalyticsModule_ProvideExperienceDependencyRevisionRegistryFactory();

    private InstanceHolder() {}
  }
}
