/*
 * Supplies CustomCountdownDataStore instances for dependency injection. create wraps a Context
 * provider once, and each get call reads a Context from that provider and passes it to
 * newInstance, which calls the constructor.
 */
package com.tortelix.bridavik.widget.data;

import android.content.Context;

import dagger.internal.Provider;

public final class CustomCountdownDataStore_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private CustomCountdownDataStore_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomCountdownDataStore get() {
    // The provider is raw, so the Context cast is checked only at run time and throws
    // ClassCastException on any other type.
    return newInstance((Context) contextProvider.get());
  }

  public static CustomCountdownDataStore_Factory create(Provider contextProvider) {
    return new CustomCountdownDataStore_Factory(contextProvider);
  }

  public static CustomCountdownDataStore newInstance(Context context) {
    return new CustomCountdownDataStore(context);
  }
}
