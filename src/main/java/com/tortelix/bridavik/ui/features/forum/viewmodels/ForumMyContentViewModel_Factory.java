package com.tortelix.bridavik.ui.features.forum.viewmodels;

import com.tortelix.bridavik.repository.forum.ForumPostRepository;
import com.tortelix.bridavik.repository.forum.ForumReplyRepository;

import inject.InstanceProvider;

/**
 * Builds a ForumMyContentViewModel from the post and reply repository providers. Each get()
 * returns a new instance.
 */
public final class ForumMyContentViewModel_Factory implements InstanceProvider {
  private final InstanceProvider forumPostRepositoryProvider;

  private final InstanceProvider forumReplyRepositoryProvider;

  private ForumMyContentViewModel_Factory(
      InstanceProvider forumPostRepositoryProvider,
      InstanceProvider forumReplyRepositoryProvider) {
    this.forumPostRepositoryProvider = forumPostRepositoryProvider;
    this.forumReplyRepositoryProvider = forumReplyRepositoryProvider;
  }

  @Override
  public ForumMyContentViewModel get() {
    // Post repository first, then reply repository, matching the constructor. A provider returning
    // the wrong type fails here with a ClassCastException.
    return newInstance((ForumPostRepository) forumPostRepositoryProvider.get(),
        (ForumReplyRepository) forumReplyRepositoryProvider.get());
  }

  public static ForumMyContentViewModel_Factory create(
      InstanceProvider forumPostRepositoryProvider,
      InstanceProvider forumReplyRepositoryProvider) {
    return new ForumMyContentViewModel_Factory(forumPostRepositoryProvider, forumReplyRepositoryProvider);
  }

  /**
   * Constructs directly, for callers that already hold both repositories.
   */
  public static ForumMyContentViewModel newInstance(ForumPostRepository forumPostRepository,
      ForumReplyRepository forumReplyRepository) {
    return new ForumMyContentViewModel(forumPostRepository, forumReplyRepository);
  }
}
