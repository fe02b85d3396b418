/*
 * Supplies the PersonalMapReader binding from a DefaultPersonalMapReader by passing it through
 * RecoveryBindingsModule.INSTANCE on each get().
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.recovery.DefaultPersonalMapReader;
import com.tortelix.bridavik.repository.recovery.PersonalMapReader;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecoveryBindingsModule_ProvidePersonalMapReaderFactory implements dagger.internal.Factory<PersonalMapReader> {
  private final Provider<DefaultPersonalMapReader> readerProvider;

  private RecoveryBindingsModule_ProvidePersonalMapReaderFactory(
      Provider<DefaultPersonalMapReader> readerProvider) {
    this.readerProvider = readerProvider;
  }

  @Override
  public PersonalMapReader get() {
    // Resolves the reader on every call; this factory keeps no instance between calls.
    return providePersonalMapReader(readerProvider.get());
  }

  public static RecoveryBindingsModule_ProvidePersonalMapReaderFactory create(
      Provider<DefaultPersonalMapReader> readerProvider) {
    return new RecoveryBindingsModule_ProvidePersonalMapReaderFactory(readerProvider);
  }

  /**
   * Callable without a Provider; applies the same null check as get(), throwing
   * NullPointerException if the module returns null.
   */
  public static PersonalMapReader providePersonalMapReader(DefaultPersonalMapReader reader) {
    PersonalMapReader mapReader = RecoveryBindingsModule.INSTANCE.providePersonalMapReader(reader);
    Preconditions.checkNotNullFromProvides(mapReader);
    return mapReader;
  }
}
