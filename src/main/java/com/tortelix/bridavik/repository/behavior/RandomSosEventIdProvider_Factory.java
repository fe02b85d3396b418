/*
 * Supplies RandomSosEventIdProvider, which needs no dependencies. create always returns the same
 * factory, held in InstanceHolder, while get builds a new provider on every call.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.internal.Provider;

public final class RandomSosEventIdProvider_Factory implements dagger.internal.Factory {
  @Override
  public RandomSosEventIdProvider get() {
    return newInstance();
  }

  public static RandomSosEventIdProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RandomSosEventIdProvider newInstance() {
    return new RandomSosEventIdProvider();
  }

  public static final class InstanceHolder {
    static final RandomSosEventIdProvider_Factory INSTANCE = new RandomSosEventIdProvider_Factory();

    private InstanceHolder() {
    }
  }
}
