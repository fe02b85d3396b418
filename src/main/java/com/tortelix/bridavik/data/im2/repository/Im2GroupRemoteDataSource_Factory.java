package com.tortelix.bridavik.data.im2.repository;

import com.tortelix.bridavik.data.im2.remote.Im2Api;

import md.d_2;

/**
 * Wraps the Im2Api supplier. Get casts the supplied value to Im2Api and builds a new
 * Im2GroupRemoteDataSource on each call.
 */
public final class Im2GroupRemoteDataSource_Factory implements d_2 {
  private final d_2 im2ApiProvider;

  private Im2GroupRemoteDataSource_Factory(d_2 im2ApiProvider) {
    this.im2ApiProvider = im2ApiProvider;
  }

  @Override
  public Im2GroupRemoteDataSource get() {
    return newInstance((Im2Api) im2ApiProvider.get());
  }

  public static Im2GroupRemoteDataSource_Factory create(d_2 im2ApiProvider) {
    return new Im2GroupRemoteDataSource_Factory(im2ApiProvider);
  }

  public static Im2GroupRemoteDataSource newInstance(Im2Api im2Api) {
    return new Im2GroupRemoteDataSource(im2Api);
  }
}
