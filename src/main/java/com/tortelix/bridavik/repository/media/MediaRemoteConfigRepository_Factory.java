/*
 * Dagger factory for the no-argument repository. create() hands out one shared factory, while
 * get() and newInstance() build a new repository on every call.
 */
package com.tortelix.bridavik.repository.media;

import dagger.internal.Provider;

public final class MediaRemoteConfigRepository_Factory implements dagger.internal.Factory {
  @Override
  public MediaRemoteConfigRepository get() {
    return newInstance();
  }

  public static MediaRemoteConfigRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaRemoteConfigRepository newInstance() {
    return new MediaRemoteConfigRepository();
  }

  /**
   * The holder class creates the shared factory only when create() first touches it, through lazy
   * class initialization.
   */
  public static final class InstanceHolder {
    static final MediaRemoteConfigRepository_Factory INSTANCE = new MediaRemoteConfigRepository_Factory();

    private InstanceHolder() {
    }
  }
}
