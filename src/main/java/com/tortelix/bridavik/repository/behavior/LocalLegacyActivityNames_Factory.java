/*
 * Supplies LocalLegacyActivityNames, which takes no dependencies, so one shared factory serves
 * every caller while get still returns a new instance each time.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.internal.Provider;

public final class LocalLegacyActivityNames_Factory implements dagger.internal.Factory {
  @Override
  public LocalLegacyActivityNames get() {
    return newInstance();
  }

  public static LocalLegacyActivityNames_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalLegacyActivityNames newInstance() {
    return new LocalLegacyActivityNames();
  }

  /**
   * Because this holder is a separate class, the shared factory is created only when create first
   * touches it.
   */
  public static final class InstanceHolder {
    static final LocalLegacyActivityNames_Factory INSTANCE = new LocalLegacyActivityNames_Factory();

    private InstanceHolder() {
    }
  }
}
