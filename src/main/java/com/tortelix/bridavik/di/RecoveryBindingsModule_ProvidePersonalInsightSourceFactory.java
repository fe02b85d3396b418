/*
 * Supplies the PersonalInsightSource binding from a RetrofitPersonalInsightRepository. On each
 * get() the repository is resolved from its provider and handed to
 * RecoveryBindingsModule.INSTANCE, whose result is null-checked.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.recovery.PersonalInsightSource;
import com.tortelix.bridavik.repository.recovery.RetrofitPersonalInsightRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecoveryBindingsModule_ProvidePersonalInsightSourceFactory implements dagger.internal.Factory<PersonalInsightSource> {
  private final Provider<RetrofitPersonalInsightRepository> repositoryProvider;

  private RecoveryBindingsModule_ProvidePersonalInsightSourceFactory(
      Provider<RetrofitPersonalInsightRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PersonalInsightSource get() {
    // The repository is fetched before the module runs, so a failure in the repository provider
    // surfaces here and the module is never called.
    return providePersonalInsightSource(repositoryProvider.get());
  }

  public static RecoveryBindingsModule_ProvidePersonalInsightSourceFactory create(
      Provider<RetrofitPersonalInsightRepository> repositoryProvider) {
    return new RecoveryBindingsModule_ProvidePersonalInsightSourceFactory(repositoryProvider);
  }

  /**
   * Same conversion for callers that hold the repository directly.
   */
  public static PersonalInsightSource providePersonalInsightSource(
      RetrofitPersonalInsightRepository repository) {
    PersonalInsightSource source = RecoveryBindingsModule.INSTANCE.providePersonalInsightSource(repository);
    // NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}
