/*
 * Dagger factory for NightReminderPreferences. Each get asks the Context provider again and builds
 * a new instance through newInstance. Instances come only from create, since the constructor is
 * private.
 */
package com.tortelix.bridavik.utils.preferences;

import android.content.Context;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NightReminderPreferences_Factory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private NightReminderPreferences_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NightReminderPreferences get() {
    // The raw provider is cast to Context here, so a mismatched binding fails at this call rather
    // than at setup.
    return newInstance((Context) contextProvider.get());
  }

  public static NightReminderPreferences_Factory create(Provider contextProvider) {
    return new NightReminderPreferences_Factory(contextProvider);
  }

  public static NightReminderPreferences newInstance(Context context) {
    return new NightReminderPreferences(context);
  }
}
