/*
 * Hilt entry point that gives code outside injected constructors the outbox processor and the
 * upload feature flag from the singleton component.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface BehaviorUploadWorkerEntryPoint {
  BehaviorOutboxProcessor processor();
  BehaviorUploadFeatureFlag featureFlag();
}
