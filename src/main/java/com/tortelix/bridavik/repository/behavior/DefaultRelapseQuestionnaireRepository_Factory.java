package com.tortelix.bridavik.repository.behavior;

import md.d_2;

/**
 * Builds DefaultRelapseQuestionnaireRepository from a remote provider and a cache provider, in
 * that order.
 */
public final class DefaultRelapseQuestionnaireRepository_Factory implements d_2 {
  private final d_2 remoteProvider;

  private final d_2 cacheProvider;

  private DefaultRelapseQuestionnaireRepository_Factory(d_2 remoteProvider,
      d_2 cacheProvider) {
    this.remoteProvider = remoteProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DefaultRelapseQuestionnaireRepository get() {
    // Each call makes a new repository. A provider yielding the wrong type fails here with
    // ClassCastException.
    return newInstance((RelapseQuestionnaireRemote) remoteProvider.get(),
        (RelapseQuestionnaireCache) cacheProvider.get());
  }

  public static DefaultRelapseQuestionnaireRepository_Factory create(
      d_2 remoteProvider, d_2 cacheProvider) {
    return new DefaultRelapseQuestionnaireRepository_Factory(remoteProvider, cacheProvider);
  }

  public static DefaultRelapseQuestionnaireRepository newInstance(RelapseQuestionnaireRemote remote,
      RelapseQuestionnaireCache cache) {
    return new DefaultRelapseQuestionnaireRepository(remote, cache);
  }
}
