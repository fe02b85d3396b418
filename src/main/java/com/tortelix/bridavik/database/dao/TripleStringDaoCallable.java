/*
 * Holds three strings and a case index, and invoke passes all three, with its argument cast to
 * a9.a_2, to one of 14 static lookup methods across eight DAO classes. The strings always go in
 * the order sql, firstArg, secondArg, so callers must build the callable in that order.
 */
package com.tortelix.bridavik.database.dao;

/**
 * Selects one of several DAO calls that take three strings, by case index.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TripleStringDaoCallable implements fe.c_2 {

  public final int caseIndex;

  // Passed unchanged as the first argument of every branch.
  public final String sql;

  public final String firstArg;

  public final String secondArg;

  @Override
  public Object invoke(Object p1) {
    // Indexes 0 to 2 reach AudioCollectionHistoryDao_Impl, 3 and 4 the behavior DAOs, 5 and 6
    // HealthValueHistoryDao_Impl, 7 and 8 NextDecisionPeriodDao_Impl, 9
    // ProactiveProtectionDao_Impl, 10 SyncPrefEntryDao_Impl and 11 and 12 SyncUploadQueueDao_Impl.
    return switch (caseIndex) {
      case 0 -> AudioCollectionHistoryDao_Impl.queryOneOrNull(sql, firstArg, secondArg, 
          (a9.a_2) p1);
      case 1 -> AudioCollectionHistoryDao_Impl.countRows(sql, firstArg, secondArg, 
          (a9.a_2) p1);
      case 2 -> AudioCollectionHistoryDao_Impl.queryRows(sql, firstArg, secondArg, 
          (a9.a_2) p1);
      case 3 -> BehaviorCompletionFactDao_Impl.queryOneOrNull(sql, firstArg, secondArg, 
          (a9.a_2) p1);
      case 4 -> BehaviorEpisodeRecommendationCacheDao_Impl.queryOneOrNull(sql, firstArg, secondArg, 
          (a9.a_2) p1);
      case 5 -> HealthValueHistoryDao_Impl.queryRows(sql, firstArg, secondArg, 
          (a9.a_2) p1);
      case 6 -> HealthValueHistoryDao_Impl.queryList(sql, firstArg, secondArg, 
          (a9.a_2) p1);
      case 7 -> NextDecisionPeriodDao_Impl.queryOneOrNull(sql, firstArg, secondArg, 
          (a9.a_2) p1);
      case 8 -> NextDecisionPeriodDao_Impl.queryList(sql, firstArg, secondArg, 
          (a9.a_2) p1);
      case 9 -> ProactiveProtectionDao_Impl.selectRetainedChannelRowsSql(sql, firstArg, secondArg, 
          (a9.a_2) p1);
      case 10 -> SyncPrefEntryDao_Impl.queryOneOrNull(sql, firstArg, secondArg, 
          (a9.a_2) p1);
      case 11 -> SyncUploadQueueDao_Impl.countRows(sql, firstArg, secondArg, 
          (a9.a_2) p1);
      case 12 -> SyncUploadQueueDao_Impl.queryOneOrNull(sql, firstArg, secondArg, 
          (a9.a_2) p1);
      // Covers 13 and any value outside 0 to 12, so -1 also runs selectStateByKeys.
      default -> SyncUserStateDao_Impl.selectStateByKeys(sql, firstArg, secondArg, 
          (a9.a_2) p1);
    };
  }

  // The parameter order matches the invoke argument order, and caseIndex is stored without a range
  // check.
  public TripleStringDaoCallable(String sql, String firstArg, String secondArg, int caseIndex) {
    this.caseIndex = caseIndex;
    this.sql = sql;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
  }
}
