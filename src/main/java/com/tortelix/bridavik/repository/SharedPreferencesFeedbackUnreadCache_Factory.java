/*
 * Creates SharedPreferencesFeedbackUnreadCache instances from an Android Context provider. create
 * stores the provider, and each get() reads a Context, casts it and passes it to newInstance. The
 * factory keeps no cache of its own and returns a new object on every call.
 */
package com.tortelix.bridavik.repository;

import android.content.Context;

import dagger.internal.Provider;

public final class SharedPreferencesFeedbackUnreadCache_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private SharedPreferencesFeedbackUnreadCache_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesFeedbackUnreadCache get() {
    return newInstance((Context) contextProvider.get());
  }

  public static SharedPreferencesFeedbackUnreadCache_Factory create(Provider contextProvider) {
    return new SharedPreferencesFeedbackUnreadCache_Factory(contextProvider);
  }

  public static SharedPreferencesFeedbackUnreadCache newInstance(Context context) {
    return new SharedPreferencesFeedbackUnreadCache(context);
  }
}
