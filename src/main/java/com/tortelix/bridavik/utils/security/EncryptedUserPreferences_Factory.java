package com.tortelix.bridavik.utils.security;

import android.content.Context;

import md.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EncryptedUserPreferences_Factory implements d_2 {
  // The context is read from this provider only when get() runs, not when the factory is built.
  private final d_2 contextProvider;

  private EncryptedUserPreferences_Factory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptedUserPreferences get() {
    // Each call builds a new EncryptedUserPreferences; nothing is cached here.
    return newInstance((Context) contextProvider.get());
  }

  public static EncryptedUserPreferences_Factory create(d_2 contextProvider) {
    return new EncryptedUserPreferences_Factory(contextProvider);
  }

  public static EncryptedUserPreferences newInstance(Context context) {
    return new EncryptedUserPreferences(context);
  }
}
