/*
 * Captures the arguments for one of two static calls, AppInfoDao_Impl.updateBlockStatusBatchQuery
 * or UserDataDao_Impl.updateUserField. The call is fixed by which constructor is used, and invoke
 * adds its own argument cast to a9.a_2.
 */
package com.tortelix.bridavik.database.dao;

import java.util.List;

/**
 * Runs AppInfo and UserData DAO calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppInfoUserDataCallable implements fe.c_2 {

  // Never passed in: the List constructor sets 0 and the String constructor sets 1.
  public final int caseIndex;

  public final String sql;

  public final boolean flag;

  public final long longValue;

  // Typed Object because it holds a List for case 0 and a String for case 1; invoke casts it back
  // to match.
  public final Object extra;

  @Override
  public Object invoke(Object p1) {
    return switch (caseIndex) {
      case 0 -> AppInfoDao_Impl.updateBlockStatusBatchQuery(sql, flag, longValue, 
          (List) extra, (a9.a_2) p1);
      // This branch passes extra before longValue and flag, the reverse of the case 0 order.
      default -> UserDataDao_Impl.updateUserField(sql, (String) extra, longValue, flag, 
          (a9.a_2) p1);
    };
  }

  public AppInfoUserDataCallable(long longValue, String sql, boolean flag, 
      List extra) {
    this.caseIndex = 0;
    this.sql = sql;
    this.flag = flag;
    this.longValue = longValue;
    this.extra = extra;
  }

  public AppInfoUserDataCallable(boolean flag, String sql, long longValue, 
      String extra) {
    this.caseIndex = 1;
    this.flag = flag;
    this.sql = sql;
    this.longValue = longValue;
    this.extra = extra;
  }
}
