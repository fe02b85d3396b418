/*
 * Builds an Im2ConversationFacade from a conversation coordinator supplier and a group remote data
 * source supplier. get reads both, and newInstance constructs a new facade from them.
 */
package com.tortelix.bridavik.data.im2.repository;

import dagger.internal.Provider;

public final class Im2ConversationFacade_Factory implements dagger.internal.Factory {
  private final Provider conversationCoordinatorProvider;
  private final Provider groupRemoteDataSourceProvider;

  private Im2ConversationFacade_Factory(Provider conversationCoordinatorProvider,
      Provider groupRemoteDataSourceProvider) {
    this.conversationCoordinatorProvider = conversationCoordinatorProvider;
    this.groupRemoteDataSourceProvider = groupRemoteDataSourceProvider;
  }

  @Override
  public Im2ConversationFacade get() {
    // Each get call asks both suppliers again, so whether the facade shares its coordinator with
    // other users depends entirely on how those suppliers are bound, not on this factory.
    return newInstance((Im2ConversationCoordinator) conversationCoordinatorProvider.get(),
        (Im2GroupRemoteDataSource) groupRemoteDataSourceProvider.get());
  }

  public static Im2ConversationFacade_Factory create(
      Provider conversationCoordinatorProvider,
      Provider groupRemoteDataSourceProvider) {
    return new Im2ConversationFacade_Factory(conversationCoordinatorProvider, groupRemoteDataSourceProvider);
  }

  public static Im2ConversationFacade newInstance(Im2ConversationCoordinator conversationCoordinator,
      Im2GroupRemoteDataSource groupRemoteDataSource) {
    return new Im2ConversationFacade(conversationCoordinator, groupRemoteDataSource);
  }
}
