/*
 * Lets code outside injected constructors fetch the singleton-component BehaviorReconciliation
 * binding through a Hilt entry point.
 */
package com.tortelix.bridavik.repository.behavior;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface BehaviorReconciliationWorkerEntryPoint {
  BehaviorReconciliation reconciliation();
}
