package com.tortelix.bridavik.repository.behavior;

import android.content.Context;
import md.d_2;

/**
 * Creates a new persistence object per get(), from the Context provider.
 */
public final class CurrentContextPersistence_Factory implements d_2<CurrentContextPersistence> {
  private final d_2<Context> contextProvider;

  private CurrentContextPersistence_Factory(d_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CurrentContextPersistence get() {
    return newInstance(contextProvider.get());
  }

  public static CurrentContextPersistence_Factory create(d_2<Context> contextProvider) {
    return new CurrentContextPersistence_Factory(contextProvider);
  }

  public static CurrentContextPersistence newInstance(Context context) {
    return new CurrentContextPersistence(context);
  }
}
