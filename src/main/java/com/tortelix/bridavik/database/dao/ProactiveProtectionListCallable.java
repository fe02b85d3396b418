/*
 * Binds a ProactiveProtectionDao_Impl to a raw List and a case index. On invoke it passes the DAO
 * and list, with its argument cast to a9.a_2, to one of four static upsert methods.
 */
package com.tortelix.bridavik.database.dao;

import java.util.List;

/**
 * Runs ProactiveProtectionDao calls that take a list.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProactiveProtectionListCallable implements fe.c_2 {

  public final int caseIndex;

  public final ProactiveProtectionDao_Impl dao;

  public final List items;

  @Override
  public Object invoke(Object p1) {
    // Index 0 upserts plans, 1 instances and 2 decisions; any other index, such as 3 or 8, goes to
    // runUpsertRiskWindows.
    return switch (caseIndex) {
      case 0 -> ProactiveProtectionDao_Impl.runUpsertPlans(dao, 
          items, (a9.a_2) p1);
      case 1 -> ProactiveProtectionDao_Impl.runUpsertInstances(dao, 
          items, (a9.a_2) p1);
      case 2 -> ProactiveProtectionDao_Impl.runUpsertDecisions(dao, 
          items, (a9.a_2) p1);
      default -> ProactiveProtectionDao_Impl.runUpsertRiskWindows(dao, 
          items, (a9.a_2) p1);
    };
  }

  // The list is stored as given, with no element type check; the chosen static method receives it
  // unchanged.
  public ProactiveProtectionListCallable(ProactiveProtectionDao_Impl dao, List items,
      int caseIndex) {
    this.caseIndex = caseIndex;
    this.dao = dao;
    this.items = items;
  }
}
