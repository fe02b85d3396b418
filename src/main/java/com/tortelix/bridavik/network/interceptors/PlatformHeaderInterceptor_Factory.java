package com.tortelix.bridavik.network.interceptors;

import com.tortelix.bridavik.analytics.id.AnonymousIdProvider;

import di.Provider2;

/**
 * Each get call asks the provider for an AnonymousIdProvider and wraps it in a new
 * PlatformHeaderInterceptor. Nothing is cached here.
 */
public final class PlatformHeaderInterceptor_Factory implements Provider2<PlatformHeaderInterceptor> {
  private final Provider2<AnonymousIdProvider> anonymousIdProvider;

  private PlatformHeaderInterceptor_Factory(
      Provider2<AnonymousIdProvider> anonymousIdProvider) {
    this.anonymousIdProvider = anonymousIdProvider;
  }

  @Override
  public PlatformHeaderInterceptor get() {
    return newInstance(anonymousIdProvider.get());
  }

  public static PlatformHeaderInterceptor_Factory create(
      Provider2<AnonymousIdProvider> anonymousIdProvider) {
    return new PlatformHeaderInterceptor_Factory(anonymousIdProvider);
  }

  public static PlatformHeaderInterceptor newInstance(AnonymousIdProvider anonymousIdProvider) {
    return new PlatformHeaderInterceptor(anonymousIdProvider);
  }
}
