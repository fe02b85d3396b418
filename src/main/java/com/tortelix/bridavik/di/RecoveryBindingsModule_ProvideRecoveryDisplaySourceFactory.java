/*
 * Exposes the RecoveryDisplayRepository as the RecoveryDisplaySource binding by routing it through
 * RecoveryBindingsModule.INSTANCE. This is the second step, after the repository factory builds
 * the repository from the DAO, the recovery repository and the user manager.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.recovery.RecoveryDisplayRepository;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplaySource;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecoveryBindingsModule_ProvideRecoveryDisplaySourceFactory implements dagger.internal.Factory<RecoveryDisplaySource> {
  private final Provider<RecoveryDisplayRepository> repositoryProvider;

  private RecoveryBindingsModule_ProvideRecoveryDisplaySourceFactory(
      Provider<RecoveryDisplayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecoveryDisplaySource get() {
    // Asks the repository provider on every call, so whether callers share one repository depends
    // on that provider.
    return provideRecoveryDisplaySource(repositoryProvider.get());
  }

  public static RecoveryBindingsModule_ProvideRecoveryDisplaySourceFactory create(
      Provider<RecoveryDisplayRepository> repositoryProvider) {
    return new RecoveryBindingsModule_ProvideRecoveryDisplaySourceFactory(repositoryProvider);
  }

  public static RecoveryDisplaySource provideRecoveryDisplaySource(
      RecoveryDisplayRepository repository) {
    RecoveryDisplaySource source = RecoveryBindingsModule.INSTANCE.provideRecoveryDisplaySource(repository);
    // Null from the module throws NullPointerException.
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}
