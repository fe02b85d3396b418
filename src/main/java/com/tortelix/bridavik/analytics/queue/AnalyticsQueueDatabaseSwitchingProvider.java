/*
 * Function0 that creates one of four DAOs from a stored AnalyticsQueueDatabase_Impl. switchingId,
 * fixed at construction, picks the creator, and each invoke calls that creator again.
 */
package com.tortelix.bridavik.analytics.queue;

public final class AnalyticsQueueDatabaseSwitchingProvider implements kotlin.jvm.functions.Function0 {
    public final AnalyticsQueueDatabase_Impl database;
    public final int switchingId;

    public AnalyticsQueueDatabaseSwitchingProvider(AnalyticsQueueDatabase_Impl analyticsQueueDatabase_Impl, int i) {
        this.switchingId = i;
        this.database = analyticsQueueDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 2 select the first three creators, and every other id, such as 3, 7 or -1, goes
        // to createFourthDao.
        switch (this.switchingId) {
            case 0:
                return AnalyticsQueueDatabase_Impl.createFirstDao(this.database);
            case 1:
                return AnalyticsQueueDatabase_Impl.createSecondDao(this.database);
            case 2:
                return AnalyticsQueueDatabase_Impl.createThirdDao(this.database);
            default:
                return AnalyticsQueueDatabase_Impl.createFourthDao(this.database);
        }
    }
}
