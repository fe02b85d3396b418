/*
 * Builds a ForumMyContentViewModel from a post repository and a reply repository. create() stores
 * both providers, since the constructor is private. Each get() reads both providers in order,
 * casts them and passes them to newInstance, so every call yields a separate view model.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import com.tortelix.bridavik.repository.forum.ForumPostRepository;
import com.tortelix.bridavik.repository.forum.ForumReplyRepository;

import dagger.internal.Provider;

public final class ForumMyContentViewModel_Factory implements dagger.internal.Factory {
  private final Provider forumPostRepositoryProvider;

  private final Provider forumReplyRepositoryProvider;

  private ForumMyContentViewModel_Factory(
      Provider forumPostRepositoryProvider,
      Provider forumReplyRepositoryProvider) {
    this.forumPostRepositoryProvider = forumPostRepositoryProvider;
    this.forumReplyRepositoryProvider = forumReplyRepositoryProvider;
  }

  @Override
  public ForumMyContentViewModel get() {
    // Post repository first, reply repository second: swapping the providers would fail at these
    // casts with ClassCastException.
    return newInstance((ForumPostRepository) forumPostRepositoryProvider.get(),
        (ForumReplyRepository) forumReplyRepositoryProvider.get());
  }

  public static ForumMyContentViewModel_Factory create(
      Provider forumPostRepositoryProvider,
      Provider forumReplyRepositoryProvider) {
    return new ForumMyContentViewModel_Factory(forumPostRepositoryProvider, forumReplyRepositoryProvider);
  }

  public static ForumMyContentViewModel newInstance(ForumPostRepository forumPostRepository,
      ForumReplyRepository forumReplyRepository) {
    return new ForumMyContentViewModel(forumPostRepository, forumReplyRepository);
  }
}
