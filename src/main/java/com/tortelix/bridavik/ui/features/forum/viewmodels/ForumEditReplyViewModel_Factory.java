/*
 * Builds a ForumEditReplyViewModel from a reply repository and a SavedStateHandle. create() stores
 * both providers, since the constructor is private. get() reads each provider, casts it and hands
 * both values to newInstance, so every call returns a fresh view model.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import com.tortelix.bridavik.repository.forum.ForumReplyRepository;

import dagger.internal.Provider;

public final class ForumEditReplyViewModel_Factory implements dagger.internal.Factory {
  private final Provider forumReplyRepositoryProvider;

  private final Provider savedStateHandleProvider;

  private ForumEditReplyViewModel_Factory(
      Provider forumReplyRepositoryProvider,
      Provider savedStateHandleProvider) {
    this.forumReplyRepositoryProvider = forumReplyRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ForumEditReplyViewModel get() {
    // Order matters: the reply repository comes first and the saved-state handle second, matching
    // the constructor; a wrongly typed provider throws ClassCastException at the cast.
    return newInstance((ForumReplyRepository) forumReplyRepositoryProvider.get(),
        (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static ForumEditReplyViewModel_Factory create(
      Provider forumReplyRepositoryProvider,
      Provider savedStateHandleProvider) {
    return new ForumEditReplyViewModel_Factory(forumReplyRepositoryProvider, savedStateHandleProvider);
  }

  public static ForumEditReplyViewModel newInstance(ForumReplyRepository forumReplyRepository,
      SavedStateHandle savedStateHandle) {
    return new ForumEditReplyViewModel(forumReplyRepository, savedStateHandle);
  }
}
