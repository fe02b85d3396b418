/*
 * Holds one AppInfoDao_Impl, one AppInfo and a case index, and on invoke passes all three plus the
 * invoke argument, cast to a9.a_2, to one static AppInfoDao_Impl method chosen by that index.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.AppInfo;

/**
 * Runs AppInfo DAO calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppInfoCallable implements fe.c_2 {

  public final int caseIndex;

  public final AppInfoDao_Impl dao;

  public final AppInfo info;

  @Override
  public Object invoke(Object p1) {
    // Index 0 runs deleteAppQuery and 1 runs insertAppQuery; any other value, negative ones
    // included, takes the default branch, so 2 or 9 both run updateAppQuery.
    return switch (caseIndex) {
      case 0 -> AppInfoDao_Impl.deleteAppQuery(dao, info, 
          (a9.a_2) p1);
      case 1 -> AppInfoDao_Impl.insertAppQuery(dao, info, 
          (a9.a_2) p1);
      default -> AppInfoDao_Impl.updateAppQuery(dao, info, 
          (a9.a_2) p1);
    };
  }

  public AppInfoCallable(AppInfoDao_Impl dao, AppInfo info, int caseIndex) {
    this.caseIndex = caseIndex;
    this.dao = dao;
    this.info = info;
  }
}
