package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import inject.Provider2;

public final class SyncIm2ConversationsUseCase_Factory implements Provider2 {
  private final Provider2 repositoryProvider;

  private SyncIm2ConversationsUseCase_Factory(Provider2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncIm2ConversationsUseCase get() {
    return newInstance((Im2Repository) repositoryProvider.get());
  }

  public static SyncIm2ConversationsUseCase_Factory create(
      Provider2 repositoryProvider) {
    return new SyncIm2ConversationsUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds straight from a repository; get ends here after casting, so any change to construction
   * belongs in this one method.
   */
  public static SyncIm2ConversationsUseCase newInstance(Im2Repository repository) {
    return new SyncIm2ConversationsUseCase(repository);
  }
}
