package com.tortelix.bridavik.data.im2.repository;

import md.d_2;

/**
 * Combines a coordinator supplier with a group remote data source supplier into an
 * Im2ConversationFacade.
 */
public final class Im2ConversationFacade_Factory implements d_2 {
  private final d_2 conversationCoordinatorProvider;
  private final d_2 groupRemoteDataSourceProvider;

  private Im2ConversationFacade_Factory(d_2 conversationCoordinatorProvider,
      d_2 groupRemoteDataSourceProvider) {
    this.conversationCoordinatorProvider = conversationCoordinatorProvider;
    this.groupRemoteDataSourceProvider = groupRemoteDataSourceProvider;
  }

  /**
   * Every call builds a new facade. Two facades share one coordinator only if the coordinator
   * supplier returns the same object.
   */
  @Override
  public Im2ConversationFacade get() {
    return newInstance((Im2ConversationCoordinator) conversationCoordinatorProvider.get(),
        (Im2GroupRemoteDataSource) groupRemoteDataSourceProvider.get());
  }

  public static Im2ConversationFacade_Factory create(
      d_2 conversationCoordinatorProvider,
      d_2 groupRemoteDataSourceProvider) {
    return new Im2ConversationFacade_Factory(conversationCoordinatorProvider, groupRemoteDataSourceProvider);
  }

  public static Im2ConversationFacade newInstance(Im2ConversationCoordinator conversationCoordinator,
      Im2GroupRemoteDataSource groupRemoteDataSource) {
    return new Im2ConversationFacade(conversationCoordinator, groupRemoteDataSource);
  }
}
