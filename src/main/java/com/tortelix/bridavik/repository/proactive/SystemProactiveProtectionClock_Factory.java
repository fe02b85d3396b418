/*
 * Factory for SystemProactiveProtectionClock that needs no inputs. create always returns the one
 * shared factory from InstanceHolder, while get and newInstance build a new clock on every call.
 */
package com.tortelix.bridavik.repository.proactive;

import dagger.internal.Provider;

public final class SystemProactiveProtectionClock_Factory implements dagger.internal.Factory {
  @Override
  public SystemProactiveProtectionClock get() {
    return newInstance();
  }

  public static SystemProactiveProtectionClock_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SystemProactiveProtectionClock newInstance() {
    return new SystemProactiveProtectionClock();
  }

  /**
   * The holder class delays creating the shared factory until create first touches it, relying on
   * the JVM's lazy class initialization.
   */
  public static final class InstanceHolder {
    static final SystemProactiveProtectionClock_Factory INSTANCE = new SystemProactiveProtectionClock_Factory();

    private InstanceHolder() {
    }
  }
}
