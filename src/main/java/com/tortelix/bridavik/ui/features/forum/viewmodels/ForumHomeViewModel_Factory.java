/*
 * Builds a ForumHomeViewModel whose only dependency is the post repository. create() stores that
 * provider, and each get() reads it, casts it and passes it to newInstance, which returns a new
 * view model.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import com.tortelix.bridavik.repository.forum.ForumPostRepository;

import dagger.internal.Provider;

public final class ForumHomeViewModel_Factory implements dagger.internal.Factory {
  private final Provider forumPostRepositoryProvider;

  private ForumHomeViewModel_Factory(Provider forumPostRepositoryProvider) {
    this.forumPostRepositoryProvider = forumPostRepositoryProvider;
  }

  @Override
  public ForumHomeViewModel get() {
    // A provider bound to some other type fails here with ClassCastException rather than at
    // construction.
    return newInstance((ForumPostRepository) forumPostRepositoryProvider.get());
  }

  public static ForumHomeViewModel_Factory create(
      Provider forumPostRepositoryProvider) {
    return new ForumHomeViewModel_Factory(forumPostRepositoryProvider);
  }

  public static ForumHomeViewModel newInstance(ForumPostRepository forumPostRepository) {
    return new ForumHomeViewModel(forumPostRepository);
  }
}
