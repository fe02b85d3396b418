/*
 * Supplies PlatformHeaderInterceptor instances. On each get call it resolves an
 * AnonymousIdProvider through the stored provider and hands it to the constructor.
 */
package com.tortelix.bridavik.network.interceptors;

import com.tortelix.bridavik.analytics.id.AnonymousIdProvider;

import dagger.internal.Provider;

public final class PlatformHeaderInterceptor_Factory implements dagger.internal.Factory<PlatformHeaderInterceptor> {
  private final Provider<AnonymousIdProvider> anonymousIdProvider;

  private PlatformHeaderInterceptor_Factory(
      Provider<AnonymousIdProvider> anonymousIdProvider) {
    this.anonymousIdProvider = anonymousIdProvider;
  }

  @Override
  public PlatformHeaderInterceptor get() {
    // The dependency is resolved on every call, and no interceptor instance is cached here.
    return newInstance(anonymousIdProvider.get());
  }

  public static PlatformHeaderInterceptor_Factory create(
      Provider<AnonymousIdProvider> anonymousIdProvider) {
    return new PlatformHeaderInterceptor_Factory(anonymousIdProvider);
  }

  public static PlatformHeaderInterceptor newInstance(AnonymousIdProvider anonymousIdProvider) {
    // Usable directly when the id provider is already resolved, for example in tests.
    return new PlatformHeaderInterceptor(anonymousIdProvider);
  }
}
