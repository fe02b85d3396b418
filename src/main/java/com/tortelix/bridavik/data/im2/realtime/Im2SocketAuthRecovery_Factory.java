/*
 * Builds an Im2SocketAuthRecovery from an encrypted user preferences supplier and a token refresh
 * service supplier. create keeps both suppliers. Every get call reads each supplier once and
 * passes the pair, preferences first, to newInstance, which constructs a new recovery object.
 */
package com.tortelix.bridavik.data.im2.realtime;

import com.tortelix.bridavik.network.services.TokenRefreshService;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

public final class Im2SocketAuthRecovery_Factory implements dagger.internal.Factory {
  private final Provider preferencesProvider;
  private final Provider refreshServiceProvider;

  private Im2SocketAuthRecovery_Factory(
      Provider preferencesProvider,
      Provider refreshServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.refreshServiceProvider = refreshServiceProvider;
  }

  @Override
  public Im2SocketAuthRecovery get() {
    // The raw suppliers are cast here, so a binding of the wrong type surfaces as
    // ClassCastException at this point rather than at create.
    return newInstance((EncryptedUserPreferences) preferencesProvider.get(),
        (TokenRefreshService) refreshServiceProvider.get());
  }

  public static Im2SocketAuthRecovery_Factory create(
      Provider preferencesProvider,
      Provider refreshServiceProvider) {
    return new Im2SocketAuthRecovery_Factory(preferencesProvider, refreshServiceProvider);
  }

  public static Im2SocketAuthRecovery newInstance(EncryptedUserPreferences preferences,
      TokenRefreshService refreshService) {
    return new Im2SocketAuthRecovery(preferences, refreshService);
  }
}
