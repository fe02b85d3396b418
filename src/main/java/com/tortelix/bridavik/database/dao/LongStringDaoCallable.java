/*
 * Stores a string, two longs and a case index. On invoke it forwards them, with its argument cast
 * to a9.a_2, to one of four static methods across DiaryDao_Impl, SyncUploadQueueDao_Impl and
 * UserDataDao_Impl, always in the order sql, firstLong, secondLong.
 */
package com.tortelix.bridavik.database.dao;

/**
 * Runs DAO calls that take a string and two long values.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LongStringDaoCallable implements fe.c_2 {

  public final int caseIndex;

  public final long firstLong;

  public final long secondLong;

  public final String sql;

  @Override
  public Object invoke(Object p1) {
    // Index 0 runs markRevisited, 1 runs resetTimedOut and 2 runs updateTheme; any other index
    // runs updateUserTimes.
    return switch (caseIndex) {
      case 0 -> DiaryDao_Impl.markRevisited(sql, firstLong, secondLong, 
          (a9.a_2) p1);
      case 1 -> SyncUploadQueueDao_Impl.resetTimedOut(sql, firstLong, secondLong, 
          (a9.a_2) p1);
      case 2 -> UserDataDao_Impl.updateTheme(sql, firstLong, secondLong, 
          (a9.a_2) p1);
      default -> UserDataDao_Impl.updateUserTimes(sql, firstLong, secondLong, 
          (a9.a_2) p1);
    };
  }

  // Differs from the next constructor only in where the String sits in the parameter list; both
  // fill the same fields, so the result is the same.
  public LongStringDaoCallable(long firstLong, String sql, long secondLong, int caseIndex) {
    this.caseIndex = caseIndex;
    this.firstLong = firstLong;
    this.sql = sql;
    this.secondLong = secondLong;
  }

  // The String comes last here; firstLong and secondLong keep their parameter order into the
  // fields.
  public LongStringDaoCallable(long firstLong, long secondLong, String sql, int caseIndex) {
    this.caseIndex = caseIndex;
    this.firstLong = firstLong;
    this.secondLong = secondLong;
    this.sql = sql;
  }
}
