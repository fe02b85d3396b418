/*
 * Builds HomeActivityPreferenceOwner objects for dependency injection from two providers, one for
 * the hidden home buttons store and one for the pinned activities store. create() keeps both
 * providers; each get() pulls a store from each one and passes them to newInstance, which calls
 * the constructor and so returns a new owner every time.
 */
package com.tortelix.bridavik.repository.activity;

import com.tortelix.bridavik.utils.preferences.HiddenHomeButtonsStore;
import com.tortelix.bridavik.utils.preferences.PinnedHomeActivitiesStore;

import dagger.internal.Provider;

public final class HomeActivityPreferenceOwner_Factory implements dagger.internal.Factory {
  private final Provider hiddenStoreProvider;

  private final Provider pinnedStoreProvider;

  private HomeActivityPreferenceOwner_Factory(
      Provider hiddenStoreProvider,
      Provider pinnedStoreProvider) {
    this.hiddenStoreProvider = hiddenStoreProvider;
    this.pinnedStoreProvider = pinnedStoreProvider;
  }

  @Override
  public HomeActivityPreferenceOwner get() {
    // The providers are raw, so these casts are unchecked until run time and a binding of the
    // wrong type fails here with ClassCastException.
    return newInstance((HiddenHomeButtonsStore) hiddenStoreProvider.get(),
        (PinnedHomeActivitiesStore) pinnedStoreProvider.get());
  }

  public static HomeActivityPreferenceOwner_Factory create(
      Provider hiddenStoreProvider,
      Provider pinnedStoreProvider) {
    return new HomeActivityPreferenceOwner_Factory(hiddenStoreProvider, pinnedStoreProvider);
  }

  public static HomeActivityPreferenceOwner newInstance(HiddenHomeButtonsStore hiddenStore,
      PinnedHomeActivitiesStore pinnedStore) {
    return new HomeActivityPreferenceOwner(hiddenStore, pinnedStore);
  }
}
