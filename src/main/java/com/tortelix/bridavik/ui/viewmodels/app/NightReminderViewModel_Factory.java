package com.tortelix.bridavik.ui.viewmodels.app;

import com.tortelix.bridavik.utils.preferences.NightReminderPreferences;

import inject.Provider2;

/**
 * Each get() asks the provider for the preferences again and returns a new NightReminderViewModel.
 * Any result that is not NightReminderPreferences fails the cast.
 */
public final class NightReminderViewModel_Factory implements Provider2 {
  private final Provider2 preferencesProvider;

  private NightReminderViewModel_Factory(Provider2 preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NightReminderViewModel get() {
    return newInstance((NightReminderPreferences) preferencesProvider.get());
  }

  public static NightReminderViewModel_Factory create(
      Provider2 preferencesProvider) {
    return new NightReminderViewModel_Factory(preferencesProvider);
  }

  public static NightReminderViewModel newInstance(NightReminderPreferences preferences) {
    return new NightReminderViewModel(preferences);
  }
}
