/*
 * Holds a string and a DiaryDao_Impl, and invoke hands them with its argument cast to a9.a_2 to
 * one of two static DiaryDao_Impl list methods.
 */
package com.tortelix.bridavik.database.dao;

/**
 * Runs DiaryDao calls that take a string and the DAO itself.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiaryTextDaoCallable implements fe.c_2 {

  public final int caseIndex;

  public final String sql;

  public final DiaryDao_Impl dao;

  @Override
  public Object invoke(Object p1) {
    // Index 0 runs listDiaries; any other index runs listDiariesOnce with identical arguments.
    return switch (caseIndex) {
      case 0 -> DiaryDao_Impl.listDiaries(sql, dao, 
          (a9.a_2) p1);
      default -> DiaryDao_Impl.listDiariesOnce(sql, dao, 
          (a9.a_2) p1);
    };
  }

  public DiaryTextDaoCallable(String sql, DiaryDao_Impl dao, int caseIndex) {
    this.caseIndex = caseIndex;
    this.sql = sql;
    this.dao = dao;
  }
}
