/*
 * Keeps a string and a case index, and invoke passes the string with its argument cast to a9.a_2
 * to one of 30 static DAO methods. Cases 0 to 15 go to ProactiveProtectionDao_Impl, 16 to 19 to
 * the two recovery snapshot DAOs, and the rest to sync-related DAO classes. Each branch returns
 * the called method's result directly, so the return type varies by index.
 */
package com.tortelix.bridavik.database.dao;

/** Selects one of several DAO calls that take a string, by case index. */
public final class StringDaoQueryCallable implements fe.c_2 {
  public final int caseIndex;

  /**
   * The one string every branch receives as its first argument, whatever the target method does
   * with it.
   */
  public final String sql;

  @Override
  public Object invoke(Object args) {
    // A classic switch with return in every case, so no branch falls through into the next.
    switch (caseIndex) {
      // Cases 0 to 6 and 9 call delete methods, while 7, 8 and 10 to 15 call query or select
      // methods on the same DAO.
      case 0:
        return ProactiveProtectionDao_Impl.deleteDecisionsSql(sql, (a9.a_2) args);
      case 1:
        return ProactiveProtectionDao_Impl.deleteActionOutcomesSql(sql, (a9.a_2) args);
      case 2:
        return ProactiveProtectionDao_Impl.deleteRiskWindowsSql(sql, (a9.a_2) args);
      case 3:
        return ProactiveProtectionDao_Impl.deleteInstancesSql(sql, (a9.a_2) args);
      case 4:
        return ProactiveProtectionDao_Impl.deleteScheduleIntentsSql(sql, (a9.a_2) args);
      case 5:
        return ProactiveProtectionDao_Impl.deletePlansSql(sql, (a9.a_2) args);
      case 6:
        return ProactiveProtectionDao_Impl.deleteStateSql(sql, (a9.a_2) args);
      case 7:
        return ProactiveProtectionDao_Impl.queryPlansSql(sql, (a9.a_2) args);
      case 8:
        return ProactiveProtectionDao_Impl.queryPendingOutboxSql(sql, (a9.a_2) args);
      case 9:
        return ProactiveProtectionDao_Impl.deleteCommandOutboxSql(sql, (a9.a_2) args);
      case 10:
        return ProactiveProtectionDao_Impl.selectActionOutcomeRowsSql(sql, (a9.a_2) args);
      case 11:
        return ProactiveProtectionDao_Impl.selectPendingScheduleIntentsSql(sql, (a9.a_2) args);
      case 12:
        return ProactiveProtectionDao_Impl.selectInstancesSql(sql, (a9.a_2) args);
      case 13:
        return ProactiveProtectionDao_Impl.selectRiskWindowsSql(sql, (a9.a_2) args);
      case 14:
        return ProactiveProtectionDao_Impl.selectStateSql(sql, (a9.a_2) args);
      case 15:
        return ProactiveProtectionDao_Impl.selectDecisionsSql(sql, (a9.a_2) args);
      // Cases 16 and 19 read and 17 and 18 delete; display and progress snapshots swap their get
      // and delete order between the pairs.
      case 16:
        return RecoveryDisplaySnapshotDao_Impl.getByUserOnConnection(sql, (a9.a_2) args);
      case 17:
        return RecoveryDisplaySnapshotDao_Impl.deleteByUserOnConnection(sql, (a9.a_2) args);
      case 18:
        return RecoveryProgressSnapshotDao_Impl.deleteByUserOnConnection(sql, (a9.a_2) args);
      case 19:
        return RecoveryProgressSnapshotDao_Impl.getByUserOnConnection(sql, (a9.a_2) args);
      // Cases 20 to 28 spread over SyncOperationStateDao_Impl, SyncPrefEntryDao_Impl,
      // SyncUploadQueueDao_Impl and SyncUserStateDao_Impl.
      case 20:
        return SyncOperationStateDao_Impl.clearForUserOnConnection(sql, (a9.a_2) args);
      case 21:
        return SyncPrefEntryDao_Impl.queryAllActiveForUserQuery(sql, (a9.a_2) args);
      case 22:
        return SyncPrefEntryDao_Impl.deleteAllForUserQuery(sql, (a9.a_2) args);
      case 23:
        return SyncPrefEntryDao_Impl.queryAllForUserQuery(sql, (a9.a_2) args);
      case 24:
        return SyncUploadQueueDao_Impl.clearUserQueue(sql, (a9.a_2) args);
      case 25:
        return SyncUploadQueueDao_Impl.countPendingByUser(sql, (a9.a_2) args);
      case 26:
        return SyncUploadQueueDao_Impl.countInFlightByUser(sql, (a9.a_2) args);
      case 27:
        return SyncUserStateDao_Impl.selectState(sql, (a9.a_2) args);
      case 28:
        return SyncUserStateDao_Impl.deleteStates(sql, (a9.a_2) args);
      // Reached for 29 and every value outside 0 to 28, e.g. -1 or 40 both select all states.
      default:
        return SyncUserStateDao_Impl.selectAllStates(sql, (a9.a_2) args);
    }
  }

  /**
   * The parameter p1 becomes the sql field; it is unrelated to the invoke argument.
   */
  public StringDaoQueryCallable(String p1, int caseIndex) {
    this.caseIndex = caseIndex;
    this.sql = p1;
  }
}
