package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.recovery.PersonalInsightSource;
import com.tortelix.bridavik.repository.recovery.RetrofitPersonalInsightRepository;

import checks.ProvisionChecks;
import providers.Provider2;

/**
 * Binds the Retrofit-backed insight repository to PersonalInsightSource. The constructor is
 * private, so instances come only from create().
 */
public final class RecoveryBindingsModule_ProvidePersonalInsightSourceFactory implements Provider2<PersonalInsightSource> {
  private final Provider2<RetrofitPersonalInsightRepository> repositoryProvider;

  private RecoveryBindingsModule_ProvidePersonalInsightSourceFactory(
      Provider2<RetrofitPersonalInsightRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PersonalInsightSource get() {
    return providePersonalInsightSource(repositoryProvider.get());
  }

  public static RecoveryBindingsModule_ProvidePersonalInsightSourceFactory create(
      Provider2<RetrofitPersonalInsightRepository> repositoryProvider) {
    return new RecoveryBindingsModule_ProvidePersonalInsightSourceFactory(repositoryProvider);
  }

  /**
   * This follows the same path as get(): the module call first, then requireProvided, then the
   * return.
   */
  public static PersonalInsightSource providePersonalInsightSource(
      RetrofitPersonalInsightRepository repository) {
    PersonalInsightSource source = RecoveryBindingsModule.INSTANCE.providePersonalInsightSource(repository);
    ProvisionChecks.requireProvided(source);
    return source;
  }
}
