/*
 * Stores a flag and two long values, and on invoke forwards them with the invoke argument, cast to
 * a9.a_2, to AppInfoDao_Impl.updateBlockStatusQuery.
 */
package com.tortelix.bridavik.database.dao;

/**
 * Runs the AppInfo flag update DAO call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppInfoFlagCallable implements fe.c_2 {

  public final boolean flag;

  public final long firstValue;

  public final long secondValue;

  @Override
  public Object invoke(Object p1) {
    return AppInfoDao_Impl.updateBlockStatusQuery(flag, firstValue, secondValue, 
        (a9.a_2) p1);
  }

  // The parameters arrive as firstValue, secondValue, flag, but invoke passes flag first, so the
  // order differs between building and running.
  public AppInfoFlagCallable(long firstValue, long secondValue, boolean flag) {
    this.flag = flag;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
  }
}
