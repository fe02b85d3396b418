/*
 * Factory for SystemProactiveProtectionMonotonicClock with no dependencies. create hands out the
 * single shared factory, and get and newInstance construct a fresh clock on each call.
 */
package com.tortelix.bridavik.repository.proactive;

import dagger.internal.Provider;

public final class SystemProactiveProtectionMonotonicClock_Factory implements dagger.internal.Factory {
  @Override
  public SystemProactiveProtectionMonotonicClock get() {
    return newInstance();
  }

  public static SystemProactiveProtectionMonotonicClock_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SystemProactiveProtectionMonotonicClock newInstance() {
    return new SystemProactiveProtectionMonotonicClock();
  }

  /**
   * Lazy holder. INSTANCE is created on the first call to create through JVM class initialization,
   * which needs no explicit locking.
   */
  public static final class InstanceHolder {
    static final SystemProactiveProtectionMonotonicClock_Factory INSTANCE = new SystemProactiveProtectionMonotonicClock_Factory();

    private InstanceHolder() {
    }
  }
}
