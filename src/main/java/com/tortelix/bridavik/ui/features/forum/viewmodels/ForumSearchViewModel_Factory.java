/*
 * Builds ForumSearchViewModel from a post repository provider and a SavedStateHandle provider.
 * create() stores both providers. Each get() resolves them and hands the values to newInstance,
 * which calls the constructor.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.repository.forum.ForumPostRepository;

import dagger.internal.Provider;

public final class ForumSearchViewModel_Factory implements dagger.internal.Factory {
  private final Provider forumPostRepositoryProvider;

  private final Provider savedStateHandleProvider;

  private ForumSearchViewModel_Factory(Provider forumPostRepositoryProvider,
      Provider savedStateHandleProvider) {
    this.forumPostRepositoryProvider = forumPostRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ForumSearchViewModel get() {
    // Both providers are queried on every call, so each get() yields a new view model. A provider
    // supplying the wrong type fails here with ClassCastException.
    return newInstance((ForumPostRepository) forumPostRepositoryProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static ForumSearchViewModel_Factory create(
      Provider forumPostRepositoryProvider,
      Provider savedStateHandleProvider) {
    return new ForumSearchViewModel_Factory(forumPostRepositoryProvider, savedStateHandleProvider);
  }

  public static ForumSearchViewModel newInstance(ForumPostRepository forumPostRepository,
      SavedStateHandle savedStateHandle) {
    return new ForumSearchViewModel(forumPostRepository, savedStateHandle);
  }
}
