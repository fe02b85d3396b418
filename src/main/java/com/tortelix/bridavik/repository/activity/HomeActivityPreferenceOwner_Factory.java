package com.tortelix.bridavik.repository.activity;

import com.tortelix.bridavik.utils.preferences.HiddenHomeButtonsStore;
import com.tortelix.bridavik.utils.preferences.PinnedHomeActivitiesStore;

import md.d_2;

/**
 * Builds HomeActivityPreferenceOwner from the hidden-buttons store and the pinned-activities
 * store.
 */
public final class HomeActivityPreferenceOwner_Factory implements d_2 {
  private final d_2 hiddenStoreProvider;

  private final d_2 pinnedStoreProvider;

  private HomeActivityPreferenceOwner_Factory(
      d_2 hiddenStoreProvider,
      d_2 pinnedStoreProvider) {
    this.hiddenStoreProvider = hiddenStoreProvider;
    this.pinnedStoreProvider = pinnedStoreProvider;
  }

  /**
   * Both providers are read on every call, so each get() builds a new owner. A provider bound to
   * the wrong type fails here with ClassCastException.
   */
  @Override
  public HomeActivityPreferenceOwner get() {
    return newInstance((HiddenHomeButtonsStore) hiddenStoreProvider.get(),
        (PinnedHomeActivitiesStore) pinnedStoreProvider.get());
  }

  public static HomeActivityPreferenceOwner_Factory create(
      d_2 hiddenStoreProvider,
      d_2 pinnedStoreProvider) {
    return new HomeActivityPreferenceOwner_Factory(hiddenStoreProvider, pinnedStoreProvider);
  }

  public static HomeActivityPreferenceOwner newInstance(HiddenHomeButtonsStore hiddenStore,
      PinnedHomeActivitiesStore pinnedStore) {
    return new HomeActivityPreferenceOwner(hiddenStore, pinnedStore);
  }
}
