/*
 * Carries two long values and a case index. On invoke it sends the pair, plus its argument cast to
 * a9.a_2, to a static method on one of four DAO classes, and no DAO instance is held.
 */
package com.tortelix.bridavik.database.dao;

/**
 * Runs DAO calls that take two long values.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LongPairDaoCallable implements fe.c_2 {

  public final int caseIndex;

  public final long firstValue;

  public final long secondValue;

  @Override
  public Object invoke(Object p1) {
    // Index 0 goes to DiaryDao_Impl, 1 to DopamineCheckinDayDao_Impl and 2 to
    // DopamineReflectionDao_Impl; any other value runs EarlyRiseCheckinDao_Impl.runSoftDelete.
    return switch (caseIndex) {
      case 0 -> DiaryDao_Impl.markDeleted(firstValue, secondValue, 
          (a9.a_2) p1);
      case 1 -> DopamineCheckinDayDao_Impl.softDeleteRow(firstValue, secondValue, 
          (a9.a_2) p1);
      case 2 -> DopamineReflectionDao_Impl.softDeleteQuery(firstValue, secondValue, 
          (a9.a_2) p1);
      default -> EarlyRiseCheckinDao_Impl.runSoftDelete(firstValue, secondValue, 
          (a9.a_2) p1);
    };
  }

  public LongPairDaoCallable(int caseIndex, long firstValue, long secondValue) {
    this.caseIndex = caseIndex;
    this.firstValue = firstValue;
    this.secondValue = secondValue;
  }
}
