/*
 * Builds EpisodeReturnOwner objects from a single transport provider. get() asks the provider on
 * every call, casts its result to EpisodeReturnTransport and passes it to newInstance, which
 * builds the owner directly.
 */
package com.tortelix.bridavik.repository.longtermchange;

import dagger.internal.Provider;

public final class EpisodeReturnOwner_Factory implements dagger.internal.Factory {
  private final Provider transportProvider;

  private EpisodeReturnOwner_Factory(Provider transportProvider) {
    this.transportProvider = transportProvider;
  }

  @Override
  public EpisodeReturnOwner get() {
    return newInstance((EpisodeReturnTransport) transportProvider.get());
  }

  public static EpisodeReturnOwner_Factory create(
      Provider transportProvider) {
    return new EpisodeReturnOwner_Factory(transportProvider);
  }

  public static EpisodeReturnOwner newInstance(EpisodeReturnTransport transport) {
    return new EpisodeReturnOwner(transport);
  }
}
