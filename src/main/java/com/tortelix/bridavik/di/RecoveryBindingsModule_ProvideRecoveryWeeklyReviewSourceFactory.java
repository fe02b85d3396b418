/*
 * Obtains a RecoveryWeeklyReviewSource from a RecoveryWeeklyReviewRepository through
 * RecoveryBindingsModule.INSTANCE. get() looks up the repository on each call and hands it to the
 * static method, which callers already holding a repository can use directly.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReviewRepository;
import com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReviewSource;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class RecoveryBindingsModule_ProvideRecoveryWeeklyReviewSourceFactory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private RecoveryBindingsModule_ProvideRecoveryWeeklyReviewSourceFactory(
      Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecoveryWeeklyReviewSource get() {
    return provideRecoveryWeeklyReviewSource((RecoveryWeeklyReviewRepository) repositoryProvider.get());
  }

  public static RecoveryBindingsModule_ProvideRecoveryWeeklyReviewSourceFactory create(
      Provider repositoryProvider) {
    return new RecoveryBindingsModule_ProvideRecoveryWeeklyReviewSourceFactory(repositoryProvider);
  }

  public static RecoveryWeeklyReviewSource provideRecoveryWeeklyReviewSource(
      RecoveryWeeklyReviewRepository repository) {
    RecoveryWeeklyReviewSource source = RecoveryBindingsModule.INSTANCE.provideRecoveryWeeklyReviewSource(repository);
    // Turns a null module result into a NullPointerException so no caller ever sees a null source.
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}
