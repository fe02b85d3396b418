package com.tortelix.bridavik.repository;

import android.content.Context;

import md.d_2;

/**
 * Produces the cache from a Context on each get(). newInstance can be called directly when a
 * Context is already at hand.
 */
public final class SharedPreferencesFeedbackUnreadCache_Factory implements d_2 {
  private final d_2 contextProvider;

  private SharedPreferencesFeedbackUnreadCache_Factory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesFeedbackUnreadCache get() {
    return newInstance((Context) contextProvider.get());
  }

  public static SharedPreferencesFeedbackUnreadCache_Factory create(d_2 contextProvider) {
    return new SharedPreferencesFeedbackUnreadCache_Factory(contextProvider);
  }

  public static SharedPreferencesFeedbackUnreadCache newInstance(Context context) {
    return new SharedPreferencesFeedbackUnreadCache(context);
  }
}
