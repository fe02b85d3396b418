/*
 * Builds a ForumMyFavoritesViewModel from one post repository provider, which is stored by
 * create() because the constructor is private. Each get() reads the provider, casts it and passes
 * it to newInstance, which builds a fresh view model every time.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels;

import com.tortelix.bridavik.repository.forum.ForumPostRepository;

import dagger.internal.Provider;

public final class ForumMyFavoritesViewModel_Factory implements dagger.internal.Factory {
  private final Provider forumPostRepositoryProvider;

  private ForumMyFavoritesViewModel_Factory(
      Provider forumPostRepositoryProvider) {
    this.forumPostRepositoryProvider = forumPostRepositoryProvider;
  }

  @Override
  public ForumMyFavoritesViewModel get() {
    // A provider bound to another type fails here with ClassCastException.
    return newInstance((ForumPostRepository) forumPostRepositoryProvider.get());
  }

  public static ForumMyFavoritesViewModel_Factory create(
      Provider forumPostRepositoryProvider) {
    return new ForumMyFavoritesViewModel_Factory(forumPostRepositoryProvider);
  }

  public static ForumMyFavoritesViewModel newInstance(ForumPostRepository forumPostRepository) {
    return new ForumMyFavoritesViewModel(forumPostRepository);
  }
}
