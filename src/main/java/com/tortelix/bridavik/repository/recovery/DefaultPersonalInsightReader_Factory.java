/*
 * Creates DefaultPersonalInsightReader instances. Each get() asks sourceProvider for a
 * PersonalInsightSource and featureFlagProvider for a PersonalInsightReadFeatureFlag, then passes
 * both to newInstance, which calls the constructor with the source first and the flag second.
 * Nothing is cached, so whether readers share a source depends on the providers handed to create.
 */
package com.tortelix.bridavik.repository.recovery;

import dagger.internal.Provider;

public final class DefaultPersonalInsightReader_Factory implements dagger.internal.Factory<DefaultPersonalInsightReader> {
  private final Provider<PersonalInsightSource> sourceProvider;

  private final Provider<PersonalInsightReadFeatureFlag> featureFlagProvider;

  private DefaultPersonalInsightReader_Factory(Provider<PersonalInsightSource> sourceProvider,
      Provider<PersonalInsightReadFeatureFlag> featureFlagProvider) {
    this.sourceProvider = sourceProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public DefaultPersonalInsightReader get() {
    // Resolves the source before the flag on every call.
    return newInstance(sourceProvider.get(), featureFlagProvider.get());
  }

  public static DefaultPersonalInsightReader_Factory create(
      Provider<PersonalInsightSource> sourceProvider,
      Provider<PersonalInsightReadFeatureFlag> featureFlagProvider) {
    return new DefaultPersonalInsightReader_Factory(sourceProvider, featureFlagProvider);
  }

  public static DefaultPersonalInsightReader newInstance(PersonalInsightSource source,
      PersonalInsightReadFeatureFlag featureFlag) {
    return new DefaultPersonalInsightReader(source, featureFlag);
  }
}
