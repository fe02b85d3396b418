/*
 * Supplies SyncIm2ConversationsUseCase objects to Dagger. create keeps a repository provider, and
 * get casts what it yields to Im2Repository and wraps it through newInstance.
 */
package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import dagger.internal.Provider;

public final class SyncIm2ConversationsUseCase_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private SyncIm2ConversationsUseCase_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncIm2ConversationsUseCase get() {
    // Each call asks the provider again, and a provider of another type fails here with
    // ClassCastException.
    return newInstance((Im2Repository) repositoryProvider.get());
  }

  public static SyncIm2ConversationsUseCase_Factory create(
      Provider repositoryProvider) {
    return new SyncIm2ConversationsUseCase_Factory(repositoryProvider);
  }

  public static SyncIm2ConversationsUseCase newInstance(Im2Repository repository) {
    return new SyncIm2ConversationsUseCase(repository);
  }
}
