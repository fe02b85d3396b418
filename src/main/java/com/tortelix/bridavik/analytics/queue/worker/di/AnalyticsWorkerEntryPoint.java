/*
 * Lets classes without constructor injection fetch the account deletion cleanup from Hilt's
 * application-wide singleton component.
 */
package com.tortelix.bridavik.analytics.queue.worker.di;

import com.tortelix.bridavik.analytics.queue.AnalyticsAccountDeletionCleanup;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface AnalyticsWorkerEntryPoint {
    /**
     * Hilt generates this accessor, returning the instance bound in that component.
     */
    AnalyticsAccountDeletionCleanup accountDeletionCleanup();
}
