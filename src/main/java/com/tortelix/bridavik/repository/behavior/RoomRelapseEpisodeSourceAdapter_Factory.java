package com.tortelix.bridavik.repository.behavior;

import md.d_2;

/**
 * Builds a RoomRelapseEpisodeSourceAdapter around a single readiness gateway source. Every get
 * creates a new adapter.
 */
public final class RoomRelapseEpisodeSourceAdapter_Factory implements d_2 {
  private final d_2 sourceReadinessGatewayProvider;

  private RoomRelapseEpisodeSourceAdapter_Factory(
      d_2 sourceReadinessGatewayProvider) {
    this.sourceReadinessGatewayProvider = sourceReadinessGatewayProvider;
  }

  @Override
  public RoomRelapseEpisodeSourceAdapter get() {
    // The cast throws ClassCastException if the source yields anything other than a
    // RelapseSourceReadinessGateway.
    return newInstance((RelapseSourceReadinessGateway) sourceReadinessGatewayProvider.get());
  }

  public static RoomRelapseEpisodeSourceAdapter_Factory create(
      d_2 sourceReadinessGatewayProvider) {
    return new RoomRelapseEpisodeSourceAdapter_Factory(sourceReadinessGatewayProvider);
  }

  public static RoomRelapseEpisodeSourceAdapter newInstance(
      RelapseSourceReadinessGateway sourceReadinessGateway) {
    return new RoomRelapseEpisodeSourceAdapter(sourceReadinessGateway);
  }
}
