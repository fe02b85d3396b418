/*
 * Creates CurrentContextPersistence from an Android Context provider. get resolves the context on
 * each call and constructs a new persistence object through newInstance; the factory holds no
 * instance itself.
 */
package com.tortelix.bridavik.repository.behavior;

import android.content.Context;
import dagger.internal.Provider;

public final class CurrentContextPersistence_Factory implements dagger.internal.Factory<CurrentContextPersistence> {
  private final Provider<Context> contextProvider;

  private CurrentContextPersistence_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CurrentContextPersistence get() {
    return newInstance(contextProvider.get());
  }

  public static CurrentContextPersistence_Factory create(Provider<Context> contextProvider) {
    return new CurrentContextPersistence_Factory(contextProvider);
  }

  public static CurrentContextPersistence newInstance(Context context) {
    return new CurrentContextPersistence(context);
  }
}
