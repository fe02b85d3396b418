/*
 * Builds DefaultRelapseQuestionnaireRepository from a remote source and a cache, each taken from
 * its own Provider only when get is called.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.internal.Provider;

public final class DefaultRelapseQuestionnaireRepository_Factory implements dagger.internal.Factory {
  private final Provider remoteProvider;

  private final Provider cacheProvider;

  private DefaultRelapseQuestionnaireRepository_Factory(Provider remoteProvider,
      Provider cacheProvider) {
    this.remoteProvider = remoteProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DefaultRelapseQuestionnaireRepository get() {
    // Both providers are resolved on every get, remote first and then cache, and each result is
    // cast to its expected type, so a provider that returns another type makes this call throw
    // ClassCastException.
    return newInstance((RelapseQuestionnaireRemote) remoteProvider.get(),
        (RelapseQuestionnaireCache) cacheProvider.get());
  }

  public static DefaultRelapseQuestionnaireRepository_Factory create(
      Provider remoteProvider, Provider cacheProvider) {
    return new DefaultRelapseQuestionnaireRepository_Factory(remoteProvider, cacheProvider);
  }

  public static DefaultRelapseQuestionnaireRepository newInstance(RelapseQuestionnaireRemote remote,
      RelapseQuestionnaireCache cache) {
    return new DefaultRelapseQuestionnaireRepository(remote, cache);
  }
}
