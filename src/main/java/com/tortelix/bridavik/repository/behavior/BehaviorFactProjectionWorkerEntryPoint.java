/*
 * Exposes the concrete DefaultBehaviorFactProjectionOwner from the singleton component to code
 * that Hilt does not inject.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface BehaviorFactProjectionWorkerEntryPoint {
  DefaultBehaviorFactProjectionOwner owner();
}
