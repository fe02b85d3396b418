package com.tortelix.bridavik.repository.behavior;

import android.content.Context;

/**
 * Creates a new SharedPreferencesRelapseQuestionnaireCache on every get() call from the held
 * Context source.
 */
public final class SharedPreferencesRelapseQuestionnaireCache_Factory implements md.d_2 {
  private final md.d_2 contextProvider;

  private SharedPreferencesRelapseQuestionnaireCache_Factory(md.d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesRelapseQuestionnaireCache get() {
    // A non-Context value throws ClassCastException here, before the cache exists.
    return newInstance((Context) contextProvider.get());
  }

  public static SharedPreferencesRelapseQuestionnaireCache_Factory create(
      md.d_2 contextProvider) {
    return new SharedPreferencesRelapseQuestionnaireCache_Factory(contextProvider);
  }

  public static SharedPreferencesRelapseQuestionnaireCache newInstance(Context context) {
    return new SharedPreferencesRelapseQuestionnaireCache(context);
  }
}
