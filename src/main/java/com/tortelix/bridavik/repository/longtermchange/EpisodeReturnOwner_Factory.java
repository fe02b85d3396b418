package com.tortelix.bridavik.repository.longtermchange;

import md.d_2;

/**
 * Each get() builds a new EpisodeReturnOwner. The cast throws ClassCastException if the provider
 * yields anything but an EpisodeReturnTransport.
 */
public final class EpisodeReturnOwner_Factory implements d_2 {
  private final d_2 transportProvider;

  private EpisodeReturnOwner_Factory(d_2 transportProvider) {
    this.transportProvider = transportProvider;
  }

  @Override
  public EpisodeReturnOwner get() {
    return newInstance((EpisodeReturnTransport) transportProvider.get());
  }

  public static EpisodeReturnOwner_Factory create(
      d_2 transportProvider) {
    return new EpisodeReturnOwner_Factory(transportProvider);
  }

  public static EpisodeReturnOwner newInstance(EpisodeReturnTransport transport) {
    return new EpisodeReturnOwner(transport);
  }
}
