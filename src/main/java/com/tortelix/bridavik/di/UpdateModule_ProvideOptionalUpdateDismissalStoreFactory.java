package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.update.OptionalUpdateDismissalStore;

import a.a_2;

import md.d_2;

/**
 * Builds OptionalUpdateDismissalStore from a Context. The controller factory takes this store type
 * as one of its five inputs.
 */
public final class UpdateModule_ProvideOptionalUpdateDismissalStoreFactory implements d_2 {
  private final d_2 contextProvider;

  private UpdateModule_ProvideOptionalUpdateDismissalStoreFactory(
      d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OptionalUpdateDismissalStore get() {
    return provideOptionalUpdateDismissalStore((Context) contextProvider.get());
  }

  public static UpdateModule_ProvideOptionalUpdateDismissalStoreFactory create(
      d_2 contextProvider) {
    return new UpdateModule_ProvideOptionalUpdateDismissalStoreFactory(contextProvider);
  }

  /**
   * Accepts any Context passed in. Which Context the graph supplies is decided by contextProvider.
   */
  public static OptionalUpdateDismissalStore provideOptionalUpdateDismissalStore(Context context) {
    OptionalUpdateDismissalStore store = UpdateModule.INSTANCE.provideOptionalUpdateDismissalStore(context);
    a_2.f(store);
    return store;
  }
}
