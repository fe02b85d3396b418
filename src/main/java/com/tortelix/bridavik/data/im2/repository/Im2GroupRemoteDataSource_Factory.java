/*
 * Builds an Im2GroupRemoteDataSource around the IM2 API. get takes the API from its supplier, and
 * newInstance constructs a new data source on each call, with nothing cached in the factory.
 */
package com.tortelix.bridavik.data.im2.repository;

import com.tortelix.bridavik.data.im2.remote.Im2Api;

import dagger.internal.Provider;

public final class Im2GroupRemoteDataSource_Factory implements dagger.internal.Factory {
  private final Provider im2ApiProvider;

  private Im2GroupRemoteDataSource_Factory(Provider im2ApiProvider) {
    this.im2ApiProvider = im2ApiProvider;
  }

  @Override
  public Im2GroupRemoteDataSource get() {
    return newInstance((Im2Api) im2ApiProvider.get());
  }

  public static Im2GroupRemoteDataSource_Factory create(Provider im2ApiProvider) {
    return new Im2GroupRemoteDataSource_Factory(im2ApiProvider);
  }

  public static Im2GroupRemoteDataSource newInstance(Im2Api im2Api) {
    return new Im2GroupRemoteDataSource(im2Api);
  }
}
