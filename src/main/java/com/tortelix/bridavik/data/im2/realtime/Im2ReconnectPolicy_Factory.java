/*
 * Supplies Im2ReconnectPolicy instances, which take no dependencies. create returns one shared
 * factory held in InstanceHolder, while get still constructs a new policy on each call.
 */
package com.tortelix.bridavik.data.im2.realtime;

import dagger.internal.Provider;

public final class Im2ReconnectPolicy_Factory implements dagger.internal.Factory {
  @Override
  public Im2ReconnectPolicy get() {
    return newInstance();
  }

  public static Im2ReconnectPolicy_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Im2ReconnectPolicy newInstance() {
    return new Im2ReconnectPolicy();
  }

  public static final class InstanceHolder {
    static final Im2ReconnectPolicy_Factory INSTANCE = new Im2ReconnectPolicy_Factory();

    private InstanceHolder() {}
  }
}
