/*
 * Creates InMemoryIm2AnnouncementInvalidationStore objects, which need no dependencies. create
 * always returns the one shared factory held by InstanceHolder, while get() and newInstance build
 * a fresh store on every call.
 */
package com.tortelix.bridavik.data.im2.store;

import dagger.internal.Provider;

public final class InMemoryIm2AnnouncementInvalidationStore_Factory implements dagger.internal.Factory {
  @Override
  public InMemoryIm2AnnouncementInvalidationStore get() {
    return newInstance();
  }

  public static InMemoryIm2AnnouncementInvalidationStore_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InMemoryIm2AnnouncementInvalidationStore newInstance() {
    return new InMemoryIm2AnnouncementInvalidationStore();
  }

  public static final class InstanceHolder {
    static final InMemoryIm2AnnouncementInvalidationStore_Factory INSTANCE = new InMemoryIm2AnnouncementInvalidationStore_Factory();

    private InstanceHolder() {}
  }
}
