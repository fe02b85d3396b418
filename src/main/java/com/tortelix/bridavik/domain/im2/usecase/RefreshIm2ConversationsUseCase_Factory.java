/*
 * Produces RefreshIm2ConversationsUseCase objects. create captures a repository provider, and each
 * get call resolves it to an Im2Repository and builds a new use case through newInstance.
 */
package com.tortelix.bridavik.domain.im2.usecase;

import com.tortelix.bridavik.domain.im2.repository.Im2Repository;

import dagger.internal.Provider;

public final class RefreshIm2ConversationsUseCase_Factory implements dagger.internal.Factory {
  private final Provider repositoryProvider;

  private RefreshIm2ConversationsUseCase_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RefreshIm2ConversationsUseCase get() {
    // The provider is looked up here, on each request, not when the factory is created.
    return newInstance((Im2Repository) repositoryProvider.get());
  }

  public static RefreshIm2ConversationsUseCase_Factory create(
      Provider repositoryProvider) {
    return new RefreshIm2ConversationsUseCase_Factory(repositoryProvider);
  }

  public static RefreshIm2ConversationsUseCase newInstance(Im2Repository repository) {
    return new RefreshIm2ConversationsUseCase(repository);
  }
}
