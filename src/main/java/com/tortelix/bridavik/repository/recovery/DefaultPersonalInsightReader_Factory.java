package com.tortelix.bridavik.repository.recovery;

import md.d_2;

/**
 * Each get() resolves both providers afresh and builds a new DefaultPersonalInsightReader, so no
 * instance is cached here.
 */
public final class DefaultPersonalInsightReader_Factory implements d_2<DefaultPersonalInsightReader> {
  private final d_2<PersonalInsightSource> sourceProvider;

  private final d_2<PersonalInsightReadFeatureFlag> featureFlagProvider;

  private DefaultPersonalInsightReader_Factory(d_2<PersonalInsightSource> sourceProvider,
      d_2<PersonalInsightReadFeatureFlag> featureFlagProvider) {
    this.sourceProvider = sourceProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public DefaultPersonalInsightReader get() {
    // The source is resolved before the flag, which matches the constructor's argument order.
    return newInstance(sourceProvider.get(), featureFlagProvider.get());
  }

  public static DefaultPersonalInsightReader_Factory create(
      d_2<PersonalInsightSource> sourceProvider,
      d_2<PersonalInsightReadFeatureFlag> featureFlagProvider) {
    return new DefaultPersonalInsightReader_Factory(sourceProvider, featureFlagProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static DefaultPersonalInsightReader newInstance(PersonalInsightSource source,
      PersonalInsightReadFeatureFlag featureFlag) {
    return new DefaultPersonalInsightReader(source, featureFlag);
  }
}
