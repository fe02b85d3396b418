package com.tortelix.bridavik.di;

import com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReviewRepository;
import com.tortelix.bridavik.repository.recovery.RecoveryWeeklyReviewSource;

import a.a_2;

import md.d_2;

/**
 * Hands RecoveryWeeklyReviewRepository to the module and returns the RecoveryWeeklyReviewSource it
 * produces. This factory adds no behaviour of its own.
 */
public final class RecoveryBindingsModule_ProvideRecoveryWeeklyReviewSourceFactory implements d_2 {
  private final d_2 repositoryProvider;

  private RecoveryBindingsModule_ProvideRecoveryWeeklyReviewSourceFactory(
      d_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecoveryWeeklyReviewSource get() {
    // create() stores providers without checking them, so a provider of the wrong type surfaces as
    // ClassCastException only on this call.
    return provideRecoveryWeeklyReviewSource((RecoveryWeeklyReviewRepository) repositoryProvider.get());
  }

  public static RecoveryBindingsModule_ProvideRecoveryWeeklyReviewSourceFactory create(
      d_2 repositoryProvider) {
    return new RecoveryBindingsModule_ProvideRecoveryWeeklyReviewSourceFactory(repositoryProvider);
  }

  public static RecoveryWeeklyReviewSource provideRecoveryWeeklyReviewSource(
      RecoveryWeeklyReviewRepository repository) {
    RecoveryWeeklyReviewSource source = RecoveryBindingsModule.INSTANCE.provideRecoveryWeeklyReviewSource(repository);
    a_2.f(source);
    return source;
  }
}
