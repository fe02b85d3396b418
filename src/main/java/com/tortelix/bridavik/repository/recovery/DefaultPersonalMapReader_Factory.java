/*
 * Creates DefaultPersonalMapReader instances from a RetrofitPersonalMapRepository provider and a
 * PersonalMapV2FeatureFlag provider. create only stores the providers. Each get() resolves both,
 * source first, and hands them to newInstance, which calls the constructor directly. No instance
 * is cached, so reuse of the repository depends on how its provider was bound.
 */
package com.tortelix.bridavik.repository.recovery;

import dagger.internal.Provider;

public final class DefaultPersonalMapReader_Factory implements dagger.internal.Factory<DefaultPersonalMapReader> {
  private final Provider<RetrofitPersonalMapRepository> sourceProvider;

  private final Provider<PersonalMapV2FeatureFlag> featureFlagProvider;

  private DefaultPersonalMapReader_Factory(
      Provider<RetrofitPersonalMapRepository> sourceProvider,
      Provider<PersonalMapV2FeatureFlag> featureFlagProvider) {
    this.sourceProvider = sourceProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public DefaultPersonalMapReader get() {
    // Both providers are queried again on each call.
    return newInstance(sourceProvider.get(), featureFlagProvider.get());
  }

  public static DefaultPersonalMapReader_Factory create(
      Provider<RetrofitPersonalMapRepository> sourceProvider,
      Provider<PersonalMapV2FeatureFlag> featureFlagProvider) {
    return new DefaultPersonalMapReader_Factory(sourceProvider, featureFlagProvider);
  }

  public static DefaultPersonalMapReader newInstance(RetrofitPersonalMapRepository source,
      PersonalMapV2FeatureFlag featureFlag) {
    return new DefaultPersonalMapReader(source, featureFlag);
  }
}
