/*
 * Builds LoadIm2HistoryBeforeUseCase objects for Dagger. create stores a repository provider, and
 * on each call get pulls an Im2Repository from it and hands it to newInstance.
 */
package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import dagger.internal.Provider;

public final class LoadIm2HistoryBeforeUseCase_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private LoadIm2HistoryBeforeUseCase_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadIm2HistoryBeforeUseCase get() {
    // Nothing is cached, so every call asks the provider again and returns a new use case.
    return newInstance((Im2Repository) repositoryProvider.get());
  }

  public static LoadIm2HistoryBeforeUseCase_Factory create(
      Provider repositoryProvider) {
    return new LoadIm2HistoryBeforeUseCase_Factory(repositoryProvider);
  }

  public static LoadIm2HistoryBeforeUseCase newInstance(Im2Repository repository) {
    return new LoadIm2HistoryBeforeUseCase(repository);
  }
}
