package com.tortelix.bridavik.utils.preferences;

import android.content.Context;

import md.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationPreferences_Factory implements d_2 {
  // The context is read from this provider only when get() runs, not when the factory is built.
  private final d_2 contextProvider;

  private NotificationPreferences_Factory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPreferences get() {
    // Each call builds a new NotificationPreferences; nothing is cached here.
    return newInstance((Context) contextProvider.get());
  }

  public static NotificationPreferences_Factory create(d_2 contextProvider) {
    return new NotificationPreferences_Factory(contextProvider);
  }

  public static NotificationPreferences newInstance(Context context) {
    return new NotificationPreferences(context);
  }
}
