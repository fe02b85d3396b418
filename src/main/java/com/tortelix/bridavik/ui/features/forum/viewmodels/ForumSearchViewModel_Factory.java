package com.tortelix.bridavik.ui.features.forum.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.repository.forum.ForumPostRepository;

import di.Provider2;

/**
 * The providers are untyped. Swapping the two in create() still compiles, but throws
 * ClassCastException when get() casts them.
 */
public final class ForumSearchViewModel_Factory implements Provider2 {
  private final Provider2 forumPostRepositoryProvider;

  private final Provider2 savedStateHandleProvider;

  private ForumSearchViewModel_Factory(Provider2 forumPostRepositoryProvider,
      Provider2 savedStateHandleProvider) {
    this.forumPostRepositoryProvider = forumPostRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ForumSearchViewModel get() {
    // Both providers are queried on each call, repository first, so every get() builds a new view
    // model.
    return newInstance((ForumPostRepository) forumPostRepositoryProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static ForumSearchViewModel_Factory create(
      Provider2 forumPostRepositoryProvider,
      Provider2 savedStateHandleProvider) {
    return new ForumSearchViewModel_Factory(forumPostRepositoryProvider, savedStateHandleProvider);
  }

  public static ForumSearchViewModel newInstance(ForumPostRepository forumPostRepository,
      SavedStateHandle savedStateHandle) {
    return new ForumSearchViewModel(forumPostRepository, savedStateHandle);
  }
}
