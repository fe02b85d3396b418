/*
 * Builds Im2SyncCursorStore objects from an injected Android Context. get() reads the context
 * provider on each call and passes the value to newInstance, which constructs a new store every
 * time.
 */
package com.tortelix.bridavik.data.im2.store;

import android.content.Context;

import dagger.internal.Provider;

public final class Im2SyncCursorStore_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private Im2SyncCursorStore_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Im2SyncCursorStore get() {
    return newInstance((Context) contextProvider.get());
  }

  public static Im2SyncCursorStore_Factory create(Provider contextProvider) {
    return new Im2SyncCursorStore_Factory(contextProvider);
  }

  public static Im2SyncCursorStore newInstance(Context context) {
    return new Im2SyncCursorStore(context);
  }
}
