package com.tortelix.bridavik.data.im2.store;

import android.content.Context;

import md.d_2;

/**
 * Context is fetched on every get(), and each call builds a separate Im2SyncCursorStore.
 */
public final class Im2SyncCursorStore_Factory implements d_2 {
  private final d_2 contextProvider;

  private Im2SyncCursorStore_Factory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Im2SyncCursorStore get() {
    return newInstance((Context) contextProvider.get());
  }

  public static Im2SyncCursorStore_Factory create(d_2 contextProvider) {
    return new Im2SyncCursorStore_Factory(contextProvider);
  }

  public static Im2SyncCursorStore newInstance(Context context) {
    return new Im2SyncCursorStore(context);
  }
}
