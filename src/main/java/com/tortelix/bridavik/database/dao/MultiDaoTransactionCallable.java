/*
 * Holds a long, a String and a loosely typed object, and invoke picks one of four static calls by
 * case index. Three branches cast the invoke argument to a9.a_2 for DAO work, while the default
 * branch casts it to ProactiveReminderInstance for a projection check. Two constructors fix the
 * index themselves, and the third takes it from the caller.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.repository.proactive.DefaultProactiveProtectionProjectionOwner;
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionSnapshot;
import com.tortelix.bridavik.repository.proactive.ProactiveReminderInstance;

import java.util.List;

/**
 * Selects one of several DAO and projection calls by case index.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MultiDaoTransactionCallable implements fe.c_2 {

  // Set to 2 or 3 by the typed constructors, or to any value by the general one; values outside 0
  // to 2 run the default branch.
  public final int caseIndex;

  public final long longValue;

  // Its runtime type must match the chosen branch: a List for 0, a DiaryDao_Impl for 1, a Long for
  // 2, a ProactiveProtectionSnapshot otherwise; a mismatch throws ClassCastException only when
  // invoke runs.
  public final Object objectValue;

  public final String stringValue;

  @Override
  public Object invoke(Object p1) {
    return switch (caseIndex) {
      case 0 -> ChallengeDao_Impl.updateByIdList(stringValue, longValue,
          (List) objectValue, (a9.a_2) p1);
      case 1 -> DiaryDao_Impl.findDiaryById(stringValue, longValue,
          (DiaryDao_Impl) objectValue, (a9.a_2) p1);
      case 2 -> SyncUserStateDao_Impl.updateStateTimes(longValue, (Long) objectValue,
          stringValue, (a9.a_2) p1);
      // Unlike the other branches, the invoke argument is cast to ProactiveReminderInstance rather
      // than a9.a_2.
      default -> DefaultProactiveProtectionProjectionOwner.isHomeCandidate(longValue, stringValue,
          (ProactiveProtectionSnapshot) objectValue, (ProactiveReminderInstance) p1);
    };
  }

  // Fixes the index at 2, so invoke runs SyncUserStateDao_Impl.updateStateTimes with the Long as
  // its second argument.
  public MultiDaoTransactionCallable(long longValue, Long objectValue, String stringValue) {
    this.caseIndex = 2;
    this.longValue = longValue;
    this.objectValue = objectValue;
    this.stringValue = stringValue;
  }

  // Fixes the index at 3, which reaches the default branch and the isHomeCandidate check.
  public MultiDaoTransactionCallable(ProactiveProtectionSnapshot objectValue, String stringValue,
      long longValue) {
    this.caseIndex = 3;
    this.longValue = longValue;
    this.stringValue = stringValue;
    this.objectValue = objectValue;
  }

  // The caller chooses the index; for example caseIndex 1 needs objectValue to be a DiaryDao_Impl,
  // or the cast inside invoke fails.
  public MultiDaoTransactionCallable(String stringValue, long longValue, int caseIndex,
      Object objectValue) {
    this.caseIndex = caseIndex;
    this.stringValue = stringValue;
    this.longValue = longValue;
    this.objectValue = objectValue;
  }
}
