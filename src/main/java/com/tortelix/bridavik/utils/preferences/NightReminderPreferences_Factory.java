package com.tortelix.bridavik.utils.preferences;

import android.content.Context;

import md.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NightReminderPreferences_Factory implements d_2 {
  // The context is read from this provider only when get() runs, not when the factory is built.
  private final d_2 contextProvider;

  private NightReminderPreferences_Factory(d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NightReminderPreferences get() {
    // Each call builds a new NightReminderPreferences; nothing is cached here.
    return newInstance((Context) contextProvider.get());
  }

  public static NightReminderPreferences_Factory create(d_2 contextProvider) {
    return new NightReminderPreferences_Factory(contextProvider);
  }

  public static NightReminderPreferences newInstance(Context context) {
    return new NightReminderPreferences(context);
  }
}
