/*
 * Pairs a single String key with a selector. On invoke it passes the key and the argument cast to
 * a9.a_2 to one of thirty static methods spread across eight DAO implementation classes. No other
 * state is held, so the selector alone decides which statement runs for that key.
 */
package com.tortelix.bridavik.database.dao;

public final class StringKeyQueryDispatcher implements fe.c_2 {
    public final int classId;
    public final String key;

    /**
     * The key comes first and the selector second, the reverse of the field assignments below.
     */
    public StringKeyQueryDispatcher(String str, int i) {
        this.classId = i;
        this.key = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selectors are grouped by class: 0 to 2 DopamineReflection, 3 to 5 DopamineStatsSnapshot,
        // 6 and 7 EarlyRiseCheckin, 8 to 11 HealthValueHistory, 12 to 17 LongTermChangeProjection,
        // 18 to 20 LongTermGoalOutbox, 21 to 25 LongTermReview, and 26 onward NextDecisionPeriod.
        switch (this.classId) {
            case 0:
                return DopamineReflectionDao_Impl.deleteAllByUserIdQuery(this.key, (a9.a_2) obj);
            case 1:
                return DopamineReflectionDao_Impl.queryLatestRelapseOccurredAt(this.key, (a9.a_2) obj);
            case 2:
                return DopamineReflectionDao_Impl.countByUserQuery(this.key, (a9.a_2) obj);
            case 3:
                return DopamineStatsSnapshotDao_Impl.selectOneByUser(this.key, (a9.a_2) obj);
            case 4:
                return DopamineStatsSnapshotDao_Impl.queryOneByUser(this.key, (a9.a_2) obj);
            case 5:
                return DopamineStatsSnapshotDao_Impl.removeByUser(this.key, (a9.a_2) obj);
            case 6:
                return EarlyRiseCheckinDao_Impl.runCountByUser(this.key, (a9.a_2) obj);
            case 7:
                return EarlyRiseCheckinDao_Impl.runClearForUser(this.key, (a9.a_2) obj);
            case 8:
                // Several neighbouring selectors mix reads and deletes for the same key. Here 8
                // runs a delete, while 9 to 11 run history and latest-value queries.
                return HealthValueHistoryDao_Impl.runDeleteAllByUserId(this.key, (a9.a_2) obj);
            case 9:
                return HealthValueHistoryDao_Impl.queryHealthValueHistory(this.key, (a9.a_2) obj);
            case 10:
                return HealthValueHistoryDao_Impl.queryLatestHealthValue(this.key, (a9.a_2) obj);
            case 11:
                return HealthValueHistoryDao_Impl.queryHealthValueHistoryOnce(this.key, (a9.a_2) obj);
            case 12:
                return LongTermChangeProjectionDao_Impl.selectCurrent(this.key, (a9.a_2) obj);
            case 13:
                return LongTermChangeProjectionDao_Impl.selectState(this.key, (a9.a_2) obj);
            case 14:
                // Selectors 14 to 16 run deletes on three different row sets, while 12, 13 and 17
                // select.
                return LongTermChangeProjectionDao_Impl.deleteCheckpointRows(this.key, (a9.a_2) obj);
            case 15:
                return LongTermChangeProjectionDao_Impl.deleteCurrentRows(this.key, (a9.a_2) obj);
            case 16:
                return LongTermChangeProjectionDao_Impl.deleteStateRows(this.key, (a9.a_2) obj);
            case 17:
                return LongTermChangeProjectionDao_Impl.selectCheckpoints(this.key, (a9.a_2) obj);
            case 18:
                // 18, 19, 21, 22, 23 and 25 are account deletes, so an off-by-one selector can
                // turn a read into a delete.
                return LongTermGoalOutboxDao_Impl.deleteAccountStatement(this.key, (a9.a_2) obj);
            case 19:
                return LongTermGoalOutboxDao_Impl.deleteAccountQuarantineStatement(this.key, (a9.a_2) obj);
            case 20:
                return LongTermGoalOutboxDao_Impl.pendingStatement(this.key, (a9.a_2) obj);
            case 21:
                return LongTermReviewDao_Impl.runDeleteAccountDrafts(this.key, (a9.a_2) obj);
            case 22:
                return LongTermReviewDao_Impl.runDeleteAccountOutbox(this.key, (a9.a_2) obj);
            case 23:
                return LongTermReviewDao_Impl.runDeleteAccountQuarantine(this.key, (a9.a_2) obj);
            case 24:
                return LongTermReviewDao_Impl.runPendingOutbox(this.key, (a9.a_2) obj);
            case 25:
                return LongTermReviewDao_Impl.runDeleteAccountCanonical(this.key, (a9.a_2) obj);
            case 26:
                return NextDecisionPeriodDao_Impl.runDecisionPeriodQueryByKey(this.key, (a9.a_2) obj);
            case 27:
                return NextDecisionPeriodDao_Impl.runDecisionPeriodCommandByKey(this.key, (a9.a_2) obj);
            case 28:
                return NextDecisionPeriodDao_Impl.runDecisionPeriodStatementByKey(this.key, (a9.a_2) obj);
            // Reached by 29 and by any value not matched above, for example -1 or 100, which all
            // run runDecisionPeriodOperationByKey.
            default:
                return NextDecisionPeriodDao_Impl.runDecisionPeriodOperationByKey(this.key, (a9.a_2) obj);
        }
    }
}
