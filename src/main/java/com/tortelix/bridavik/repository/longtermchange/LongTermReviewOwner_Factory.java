/*
 * Builds LongTermReviewOwner objects from a review DAO and a review transport. Each dependency
 * comes from its own provider, and the provider is asked again on every get(). The static
 * newInstance path builds an owner from values the caller already holds.
 */
package com.tortelix.bridavik.repository.longtermchange;

import com.tortelix.bridavik.database.dao.LongTermReviewDao;

import dagger.internal.Provider;

public final class LongTermReviewOwner_Factory implements Provider<LongTermReviewOwner> {
  private final Provider<LongTermReviewDao> daoProvider;

  private final Provider<LongTermReviewTransport> transportProvider;

  /**
   * The constructor is private, so create is the only way to obtain a factory.
   */
  private LongTermReviewOwner_Factory(Provider<LongTermReviewDao> daoProvider,
      Provider<LongTermReviewTransport> transportProvider) {
    this.daoProvider = daoProvider;
    this.transportProvider = transportProvider;
  }

  @Override
  public LongTermReviewOwner get() {
    // Asks the DAO provider first and then the transport provider, and builds a new owner from the
    // two values on every call.
    return newInstance(daoProvider.get(), transportProvider.get());
  }

  public static LongTermReviewOwner_Factory create(Provider<LongTermReviewDao> daoProvider,
      Provider<LongTermReviewTransport> transportProvider) {
    return new LongTermReviewOwner_Factory(daoProvider, transportProvider);
  }

  /**
   * Takes the DAO and transport directly, so no provider is involved.
   */
  public static LongTermReviewOwner newInstance(LongTermReviewDao dao,
      LongTermReviewTransport transport) {
    return new LongTermReviewOwner(dao, transport);
  }
}
