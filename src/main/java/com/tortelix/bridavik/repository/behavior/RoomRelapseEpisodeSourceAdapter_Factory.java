/*
 * Builds RoomRelapseEpisodeSourceAdapter instances, each from the RelapseSourceReadinessGateway
 * that the single stored provider yields.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.internal.Provider;

public final class RoomRelapseEpisodeSourceAdapter_Factory implements dagger.internal.Factory {
  private final Provider sourceReadinessGatewayProvider;

  private RoomRelapseEpisodeSourceAdapter_Factory(
      Provider sourceReadinessGatewayProvider) {
    this.sourceReadinessGatewayProvider = sourceReadinessGatewayProvider;
  }

  /**
   * Queries the provider on every call and constructs a new adapter each time; a provider
   * returning another type fails the cast with a ClassCastException.
   */
  @Override
  public RoomRelapseEpisodeSourceAdapter get() {
    return newInstance((RelapseSourceReadinessGateway) sourceReadinessGatewayProvider.get());
  }

  public static RoomRelapseEpisodeSourceAdapter_Factory create(
      Provider sourceReadinessGatewayProvider) {
    return new RoomRelapseEpisodeSourceAdapter_Factory(sourceReadinessGatewayProvider);
  }

  public static RoomRelapseEpisodeSourceAdapter newInstance(
      RelapseSourceReadinessGateway sourceReadinessGateway) {
    return new RoomRelapseEpisodeSourceAdapter(sourceReadinessGateway);
  }
}
