/*
 * Keeps two strings and a DiaryDao_Impl, then on invoke passes them with its argument cast to
 * a9.a_2 to one of two static DiaryDao_Impl lookups.
 */
package com.tortelix.bridavik.database.dao;

/**
 * Runs DiaryDao calls that take two strings and the DAO itself.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiaryStringPairCallable implements fe.c_2 {

  public final int caseIndex;

  public final String sql;

  public final String argument;

  public final DiaryDao_Impl dao;

  @Override
  public Object invoke(Object p1) {
    // Only 0 selects findByServerId; any other index, such as 1 or 5, runs queryDiariesByText with
    // the same arguments.
    return switch (caseIndex) {
      case 0 -> DiaryDao_Impl.findByServerId(sql, argument, dao, 
          (a9.a_2) p1);
      default -> DiaryDao_Impl.queryDiariesByText(sql, argument, dao, 
          (a9.a_2) p1);
    };
  }

  public DiaryStringPairCallable(String sql, String argument, DiaryDao_Impl dao,
      int caseIndex) {
    this.caseIndex = caseIndex;
    this.sql = sql;
    this.argument = argument;
    this.dao = dao;
  }
}
