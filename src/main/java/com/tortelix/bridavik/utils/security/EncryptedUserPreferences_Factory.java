/*
 * Dagger factory for EncryptedUserPreferences. get draws a Context from the provider and forwards
 * it to newInstance, which constructs a new object on every call. The private constructor leaves
 * create as the only entry point.
 */
package com.tortelix.bridavik.utils.security;

import android.content.Context;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EncryptedUserPreferences_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private EncryptedUserPreferences_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptedUserPreferences get() {
    // The raw provider's value is cast to Context, so a wrong binding throws ClassCastException
    // here.
    return newInstance((Context) contextProvider.get());
  }

  public static EncryptedUserPreferences_Factory create(Provider contextProvider) {
    return new EncryptedUserPreferences_Factory(contextProvider);
  }

  public static EncryptedUserPreferences newInstance(Context context) {
    return new EncryptedUserPreferences(context);
  }
}
