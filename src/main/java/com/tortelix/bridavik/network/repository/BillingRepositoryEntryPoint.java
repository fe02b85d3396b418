/*
 * Lets code outside Hilt's injection fetch the BillingRepository from the singleton component.
 */
package com.tortelix.bridavik.network.repository;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface BillingRepositoryEntryPoint {
  BillingRepository billingRepository();
}
