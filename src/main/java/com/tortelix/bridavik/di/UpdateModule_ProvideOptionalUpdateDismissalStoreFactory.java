/*
 * Creates an OptionalUpdateDismissalStore from an Android Context via UpdateModule.INSTANCE, and
 * the update controller factory takes this store as its third input. get() resolves the Context on
 * each call and delegates to the static method, which throws NullPointerException if the module
 * returns null.
 */
package com.tortelix.bridavik.di;

import android.content.Context;

import com.tortelix.bridavik.update.OptionalUpdateDismissalStore;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class UpdateModule_ProvideOptionalUpdateDismissalStoreFactory implements dagger.internal.Factory {
  private final Provider contextProvider;

  private UpdateModule_ProvideOptionalUpdateDismissalStoreFactory(
      Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OptionalUpdateDismissalStore get() {
    // The cast checks only the Context type, and which Context arrives depends on the binding
    // behind contextProvider.
    return provideOptionalUpdateDismissalStore((Context) contextProvider.get());
  }

  public static UpdateModule_ProvideOptionalUpdateDismissalStoreFactory create(
      Provider contextProvider) {
    return new UpdateModule_ProvideOptionalUpdateDismissalStoreFactory(contextProvider);
  }

  public static OptionalUpdateDismissalStore provideOptionalUpdateDismissalStore(Context context) {
    OptionalUpdateDismissalStore store = UpdateModule.INSTANCE.provideOptionalUpdateDismissalStore(context);
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
