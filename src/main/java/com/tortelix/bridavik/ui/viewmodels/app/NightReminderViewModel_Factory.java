/*
 * Creates NightReminderViewModel objects for Dagger: create() keeps a provider of
 * NightReminderPreferences, and each get() fetches preferences from it and passes them to
 * newInstance for a new view model.
 */
package com.tortelix.bridavik.ui.viewmodels.app;

import com.tortelix.bridavik.utils.preferences.NightReminderPreferences;

import dagger.internal.Provider;

public final class NightReminderViewModel_Factory implements dagger.internal.Factory {
  private final Provider preferencesProvider;

  private NightReminderViewModel_Factory(Provider preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NightReminderViewModel get() {
    // The cast throws ClassCastException if the provider returns some other type.
    return newInstance((NightReminderPreferences) preferencesProvider.get());
  }

  public static NightReminderViewModel_Factory create(
      Provider preferencesProvider) {
    return new NightReminderViewModel_Factory(preferencesProvider);
  }

  public static NightReminderViewModel newInstance(NightReminderPreferences preferences) {
    return new NightReminderViewModel(preferences);
  }
}
