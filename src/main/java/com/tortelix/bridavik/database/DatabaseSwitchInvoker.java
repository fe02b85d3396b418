/*
 * Maps a fixed integer to one of thirty static DAO accessors on BridavikDatabase_Impl, so one
 * class covers all thirty. The index and the database are fixed at construction. Each invoke()
 * passes the stored database to the accessor the index picks and returns the result as a plain
 * Object, leaving the caller to cast it to the expected DAO type.
 */
package com.tortelix.bridavik.database;

import fe.a_2;

// Dispatches to the DAO factory of BridavikDatabase_Impl selected by switchIndex.
public final class DatabaseSwitchInvoker implements a_2 {
    /**
     * Values 0 to 28 each select a distinct accessor. Any other value, negative or larger, is
     * accepted without a check.
     */
    public final int switchIndex;
    /**
     * The same database instance is handed to the accessor on every invoke(), so every result
     * comes from this one database.
     */
    public final BridavikDatabase_Impl database;

    public DatabaseSwitchInvoker(BridavikDatabase_Impl database, int switchIndex){
        this.switchIndex = switchIndex;
        this.database = database;
    }

    @Override
    public final Object invoke(){
        // For example, an invoker built with index 7 returns
        // getRecoveryProgressSnapshotDao(database), and one built with 12 returns
        // behaviorRelapseQuestionnaireCompletionDaoImpl(database). Reordering or inserting cases
        // shifts which DAO an existing index yields, so any code holding an index would then
        // receive a different DAO.
        switch (this.switchIndex){
            case 0:
                return BridavikDatabase_Impl.userDataDaoImpl(database);
            case 1:
                return BridavikDatabase_Impl.syncUploadQueueDaoImpl(database);
            case 2:
                return BridavikDatabase_Impl.achievementDaoImpl(database);
            case 3:
                return BridavikDatabase_Impl.syncDeviceStateDaoImpl(database);
            case 4:
                return BridavikDatabase_Impl.getSyncUserStateDao(database);
            case 5:
                return BridavikDatabase_Impl.syncOperationStateDaoImpl(database);
            case 6:
                return BridavikDatabase_Impl.getSyncPrefEntryDao(database);
            case 7:
                return BridavikDatabase_Impl.getRecoveryProgressSnapshotDao(database);
            case 8:
                return BridavikDatabase_Impl.recoveryDisplaySnapshotDaoImpl(database);
            case 9:
                return BridavikDatabase_Impl.behaviorOutboxDaoImpl(database);
            case 10:
                return BridavikDatabase_Impl.getBehaviorRelapseDraftDao(database);
            case 11:
                return BridavikDatabase_Impl.getChallengeDao(database);
            case 12:
                return BridavikDatabase_Impl.behaviorRelapseQuestionnaireCompletionDaoImpl(database);
            case 13:
                return BridavikDatabase_Impl.behaviorRelapseStateDaoImpl(database);
            case 14:
                return BridavikDatabase_Impl.appInfoDaoImpl(database);
            case 15:
                return BridavikDatabase_Impl.behaviorReconciliationStateDaoImpl(database);
            case 16:
                return BridavikDatabase_Impl.behaviorDailyStateDaoImpl(database);
            case 17:
                return BridavikDatabase_Impl.getAbstinenceLegacyBaselineOutboxDao(database);
            case 18:
                return BridavikDatabase_Impl.getAbstinenceAuthorityProjectionDao(database);
            case 19:
                return BridavikDatabase_Impl.behaviorFactProjectionStateDaoImpl(database);
            case 20:
                return BridavikDatabase_Impl.behaviorEpisodeActionDaoImpl(database);
            case 21:
                return BridavikDatabase_Impl.getBehaviorCompletionFactDao(database);
            case 22:
                return BridavikDatabase_Impl.getActivityDailyClickDao(database);
            case 23:
                return BridavikDatabase_Impl.nextDecisionPeriodDaoImpl(database);
            case 24:
                return BridavikDatabase_Impl.proactiveProtectionDaoImpl(database);
            case 25:
                return BridavikDatabase_Impl.getLongTermReviewDao(database);
            case 26:
                return BridavikDatabase_Impl.getYearReasonDao(database);
            case 27:
                return BridavikDatabase_Impl.longTermGoalOutboxDaoImpl(database);
            case 28:
                return BridavikDatabase_Impl.longTermChangeProjectionDaoImpl(database);
            // No index is rejected here. Index 29 lands in this branch, and so do 30, -1 and every
            // other unmatched value, each returning the SOS event DAO instead of failing.
            default:
                return BridavikDatabase_Impl.behaviorSosEventDaoImpl(database);
        }

    }
}
