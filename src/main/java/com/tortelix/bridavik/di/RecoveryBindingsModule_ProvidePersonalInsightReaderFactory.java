/*
 * Supplies the PersonalInsightReader binding from a DefaultPersonalInsightReader. get() resolves
 * the concrete reader and passes it through RecoveryBindingsModule.INSTANCE, which yields the
 * interface-typed value.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.recovery.DefaultPersonalInsightReader;
import com.tortelix.bridavik.repository.recovery.PersonalInsightReader;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecoveryBindingsModule_ProvidePersonalInsightReaderFactory implements dagger.internal.Factory<PersonalInsightReader> {
  private final Provider<DefaultPersonalInsightReader> readerProvider;

  private RecoveryBindingsModule_ProvidePersonalInsightReaderFactory(
      Provider<DefaultPersonalInsightReader> readerProvider) {
    this.readerProvider = readerProvider;
  }

  @Override
  public PersonalInsightReader get() {
    // No reader is cached here; each call resolves the provider and calls the module again.
    return providePersonalInsightReader(readerProvider.get());
  }

  /**
   * create() stores the provider without resolving it.
   */
  public static RecoveryBindingsModule_ProvidePersonalInsightReaderFactory create(
      Provider<DefaultPersonalInsightReader> readerProvider) {
    return new RecoveryBindingsModule_ProvidePersonalInsightReaderFactory(readerProvider);
  }

  public static PersonalInsightReader providePersonalInsightReader(
      DefaultPersonalInsightReader reader) {
    PersonalInsightReader insightReader = RecoveryBindingsModule.INSTANCE.providePersonalInsightReader(reader);
    // Rejects a null from the module with NullPointerException.
    Preconditions.checkNotNullFromProvides(insightReader);
    return insightReader;
  }
}
