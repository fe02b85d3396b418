/*
 * Supplies SharedPreferencesRelapseQuestionnaireCache instances for Dagger, creating a new cache
 * from the context provider's value every time get is called.
 */
package com.tortelix.bridavik.repository.behavior;

import android.content.Context;

public final class SharedPreferencesRelapseQuestionnaireCache_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider contextProvider;

  private SharedPreferencesRelapseQuestionnaireCache_Factory(dagger.internal.Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesRelapseQuestionnaireCache get() {
    // The provider's result is cast to Context before construction, so a mistyped provider throws
    // ClassCastException here.
    return newInstance((Context) contextProvider.get());
  }

  public static SharedPreferencesRelapseQuestionnaireCache_Factory create(
      dagger.internal.Provider contextProvider) {
    return new SharedPreferencesRelapseQuestionnaireCache_Factory(contextProvider);
  }

  public static SharedPreferencesRelapseQuestionnaireCache newInstance(Context context) {
    return new SharedPreferencesRelapseQuestionnaireCache(context);
  }
}
