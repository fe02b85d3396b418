/*
 * Builds Im2PlaceholderViewModel for Dagger from two providers, the sync use case and the
 * repository, and reads each one on every get call.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;
import com.tortelix.bridavik.domain.im2.usecase.SyncIm2ConversationsUseCase;

import dagger.internal.Provider;

public final class Im2PlaceholderViewModel_Factory implements dagger.internal.Factory {
  private final Provider syncUseCaseProvider;

  private final Provider repositoryProvider;

  private Im2PlaceholderViewModel_Factory(Provider syncUseCaseProvider,
      Provider repositoryProvider) {
    this.syncUseCaseProvider = syncUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Im2PlaceholderViewModel get() {
    // Each call asks both providers again and builds a new view model. A provider that yields the
    // wrong type fails at its cast with ClassCastException.
    return newInstance((SyncIm2ConversationsUseCase) syncUseCaseProvider.get(), (Im2Repository) repositoryProvider.get());
  }

  public static Im2PlaceholderViewModel_Factory create(
      Provider syncUseCaseProvider,
      Provider repositoryProvider) {
    return new Im2PlaceholderViewModel_Factory(syncUseCaseProvider, repositoryProvider);
  }

  /**
   * Skips the providers and takes the arguments in sync use case, then repository, order.
   */
  public static Im2PlaceholderViewModel newInstance(SyncIm2ConversationsUseCase syncUseCase,
      Im2Repository repository) {
    return new Im2PlaceholderViewModel(syncUseCase, repository);
  }
}
