/*
 * Works like DatabaseSwitchInvoker, but for a second group of fourteen BridavikDatabase_Impl DAO
 * accessors. The stored index picks one accessor on each invoke(); that accessor is called with
 * the stored database and its result is returned as an Object.
 */
package com.tortelix.bridavik.database;

import fe.a_2;

public final class DatabaseSwitchInvokerSecond implements a_2 {
    public final int switchIndex;
    public final BridavikDatabase_Impl database;

    public DatabaseSwitchInvokerSecond(BridavikDatabase_Impl database, int switchIndex){
        this.switchIndex = switchIndex;
        this.database = database;
    }

    @Override
    public final Object invoke(){
        // Indices here start again at 0. Index 3 in this class returns
        // getAudioCollectionHistoryDao, while index 3 in DatabaseSwitchInvoker returns a different
        // DAO, so the class and the index together identify the accessor.
        switch (switchIndex){
            case 0:
                return BridavikDatabase_Impl.getBehaviorEpisodeRecommendationCacheDao(database);
            case 1:
                return BridavikDatabase_Impl.diaryDaoImpl(database);
            case 2:
                return BridavikDatabase_Impl.getAuthUserDao(database);
            case 3:
                return BridavikDatabase_Impl.getAudioCollectionHistoryDao(database);
            case 4:
                return BridavikDatabase_Impl.dopamineActivityConfigDaoImpl(database);
            case 5:
                return BridavikDatabase_Impl.getDopamineReflectionDao(database);
            case 6:
                return BridavikDatabase_Impl.getDopamineCheckinDayDao(database);
            case 7:
                return BridavikDatabase_Impl.makeupEditQuotaDaoImpl(database);
            case 8:
                return BridavikDatabase_Impl.healthValueHistoryDaoImpl(database);
            case 9:
                return BridavikDatabase_Impl.getEarlyRiseCheckinDao(database);
            case 10:
                return BridavikDatabase_Impl.getDopamineStatsSnapshotDao(database);
            case 11:
                return BridavikDatabase_Impl.getRelapseEpisodeDao(database);
            case 12:
                return BridavikDatabase_Impl.dnsBlockedDomainDaoImpl(database);
            // Index 13 and every value outside 0 to 13 fall through to the app network block rule
            // DAO.
            default:
                return BridavikDatabase_Impl.appNetworkBlockRuleDaoImpl(database);
        }
    }
}
