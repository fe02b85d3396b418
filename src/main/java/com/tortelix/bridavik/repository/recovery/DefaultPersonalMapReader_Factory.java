package com.tortelix.bridavik.repository.recovery;

import md.d_2;

/**
 * The source here is the concrete RetrofitPersonalMapRepository, not an interface, so using
 * another map source needs a change in this factory.
 */
public final class DefaultPersonalMapReader_Factory implements d_2<DefaultPersonalMapReader> {
  private final d_2<RetrofitPersonalMapRepository> sourceProvider;

  private final d_2<PersonalMapV2FeatureFlag> featureFlagProvider;

  private DefaultPersonalMapReader_Factory(
      d_2<RetrofitPersonalMapRepository> sourceProvider,
      d_2<PersonalMapV2FeatureFlag> featureFlagProvider) {
    this.sourceProvider = sourceProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public DefaultPersonalMapReader get() {
    return newInstance(sourceProvider.get(), featureFlagProvider.get());
  }

  public static DefaultPersonalMapReader_Factory create(
      d_2<RetrofitPersonalMapRepository> sourceProvider,
      d_2<PersonalMapV2FeatureFlag> featureFlagProvider) {
    return new DefaultPersonalMapReader_Factory(sourceProvider, featureFlagProvider);
  }

  /**
   * Builds the reader directly from resolved dependencies, without caching.
   */
  public static DefaultPersonalMapReader newInstance(RetrofitPersonalMapRepository source,
      PersonalMapV2FeatureFlag featureFlag) {
    return new DefaultPersonalMapReader(source, featureFlag);
  }
}
